/*
 * Backs the wallet home screen of MainActivity: it configures a shared WalletPay instance from the
 * activity's intent extras, exposes the balance as an observable string for data binding, and
 * handles the screen's button clicks. loadBalance queries WalletApi on the IO scheduler and
 * publishes a formatted amount on the main thread. Most click handlers just open another activity.
 * onCardList and onSafety first call createPayment to get a token, then re-init WalletPay and call
 * evoke with that token. Each of those two replaces the WalletPay callback that initWalletPay
 * installed, and every callback installed here ignores its results.
 */
package app.wallet.databinding

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableField
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.net.bean.AuthType
import com.fenretix.sdk.wepay.net.bean.AuthTypeName
import com.fenretix.sdk.wepay.net.rxjava.ExternalFlowable
import com.fenretix.sdk.wepay.utlis.LogUtil
import com.welmebex.wepay.ui.activity.AcceptActivity
import com.welmebex.wepay.ui.activity.AccountActivity
import com.welmebex.wepay.ui.activity.BillActivity
import com.welmebex.wepay.ui.activity.MainActivity
import com.welmebex.wepay.ui.activity.OrderPayActivity
import com.welmebex.wepay.ui.activity.OrderRefundActivity
import com.welmebex.wepay.ui.activity.RechargeActivity
import com.welmebex.wepay.ui.activity.RedPacketListActivity
import com.welmebex.wepay.ui.activity.RedPacketsActivity
import com.welmebex.wepay.ui.activity.ServicesActivity
import com.welmebex.wepay.ui.activity.TransferActivity
import com.welmebex.wepay.ui.activity.ValidatePwdSettingActivity
import com.welmebex.wepay.ui.activity.WithdrawActivity
import com.sk.weichat.ui.wallet.view.dialog.LoadingDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.HashMap

class WalletMainViewModel(private val mActivity: MainActivity) {


    private val walletPay: WalletPay = WalletPay.getInstance()
    /**
     * Starts as an empty string. loadBalance sets it to "--" or a two-decimal amount, and
     * onWithdraw forwards its current text.
     */
    val balance = ObservableField("")

    fun initWalletPay(fromType: Int) {
        //是否使用随机输入法
        walletPay.setIsRandomKeyboard(false)
        walletPay.init(mActivity)
        // Only the exact extra value "true" turns the random keyboard on. A missing extra (null)
        // or any other text leaves it off.
        if ("true" == mActivity.intent.getStringExtra("isRandomKeyboard")) {
            walletPay.setIsRandomKeyboard(true)
        } else {
            walletPay.setIsRandomKeyboard(false)
        }
        LogUtil.d("红包${mActivity.intent.getStringExtra("isOnlySupportBalance")}")
        // With "true", balance-only payment is applied to transfer, red packet and online pay.
        // Otherwise the restriction is cleared with an empty list.
        if ("true" == mActivity.intent.getStringExtra("isOnlySupportBalance")) {
            walletPay.setOnlySupportBalance(
                true, arrayListOf(
                    AuthType.TRANSFER.name,
                    AuthType.REDPACKET.name,
                    AuthType.ONLINEPAY.name
                )
            )
        } else {
            walletPay.setOnlySupportBalance(false, arrayListOf())
        }
        //添加回调
        walletPay.setWalletPayCallback(object : WalletPay.WalletPayCallback {
            // Source, status and error are all dropped, so WalletPay results are not acted on at
            // this point.
            override fun callback(source: String, status: String?, errorMessage: String?) {
            }

        })
    }


