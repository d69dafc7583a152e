/*
 * Loads one page of a month's spending bills for CostBillFragment. loadExpenseBills sends the same
 * bill-list GET as the other bill view models but adds direction DECREASE. ExpenseCallback parses
 * the reply into a WalletBill, ends load-more and appends the page. Unlike AllBillViewModel, it
 * parses and shows no totals.
 */
package app.wallet.databinding

import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.welmebex.wepay.ui.activity.BillActivity
import com.sk.weichat.bean.WalletBill
import com.sk.weichat.ui.base.CoreManager
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult
import okhttp3.Call
import java.util.HashMap

class ExpenseBillViewModel : ViewModel() {

    //刷新账单数据
    fun loadExpenseBills(fragment: CostBillFragment, pageIndex: Int, month: String) {
        val activity = fragment.activity as BillActivity
        val params: MutableMap<String, String> = HashMap()
        params["walletId"] = SharePreUtil.getInstance(activity).walletId
        params["merchantId"] = Constants.merchantId
        params["pageSize"] = "20"
        params["pageIndex"] = "" + pageIndex
        params["tradeType"] = ""
        // Restricts the list to outgoing transactions. IncomeBillViewModel sends INCREASE, and
        // AllBillViewModel omits this key.
        params["direction"] = "DECREASE"
        params["month"] = "" + month
        val coreManager = CoreManager.getInstance(activity)
        params["access_token"] = coreManager.selfStatus.accessToken
        val callback = ExpenseCallback(
            fragment,
            String::class.java
        )
        HttpClient.get()
            .url(coreManager.config.billListUrl)
            .params(params)
            .build()
            .execute(callback)
    }

    class ExpenseCallback(
        private val fragment: CostBillFragment,
        c: Class<*>
    ) :
        JsonCallback<String>(c) {
        public override fun onResponse(response: ObjectResult<String?>) {
            onLoadBillsSuccessful(response)
        }

        /**
         * Ends load-more on failure too, leaving hasMore and the already loaded items as they
         * were.
         */
        public override fun onError(call: Call, e: Exception) {
            fragment.finishLoadMore()
        }

        fun onLoadBillsSuccessful(result: ObjectResult<String?>?) {
            val incomeAndExpenseVo: WalletBill? = JSON.parseObject<WalletBill>(
                result?.getData().toString(),
                WalletBill::class.java
            )
            fragment.finishLoadMore()
            if (incomeAndExpenseVo != null) {
                if (incomeAndExpenseVo.getPageData() != null) {
                    // Fewer than the 20 requested items means this is the last page: a full page
                    // of 20 keeps paging on, while 7 items turns it off.
                    if (incomeAndExpenseVo.getPageData().size < 20) {
                        fragment.setHasMore(false)
                    }
                    if (incomeAndExpenseVo.getPageData().size > 0) {
                        fragment.appendTransactions(incomeAndExpenseVo.getPageData())
                    }
                }
            }
        }
    }
}
