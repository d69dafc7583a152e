/*
 * Requests one page of wallet bills by sending the wallet id, the merchant id, the page index and
 * the current access token to the configured bill list URL. BillCallback then feeds the parsed
 * page back into the fragment.
 */
package app.wallet.databinding

import androidx.lifecycle.ViewModel
import com.welmebex.wepay.ui.activity.BillActivity
import com.sk.weichat.ui.base.CoreManager

class BillViewModel : ViewModel() {

    fun loadBills(fragment: AllBillFragment, pageIndex: Int) {
        // The fragment must be attached to a BillActivity; otherwise this cast throws.
        val activity = fragment.activity as BillActivity

        val params = HashMap<String, String>()
        params["walletId"] = SharePreUtil.getInstance(activity).walletId
        params["merchantId"] = Constants.merchantId
        // BillCallback treats any page shorter than 20 as the last, so both values must stay
        // equal.
        params["pageSize"] = "20"
        params["pageIndex"] = pageIndex.toString() + ""
        params["tradeType"] = ""

        val coreManager: CoreManager = CoreManager.getInstance(activity)
        val accessToken: String = coreManager.selfStatus.accessToken
        params["access_token"] = accessToken
        HttpClient.get().url(coreManager.config.billListUrl).params(params).build()
            .execute(BillCallback(fragment, String::class.java))

    }
}
