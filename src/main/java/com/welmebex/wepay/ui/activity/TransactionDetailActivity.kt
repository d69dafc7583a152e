/*
 * Shows one bill transaction passed in the intent extra "transaction". The amount gets a sign from
 * the direction, the label reads income or expense, and the type falls back to the raw trade type.
 */
package com.welmebex.wepay.ui.activity

import android.widget.TextView

import androidx.databinding.DataBindingUtil

import app.wallet.databinding.TransactionDetailBinding

import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.sk.weichat.R
import com.sk.weichat.bean.WalletBill

/**
 * One transaction of the bills: amount, type, time, request id and serial number.
 */
class TransactionDetailActivity : BaseActivity() {
    var binding: TransactionDetailBinding? = null

    override fun setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transaction_detail)
    }

    override fun initActionBar() {
        findViewById<TextView>(R.id.webox_toolbar_name).text = "交易详情"
        super.initActionBar()
    }

    override fun fetchData() {
        // The cast throws if the extra is missing or is not a WalletBill.Transaction.
        val transaction = intent.getSerializableExtra("transaction") as WalletBill.Transaction
        // Only the exact string INCREASE counts as income. Any other direction, null included,
        // shows as outgoing, so an amountYuan of 12.50 becomes -12.50.
        val income = "INCREASE" == transaction.direction
        binding?.transaction = transaction
        binding?.amountText?.text = (if (income) "+" else "-") + transaction.amountYuan
        binding?.labelText?.text = if (income) "收入" else "支出"
        binding?.typeTipsText?.text = "交易类型"
        // Uses tradeType when paymentTypeText is null.
        binding?.typeText?.text = transaction.paymentTypeText ?: transaction.tradeType
    }
}
