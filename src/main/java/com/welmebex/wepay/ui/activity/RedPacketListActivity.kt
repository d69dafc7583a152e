/*
 * The send button validates the amount and count, builds the payment request in fen, and asks the
 * wallet server for a token through WalletApi off the main thread. The token is handed to the
 * wallet SDK's evoke, and the SDK callback opens the result screen on success or while the payment
 * is processing.
 */
package com.welmebex.wepay.ui.activity

import android.content.Intent
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import app.wallet.databinding.ActivityRedPacketListBinding
import app.wallet.databinding.Constants
import app.wallet.databinding.Consumer
import app.wallet.databinding.ErrorConsumer
import app.wallet.databinding.RxSchedulers
import app.wallet.databinding.ServiceLocator
import app.wallet.databinding.ToastHelper
import app.wallet.databinding.WalletApi

import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.net.bean.AuthType
import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.sk.weichat.R
import com.welmebex.wepay.net.bean.ResponseBean

import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal

/**
 * Sends a red packet from the wallet: amount, count and greeting, paid through the wallet SDK.
 */
class RedPacketListActivity : BaseActivity() {
    var binding: ActivityRedPacketListBinding? = null

    override fun setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_red_packet_list)
    }

    override fun initActionBar() {
        findViewById<TextView>(R.id.webox_toolbar_name).text = "发红包"
        super.initActionBar()
    }

    override fun fetchData() {
        binding?.rpSend?.setOnClickListener { send() }
    }

    private fun send() {
        val binding = binding ?: return
        // toBigDecimalOrNull and toIntOrNull turn unparsable text into null, so "abc" is rejected
        // by the check below, just like 0 or a negative amount.
        val amount = binding.rpAmount.text.toString().toBigDecimalOrNull()
        val count = binding.rpCount.text.toString().toIntOrNull()
        if (amount == null || amount.signum() <= 0 || count == null || count < 1) {
            ToastHelper.showToast(applicationContext, "请输入红包金额和个数")
            return
        }
        val params = HashMap<String, String>()
        params["version"] = "3.0"
        params["merchantId"] = Constants.merchantId
        params["walletId"] = Constants.walletId
        // The current time in milliseconds serves as the request id.
        params["requestId"] = System.currentTimeMillis().toString()
        params["businessType"] = AuthType.REDPACKET.name
        // Converts yuan to fen; toLong drops any fraction of a fen, so 12.5 gives 1250 and 1.234
        // gives 123.
        params["amount"] = "" + amount.multiply(BigDecimal(100)).toLong()
        params["count"] = count.toString()
        params["remark"] = binding.rpGreeting.text.toString()
        val walletPay = WalletPay.getInstance()
        walletPay.init(this)
        // The callback is set before the request starts, so it is in place when evoke runs.
        walletPay.setWalletPayCallback { _, status, _ ->
            if ("SUCCESS" == status || "PROCESS" == status) {
                startActivity(
                    Intent(applicationContext, EndingActivity::class.java)
                        .putExtra("type", 4)
                        .putExtra("amount", "" + amount.toDouble())
                        .putExtra("description", binding.rpGreeting.text.toString())
                )
                finish()
            }
        }
        // The loading dialog is hidden when the token arrives; errors go to ErrorConsumer.
        showLoadingDialog()
        ServiceLocator.getInstance().get(applicationContext, WalletApi::class.java)
            .createPayment(params)
            .subscribeOn(RxSchedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<ResponseBean.PaymentData> {
                override fun accept(data: ResponseBean.PaymentData) {
                    hideLoadingDialog()
                    walletPay.evoke(Constants.merchantId, Constants.walletId, data.token, AuthType.REDPACKET.name)
                }
            }, ErrorConsumer(this))
    }
}
