/*
 * Fetches the wallet's account status and exposes it as observable fields for data binding.
 * loadAccountInfo builds a request from a fixed version and the merchant and wallet ids. It runs
 * the request on the io scheduler and applies the result on the main thread. There, each of the
 * two status checks drives one flag and one icon, and the three text fields are copied straight
 * across.
 */
package app.wallet.databinding

import androidx.databinding.ObservableField
import com.welmebex.wepay.net.bean.ResponseBean
import com.welmebex.wepay.ui.activity.AccountActivity
import com.sk.weichat.R
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.HashMap

class AccountViewModel(mActivity: AccountActivity) {
    /**
     * The activity supplies the loading dialog, the context for the service lookup and the
     * ErrorConsumer for failed requests.
     */
    private val activity: AccountActivity
    val statusText = ObservableField("")
    val totalText = ObservableField("")
    val tipText = ObservableField("")
    val successFlag = ObservableField(false)
    val secondSuccessFlag = ObservableField(false)
    val firstIcon = ObservableField(R.mipmap.chahao)
    val secondIcon = ObservableField(R.mipmap.chahao)

    init {
        activity = mActivity
    }

    //查询账户状态
    fun loadAccountInfo() {
        // The dialog is closed when a response arrives or by ErrorConsumer when the request fails.
        activity.showLoadingDialog()
        val walletApi = ServiceLocator.getInstance().get(
            activity.applicationContext,
            WalletApi::class.java
        )
        val params: MutableMap<String, String> = HashMap()
        params["version"] = "3.0"
        params["merchantId"] = Constants.merchantId
        params["walletId"] = Constants.walletId
        walletApi
            .getAccountInfo(params)
            .subscribeOn(RxSchedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info: ResponseBean.AccountInfo? ->
                activity.hideLoadingDialog()
                // Each flag and its icon change only when the matching status equals "SUCCESS".
                // Otherwise they keep their current values, which start as false and chahao.
                if ("SUCCESS" == info!!.firstStatus) {
                    successFlag.set(true)
                    firstIcon.set(R.mipmap.duihao2)
                }
                if ("SUCCESS" == info.secondStatus) {
                    secondSuccessFlag.set(true)
                    secondIcon.set(R.mipmap.duihao2)
                }
                totalText.set(info.totalText)
                statusText.set(info.statusText)
                tipText.set(info.tipText)
            }, ErrorConsumer(activity))
    }
}
