/*
 * Requests one page of wallet bills for a fragment hosted by BillActivity and hands the reply to
 * BillListCallback, which pushes the parsed entries back into that same fragment. Callers choose
 * the page index; the page size stays fixed at 20.
 */
package app.wallet.databinding

import androidx.lifecycle.ViewModel
import com.welmebex.wepay.ui.activity.BillActivity
import com.sk.weichat.ui.base.CoreManager

class AllMonthsBillViewModel : ViewModel() {

    fun loadBills(
        fragment: AllMonthsBillFragment,
        pageIndex: Int
    ) {
        // The cast throws when the fragment has no activity or its host is not a BillActivity.
        val activity = fragment.activity as BillActivity
            val params = HashMap<String, String>()
            params["walletId"] = SharePreUtil.getInstance(activity).getWalletId()
            params["merchantId"] = Constants.merchantId
            // BillListCallback treats fewer than 20 entries as the last page, so these two numbers
            // must change together.
            params["pageSize"] = "20"
            params["pageIndex"] = pageIndex.toString()
            params["tradeType"] = ""
            val coreManager = CoreManager.getInstance(activity)
            params["access_token"] = coreManager.selfStatus.accessToken
            HttpClient.get().url(coreManager.config.billListUrl)
                    .params(params)
                    .build()
                    .execute(BillListCallback(fragment, String::class.java))


    }

}
