/*
 * Parses a bill-list response into a WalletBill and hands its page of entries to AllBillFragment,
 * telling the fragment when no later page exists.
 */
package app.wallet.databinding

import com.alibaba.fastjson.JSON
import com.sk.weichat.bean.WalletBill
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult
import okhttp3.Call

class BillCallback(private val fragment: AllBillFragment, c: Class<*>) : JsonCallback<String>(c) {

    override fun onResponse(result: ObjectResult<String>?) = parseBills(result)

    fun parseBills(result: ObjectResult<String>?) {
        val walletBill: WalletBill? =
            JSON.parseObject(result?.data.toString(), WalletBill::class.java)
        if (walletBill != null && walletBill.pageData != null) {
            // a page shorter than the page size means there is nothing more to load
            if (walletBill.pageData.size < 20) {
                fragment.setHasMore(false)
            }
            // An empty page only ends paging and adds nothing to the list.
            if (walletBill.pageData.size > 0) {
                fragment.appendTransactions(walletBill.pageData)
            }
        }

    }

    /**
     * Failures are dropped: the fragment gets no call, so its list and paging flag stay unchanged.
     */
    override fun onError(call: Call, e: Exception) {}

}
