/*
 * Fetches one page of wallet transactions for an expense fragment and feeds the rows back into it.
 * loadBills builds the query from the stored wallet id, a fixed page size of 20 and the caller's
 * page index, and sends it with a BillCallback bound to the same fragment. The callback parses the
 * JSON text into a WalletBill, turns paging off once a page comes back short, and passes any
 * non-empty page on to the fragment.
 */
package app.wallet.databinding

import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.welmebex.wepay.ui.activity.BillActivity
import com.sk.weichat.bean.WalletBill
import com.sk.weichat.ui.base.CoreManager
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult
import okhttp3.Call

class BillListViewModel : ViewModel() {
    /**
     * description:加载交易数据
     *
     * @param pageIndex 页码
     */
    fun loadBills(fragment: ExpenseBillFragment, pageIndex: Int) {
        val activity = fragment.activity as BillActivity
        val params = HashMap<String, String?>()
        val walletId: String = SharePreUtil.getInstance(activity).getWalletId()
        params["walletId"] = walletId
        params["merchantId"] = Constants.merchantId
        // Must stay equal to the 20 checked in handleBills, because a page with fewer rows is
        // taken as the last one.
        params["pageSize"] = "20"
        params["pageIndex"] = "" + pageIndex
        params["tradeType"] = ""
        val coreManager = CoreManager.getInstance(activity)
        val accessToken: String = coreManager.getSelfStatus().accessToken
        params["access_token"] = accessToken
        HttpClient.get()
                .url(coreManager.getConfig().billListUrl)
                .params(params)
                .build()
                .execute(BillCallback(fragment, String::class.java))
    }

    class BillCallback
    internal constructor(private val fragment: ExpenseBillFragment, c: Class<*>?) : JsonCallback<String>(c) {
        override fun onResponse(o: ObjectResult<String>?) {
            handleBills(o)
        }

        fun handleBills(result: ObjectResult<String>?) {
            val data = JSON.parseObject(result?.data.toString(), WalletBill::class.java)
            if (data != null && data.pageData != null) {
                // Example: 20 rows leave paging on; 7 rows turn it off and are still added; 0 rows
                // turn it off and add nothing.
                if (data.pageData.size < 20) {
                    fragment.setHasMore(false)
                }
                if (data.pageData.size > 0) {
                    val bills: ArrayList<WalletBill.Transaction> = data.pageData
                    fragment.addTransactions(bills)
                }
            }
        }

        override fun onError(call: Call, e: Exception?) {
        }
    }
}
