/*
 * Submits a refund from OrderRefundActivity. refund() reads the bound order id and amount,
 * converts the amount to fen, and sends the request through WalletApi.preOrder on the io thread,
 * handling the reply on the main thread. The loading dialog stays up until the success toast or
 * the invalid-amount return, and failures go to ErrorConsumer.
 */
package app.wallet.databinding

import android.view.View
import androidx.databinding.ObservableField
import com.welmebex.wepay.ui.activity.OrderRefundActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal

class RefundPresenter(private val activity: OrderRefundActivity) {

    /**
     * Has no initial value; if it is never set, toString sends the text "null" as oriSerialNumber.
     */
    val orderId = ObservableField<String>()

    val refundAmount = ObservableField("")

    fun refund(view: View) {
        // Shown before validation, so the invalid-amount return below has to hide it again.
        activity.showLoadingDialog()
        val walletApi = ServiceLocator.getInstance()
            .get<WalletApi>(activity.applicationContext, WalletApi::class.java)
        val params = HashMap<String, String>()
        params["version"] = "3.0"
        params["merchantId"] = Constants.merchantId
        params["oriSerialNumber"] = this.orderId.get().toString()
        params["remark"] = ""
        params["requestId"] = System.currentTimeMillis().toString()
        // Converts yuan to fen, so "5.20" becomes 520. An empty or non-numeric amount ends here
        // with a toast, before any request is sent.
        val yuan = this.refundAmount.get().toString().toBigDecimalOrNull()
        if (yuan == null) {
            activity.hideLoadingDialog()
            ToastHelper.showToast(activity.applicationContext, "请输入正确的金额")
            return
        }
        val decimal = yuan.multiply(BigDecimal(100))
        params["amount"] = "" + decimal.toLong()
        params["notifyUrl"] = Constants.baseUrl + Constants.refundNotifyPath
        walletApi.preOrder(params)
            .subscribeOn(RxSchedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(object : Consumer<Any> {
                // Success only hides the dialog and shows a toast; the screen stays open.
                override fun accept(baseResp: Any) {

                    activity.hideLoadingDialog()
                    ToastHelper.showToast(activity.applicationContext, "退款成功")

                }
            }, ErrorConsumer(activity))
    }
}