    fun loadBalance() {
        //获取钱包服务并请求余额查询
        val service = ServiceLocator.getInstance().get(
            mActivity.applicationContext, WalletApi::class.java
        )
        val params: MutableMap<String, String> = HashMap()
        params["version"] = "3.0"
        params["merchantId"] = Constants.merchantId
        params["walletId"] = Constants.walletId

        // The request runs on the IO scheduler and the result is delivered on the main thread, so
        // balance.set happens on the UI thread. Errors go to ExternalFlowable.
        service.queryBalance(params)
            .subscribeOn(RxSchedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Both null and "" count as empty here and display as "--".
                if (TextUtils.isEmpty(it.amount)) {
                    balance.set("--")
                } else {
                    // The amount is divided by 100 and printed with two decimals, e.g. "12345"
                    // becomes 123.45 and "5" becomes 0.05. Dividing an integer by 100 always gives
                    // an exact decimal, so divide needs no rounding mode.
                    balance.set(DecimalFormat("0.00").format(BigDecimal(it.amount).divide(BigDecimal(100))))
                }
            }, ExternalFlowable(mActivity))
    }

    //充值
    fun onRecharge(v: View) {
        mActivity.startActivity(
            Intent(
                mActivity.applicationContext,
                RechargeActivity::class.java
            )
        )
    }

    //账户信息
    fun onAccount(v: View) {
        mActivity.startActivity(
            Intent(
                mActivity.applicationContext,
                AccountActivity::class.java
            )
        )
    }

    //账单 付出 收入
    fun onBill(v: View) {
        mActivity.startActivity(
            Intent(
                mActivity.applicationContext,
                BillActivity::class.java
            )
        )
    }

    fun onRedPackets(v: View) {
        var intent = Intent(mActivity.applicationContext, RedPacketsActivity::class.java)
        // Copies the "name" extra from MainActivity's own intent, which may be null.
        intent.putExtra("name", mActivity?.let { mActivity.intent.getStringExtra("name") })
        mActivity.startActivity(intent)
    }

    //提现
    fun onWithdraw(v: View) {
        var intent = Intent(mActivity.applicationContext, WithdrawActivity::class.java)
        intent.putExtra(
            "amount",
            mActivity?.let { balance.get().toString() })
        mActivity.startActivity(intent)
    }

    /**
     * 打开银行卡列表
     */
    fun onCardList(v: View) {
        // Used only for the elapsed-time log once the pre-order succeeds.
        val startTime = System.currentTimeMillis()
        LogUtil.d(
            "${AuthTypeName.valueOf(AuthType.ACCESS_CARDlIST.name).code}的业务开始时间:$startTime"
        )
        // Shown before the request. It is dismissed in both the success and error branches, so the
        // screen is not left blocked.
        val loadingDialog = LoadingDialog(mActivity)
        loadingDialog.show()

        //获取钱包服务并预下单
        val service = ServiceLocator.getInstance().get(
            mActivity.applicationContext, WalletApi::class.java
        )
        val params: MutableMap<String, String> = HashMap()
        params["version"] = "3.0"
        params["merchantId"] = Constants.merchantId
        params["walletId"] = Constants.walletId
        // Built from the current milliseconds, so two requests started within the same millisecond
        // would share a requestId.
        params["requestId"] = System.currentTimeMillis().toString()
        params["businessType"] = AuthType.ACCESS_CARDlIST.name
        //添加回调
        walletPay.setWalletPayCallback(object : WalletPay.WalletPayCallback {
            override fun callback(source: String, status: String?, errorMessage: String?) {
            }

        })

        // The pre-order response supplies the token that evoke needs. Nothing is evoked until it
        // arrives.
        service.createPayment(params)
            .subscribeOn(RxSchedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadingDialog.dismiss()
                // WalletPay is initialised again with the activity right before each evoke, not
                // only in initWalletPay.
                walletPay.init(mActivity)
                LogUtil.d(
                    "${AuthTypeName.valueOf(AuthType.ACCESS_CARDlIST.name).code}的业务预下单的总时间:${
                        (System.currentTimeMillis() - startTime)
                    }"
                )

                // Opens the WalletPay card-list flow for this merchant and wallet, using the token
                // just returned.
                walletPay.evoke(
                    Constants.merchantId,
                    Constants.walletId,
                    it.token,
                    AuthType.ACCESS_CARDlIST.name
                )
            }, object : ExternalFlowable(mActivity) {
                // The ExternalFlowable base handling runs first, then the dialog is closed.
                override fun accept(e: Throwable) {
                    super.accept(e)
                    loadingDialog.dismiss()
                }

            })

    }

    /**
     * Follows the same pre-order, init and evoke sequence as onCardList, but with the
     * ACCESS_SAFETY business type.
     */
    fun onSafety(v: View) {
        val startTime = System.currentTimeMillis()
        LogUtil.d(
            "${AuthTypeName.valueOf(AuthType.ACCESS_SAFETY.name).code}的页面业务开始时间:$startTime"
        )
        val loadingDialog = LoadingDialog(mActivity)
        loadingDialog.show()
        //获取钱包服务并预下单
        val service = ServiceLocator.getInstance().get(
            mActivity.applicationContext, WalletApi::class.java
        )
        val params: MutableMap<String, String> = HashMap()
        params["version"] = "3.0"
        params["merchantId"] = Constants.merchantId
        params["walletId"] = Constants.walletId
        // A fresh millisecond timestamp per call, separate from startTime above.
        params["requestId"] = System.currentTimeMillis().toString()
        params["businessType"] = AuthType.ACCESS_SAFETY.name
        //添加回调
        walletPay.setWalletPayCallback(object : WalletPay.WalletPayCallback {
            override fun callback(source: String, status: String?, errorMessage: String?) {
            }

        })

        service.createPayment(params)
            .subscribeOn(RxSchedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadingDialog.dismiss()
                walletPay.init(mActivity)
                LogUtil.d(
                    "${AuthTypeName.valueOf(AuthType.ACCESS_SAFETY.name).code}的业务预下单的总时间:${
                        (System.currentTimeMillis() - startTime)
                    }"
                )

                walletPay.evoke(
                    Constants.merchantId,
                    Constants.walletId,
                    it.token,
                    AuthType.ACCESS_SAFETY.name
                )
            }, object : ExternalFlowable(mActivity) {
                override fun accept(e: Throwable) {
                    super.accept(e)
                    loadingDialog.dismiss()
                }

            })

    }


    //转账
    fun onTransfer(v: View) {
        mActivity.startActivity(
            Intent(
                mActivity.applicationContext,
                TransferActivity::class.java
            )
        )
    }

    //发红包
    fun send(v: View) {
        mActivity.startActivity(
            Intent(
                mActivity.applicationContext,
                RedPacketListActivity::class.java
            )
        )
    }

    //承兑
    fun onAccept(v: View) {
        mActivity.startActivity(
            Intent(
                mActivity.applicationContext,
                AcceptActivity::class.java
            )
        )
    }

    //在线支付
    fun onOrderPay(v: View) {
        mActivity.startActivity(
            Intent(
                mActivity.applicationContext,
                OrderPayActivity::class.java
            )
        )
    }

    //在线退款
    fun onOrderRefund(v: View) {
        mActivity.startActivity(
            Intent(
                mActivity.applicationContext,
                OrderRefundActivity::class.java
            )
        )
    }

    fun deleteCertificate(v: View) {
        // deleteCer reports success as a boolean. Only true shows a toast; false gives no
        // feedback.
        if (walletPay.deleteCer(
                mActivity.applicationContext,
                Constants.merchantId,
                Constants.walletId
            )
        ) {
            ToastHelper.showToast(mActivity.applicationContext, "删除证书成功")

        }
    }

    //支付设置
    fun onValidatePwdSetting(v: View) {
        // Like the other navigation handlers, the intent is built from the application context but
        // started from mActivity, so it opens in the activity's own task.
        mActivity.startActivity(
            Intent(
                mActivity.applicationContext,
                ValidatePwdSettingActivity::class.java
            )
        )
    }

    fun onServices(v: View) {
        mActivity.startActivity(
            Intent(
                mActivity.applicationContext,
                ServicesActivity::class.java
            )
        )
    }


}
