/*
 * Loads one page of a month's bills in both directions and hands it to AllBillFragment.
 * loadMonthBills collects the wallet, merchant, page and month parameters plus the current access
 * token. It then sends a GET to the configured bill list URL with a BillCallback. The callback
 * parses the reply into a WalletBill, ends the fragment's load-more state and appends the page.
 * When a TextView was given, it also writes the spending and income totals into it.
 */
package app.wallet.databinding

import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.welmebex.wepay.ui.activity.BillActivity
import com.sk.weichat.bean.TotalVo
import com.sk.weichat.bean.WalletBill
import com.sk.weichat.ui.base.CoreManager
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult
import okhttp3.Call
import java.util.HashMap

class AllBillViewModel : ViewModel() {
    //刷新账单数据
    fun loadMonthBills(fragment: AllBillFragment, pageIndex: Int, month: String,totalView :TextView?) {
        val activity = fragment.activity as BillActivity
        val params: MutableMap<String, String> = HashMap()
        params["walletId"] = SharePreUtil.getInstance(activity).walletId
        params["merchantId"] = Constants.merchantId
        // This page size must stay equal to the 20 that onLoadBillsSuccessful uses to detect the
        // last page.
        params["pageSize"] = "20"
        params["pageIndex"] = "" + pageIndex
        params["tradeType"] = ""
        params["month"] = "" + month
        val coreManager = CoreManager.getInstance(activity)
        params["access_token"] = coreManager.selfStatus.accessToken
        val callback = BillCallback(
            fragment,totalView,
            String::class.java
        )
        HttpClient.get()
            .url(coreManager.config.billListUrl)
            .params(params)
            .build()
            .execute(callback)
    }

    class BillCallback(
        private val fragment: AllBillFragment,
        private val view:TextView?,
        c: Class<*>
    ) :
        JsonCallback<String>(c) {
        public override fun onResponse(response: ObjectResult<String?>) {
            onLoadBillsSuccessful(response)
        }

        /**
         * A failed request still ends load-more, so the fragment is not left waiting. The hasMore
         * flag and the loaded items stay unchanged.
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
                    // A short page marks the end of the data: a page of 20 items leaves paging on,
                    // while a page of 13 items stops further loads.
                    if (incomeAndExpenseVo.getPageData().size < 20) {
                        fragment.setHasMore(false)
                    }
                    if (incomeAndExpenseVo.getPageData().size > 0) {
                        fragment.appendTransactions(incomeAndExpenseVo.getPageData())
                    }
                    // The totals arrive as a separate JSON string inside the bill. They are parsed
                    // again with every page that has page data.
                    val totalVo = JSON.parseObject<TotalVo>(
                        incomeAndExpenseVo.getTotalVo(),
                        TotalVo::class.java
                    )
                    if (view != null) {
                        // Shows spending first, then income, as AllBillFragment.loadBills does.
                        view.setText("支出 ¥${totalVo.totalDecr}元 收入 ¥${totalVo.totalIncr}元")
                    }

                }
            }
        }
    }
}
