/*
 * Drives a wallet-to-wallet transfer from a data-bound form. sure checks the typed amount, creates
 * a transfer order on an I/O thread, then hands the returned token to the payment SDK so the user
 * can confirm. The SDK callback starts queryPayStatus on a success or pending answer, and that
 * method keeps re-sending the same order parameters every 2 seconds while the transfer is pending,
 * with countdown as the attempt budget shared across calls. submitting is raised at the start of
 * sure and lowered by the validation exits, by order creation and by the error branches.
 */
package app.wallet.databinding

import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.databinding.ObservableField
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.net.bean.AuthType
import com.fenretix.sdk.wepay.net.bean.AuthTypeName
import com.fenretix.sdk.wepay.utlis.LogUtil
import com.welmebex.wepay.net.bean.ResponseBean
import com.welmebex.wepay.ui.activity.EndingActivity
import com.welmebex.wepay.ui.activity.TransferActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal

class TransferModel(private val activity: TransferActivity) {
    val amount = ObservableField("")
    val remark = ObservableField("")
    val targetWalletId = ObservableField("")
    /**
     * True from the start of sure until the order is created or a step fails.
     */
    val submitting = ObservableField(false)

    //查询交易结果剩余次数
    private var countdown: Int = 5
    /**
     * Built with no looper argument, so it posts to the looper of the thread that created this
     * model; it only schedules the delayed re-polls.
     */
    private var handler: Handler = Handler()
    fun sure(view: View) {
        // Resets the polling budget on each submission, so attempts used by an earlier transfer do
        // not carry over.
        countdown = 5
        val startTime = System.currentTimeMillis()
        LogUtil.d(
                AuthTypeName.valueOf(AuthType.TRANSFER.name).code
                        + "的业务开始时间:" + startTime
        )
        val api: WalletApi =
                ServiceLocator.getInstance().get(activity.applicationContext, WalletApi::class.java)
        submitting.set(true)
        // An empty or non-numeric amount ends here with a toast.
        val transferAmount = amount.get().toString().toBigDecimalOrNull()?.toDouble()
        if (transferAmount == null) {
            submitting.set(false)
            ToastHelper.showToast(activity.applicationContext, "请输入正确的金额")
            return
        }
        // Compared in yuan as a double; example: 1000000000.01 is stopped here, while 1000000000
        // goes on to the order.
        if (transferAmount > 1000000000) {
            //超过最大金额不调用下单
            submitting.set(false)
            ToastHelper.showToast(activity.applicationContext, "最多转账金额为1元")
            return
        }
        val params = HashMap<String, String>()
        params["version"] = "3.0"
        // A millisecond timestamp serves as the request id.
        params["requestId"] = "" + System.currentTimeMillis()
        params["merchantId"] = Constants.merchantId
        params["walletId"] = Constants.walletId
        params["targetWalletId"] = targetWalletId.get().toString()
        params["currency"] = "CNY"
        params["remark"] = remark.get().toString()
        //以分为单位
        val money = BigDecimal(amount.get().toString())
        // Example: "12.345" becomes 1234.5 fen and toLong drops the fraction, sending 1234. The
        // BigDecimal parse above cannot fail, because the same text already passed
        // toBigDecimalOrNull.
        params["amount"] = "" + money.multiply(BigDecimal(100)).toLong()

        //提供给PE后台调用的地址
        params["notifyUrl"] = Constants.baseUrl + Constants.notifyPath
        val walletPay = WalletPay.getInstance()
        walletPay.init(activity)
        // Registered before the order is created, so the result of the evoke call below reaches
        // this model. It captures the same params map that queryPayStatus re-sends.
        walletPay.setWalletPayCallback(object : WalletPay.WalletPayCallback {
            override fun callback(source: String?, status: String?, errorTxt: String?) {
                LogUtil.d("status:$status")
                when (status) {
                    "SUCCESS", "PROCESS" -> {
                        activity.showLoadingDialog()
                        queryPayStatus(params)
                    }
                    else -> {
                        submitting.set(false)
                    }
                }
            }

        })
        activity.showLoadingDialog()
        // Runs the request on an I/O scheduler and delivers the answer on the main thread, where
        // the dialog and the observable fields are changed.
        api.createTransferOrder(params)
                .subscribeOn(RxSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Any> {
                    override fun accept(o: Any) {
                        onPaymentData(o as ResponseBean.PaymentData)
                    }

                    fun onPaymentData(paymentData: ResponseBean.PaymentData) {
                        activity.hideLoadingDialog()
                        submitting.set(false)
                        val endTime = System.currentTimeMillis()
                        LogUtil.d(AuthTypeName.valueOf(AuthType.TRANSFER.name).code + "的业务预下单的总时间:" + (endTime - startTime))
                        // Opens the SDK confirmation with the order token; the outcome comes back
                        // through the callback registered above, not through this subscriber.
                        walletPay.evoke(
                                Constants.merchantId,
                                Constants.walletId, paymentData.token, AuthType.TRANSFER.name
                        )
                    }
                }, object : ErrorConsumer(activity) {
                    override fun accept(o: Any) {
                        handleError(o as Throwable)
                    }

                    override fun handleError(e: Throwable) {
                        super.handleError(e)
                        submitting.set(false)
                    }
                })
    }

    /**
     * Asks for the transfer state with the original order params. SEND ends on the ending screen,
     * PROCESS retries after 2 seconds until countdown runs out, and any other status reports
     * failure. Example: countdown starts at 5, so at most five queries go out in all; after the
     * fifth pending answer, another 2 seconds pass before the pending toast.
     */
    private fun queryPayStatus(params: HashMap<String, String>) {
        val api: WalletApi =
                ServiceLocator.getInstance().get(activity.applicationContext, WalletApi::class.java)
        api.queryTransferResult(params)
                .subscribeOn(RxSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Any> {
                    override fun accept(o: Any) {
                        onTransferResult(o as ResponseBean.TransferResult)
                    }

                    fun onTransferResult(result: ResponseBean.TransferResult) {
                        when (result.status) {
                            "SEND" -> {
                                activity.hideLoadingDialog()
                                // The result amount is in fen and is divided by 100 for display;
                                // example: 1234 is shown as 12.34.
                                activity.startActivity(
                                        Intent(
                                                activity.applicationContext,
                                                EndingActivity::class.java
                                        ).putExtra("type", 3).putExtra(
                                                "targetWalletId",
                                                targetWalletId.get().toString()
                                        ).putExtra("amount", "" + BigDecimal(result.amount).toDouble() / 100)
                                )
                                // Finishing removes the transfer screen, so back navigation does
                                // not return to the completed form.
                                activity.finish()
                            }
                            "PROCESS" -> {
                                handler.postDelayed(object : Runnable {
                                    override fun run() {
                                        // Decrements the field, not a per-request copy, so every
                                        // scheduled retry draws on the same budget.
                                        countdown--
                                        if (countdown <= 0) {
                                            activity.hideLoadingDialog()
                                            ToastHelper.showToast(activity.applicationContext, "转账处理中")
                                        } else {
                                            queryPayStatus(params)
                                        }
                                    }
                                }, 2000)
                            }
                            else -> {
                                activity.hideLoadingDialog()
                                submitting.set(false)
                                ToastHelper.showToast(activity.applicationContext, "转账失败")

                            }
                        }

                    }

                }, object : ErrorConsumer(activity) {
                    override fun accept(e: Any) {
                        handleError(e as Throwable)
                    }

                    override fun handleError(e: Throwable) {
                        super.handleError(e)
                        submitting.set(false)
                    }
                })
    }
}
