/*
 * Backs the accept screen by holding the wallet id, prefilled from Constants.walletId, and the
 * request id as observable fields that the binding keeps in sync with two text inputs. queryOrder
 * and queryTransfer follow the same path: show the loading dialog, build parameters through
 * query(), run the WalletApi call on the io scheduler and deliver the result on the main thread.
 * On success they hide the dialog and toast the returned status; errors go to an ErrorConsumer for
 * the activity.
 */
package app.wallet.databinding

import android.view.View
import androidx.databinding.ObservableField
import com.welmebex.wepay.net.bean.ResponseBean
import com.welmebex.wepay.ui.activity.AcceptActivity
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Looks up an order by its request id: as a pay order or as a transfer; send shows both inputs.
 */
class AcceptViewModel(private val activity: AcceptActivity) {
    private val walletId = ObservableField(Constants.walletId)
    private val requestId = ObservableField("")

    /** The wallet id input. */
    fun walletId(): ObservableField<String> = walletId

    /** The request id input. */
    fun requestId(): ObservableField<String> = requestId

    fun queryOrder(view: View) {
        activity.showLoadingDialog()
        ServiceLocator.getInstance().get(activity.applicationContext, WalletApi::class.java)
            .queryResult(query())
            .subscribeOn(RxSchedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<ResponseBean.QueryResult> {
                override fun accept(result: ResponseBean.QueryResult) {
                    activity.hideLoadingDialog()
                    ToastHelper.showToast(activity, "订单状态:${result.status}")
                }
            }, ErrorConsumer(activity))
    }

    fun queryTransfer(view: View) {
        activity.showLoadingDialog()
        ServiceLocator.getInstance().get(activity.applicationContext, WalletApi::class.java)
            .queryTransferResult(query())
            .subscribeOn(RxSchedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<ResponseBean.TransferResult> {
                override fun accept(result: ResponseBean.TransferResult) {
                    activity.hideLoadingDialog()
                    ToastHelper.showToast(activity, "转账状态:${result.status}")
                }
            }, ErrorConsumer(activity))
    }

    fun send(view: View) {
        ToastHelper.showToast(activity, "${walletId.get()} ${requestId.get()}")
    }

    /**
     * Built fresh on each click, so the request carries whatever the inputs hold at that moment.
     * Both queries send the same four keys, with version fixed at 3.0.
     */
    private fun query(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["version"] = "3.0"
        params["merchantId"] = Constants.merchantId
        params["walletId"] = walletId.get().toString()
        params["requestId"] = requestId.get().toString()
        return params
    }
}
