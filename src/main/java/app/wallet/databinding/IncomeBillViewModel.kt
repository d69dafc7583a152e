/*
 * Loads one page of a month's income bills for IncomeBillFragment. loadIncomeBills builds the
 * shared bill-list parameters with direction INCREASE and the current access token, then sends a
 * GET to the configured bill list URL. IncomeCallback parses the reply into a WalletBill and ends
 * load-more. It passes the page to the fragment's addTransactions, whereas the other two bill
 * fragments receive appendTransactions.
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

class IncomeBillViewModel : ViewModel() {
    //刷新账单数据
    fun loadIncomeBills(fragment: IncomeBillFragment, pageIndex: Int, month: String) {
        val activity = fragment.activity as BillActivity
        val params: MutableMap<String, String> = HashMap()
        params["walletId"] = SharePreUtil.getInstance(activity).walletId
        params["merchantId"] = Constants.merchantId
        // Kept equal to the 20 checked in onLoadBillsSuccessful, which treats any shorter page as
        // the last.
        params["pageSize"] = "20"
        params["pageIndex"] = "" + pageIndex
        params["tradeType"] = ""
        params["direction"] = "INCREASE"
        params["month"] = "" + month
        val coreManager = CoreManager.getInstance(activity)
        params["access_token"] = coreManager.selfStatus.accessToken
        val callback = IncomeCallback(
            fragment,
            String::class.java
        )
        HttpClient.get()
            .url(coreManager.config.billListUrl)
            .params(params)
            .build()
            .execute(callback)
    }

    class IncomeCallback(
        private val fragment: IncomeBillFragment,
        c: Class<*>
    ) :
        JsonCallback<String>(c) {
        public override fun onResponse(response: ObjectResult<String?>) {
            onLoadBillsSuccessful(response)
        }

        public override fun onError(call: Call, e: Exception) {
            fragment.finishLoadMore()
        }

        fun onLoadBillsSuccessful(result: ObjectResult<String?>?) {
            val incomeAndExpenseVo: WalletBill? = JSON.parseObject<WalletBill>(
                result?.getData().toString(),
                WalletBill::class.java
            )
            // Runs before the checks, so load-more ends even when the body parses to null or has
            // no page data.
            fragment.finishLoadMore()
            if (incomeAndExpenseVo != null) {
                if (incomeAndExpenseVo.getPageData() != null) {
                    if (incomeAndExpenseVo.getPageData().size < 20) {
                        fragment.setHasMore(false)
                    }
                    // An empty page is not passed on, so a month with no income adds nothing to
                    // the list.
                    if (incomeAndExpenseVo.getPageData().size > 0) {
                        fragment.addTransactions(incomeAndExpenseVo.getPageData())
                    }
                }
            }
        }
    }
}
