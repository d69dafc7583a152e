/*
 * Parses a bill-list reply with fastjson into WalletBill and feeds its pageData to the fragment
 * that asked for it. A short page marks the end of paging, and any non-empty page is appended.
 */
package app.wallet.databinding

import com.alibaba.fastjson.JSON
import com.sk.weichat.bean.WalletBill
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult
import okhttp3.Call

class BillListCallback(
    private val fragment: AllMonthsBillFragment,
    c: Class<*>
) : JsonCallback<String>(c) {

    override fun onError(call: Call, e: Exception) {
    }

    override fun onResponse(response: ObjectResult<String>?) {
        handleBillResult(response)
    }

    private fun handleBillResult(result: ObjectResult<String>?) {
        val billList = JSON.parseObject(
            result?.data.toString(),
            WalletBill::class.java
        )
        if (billList != null && billList.pageData != null) {
            // Fewer than the requested 20 rows means there is no later page, so a 13-row page both
            // stops paging and appends its 13 rows.
            if (billList.pageData.size < 20) {
                fragment.setHasMore(false)
            }
            if (billList.pageData.size > 0) {
                fragment.addTransactions(billList.pageData)
            }
        }

    }

}
