/*
 * Shows a paged list of spending transactions for one month. The list, page counter, month and
 * adapter live in the shared CostBillState object, not in the fragment. onActivityCreated resets
 * that state and asks the view model for page 0. It then builds the adapter and wires load-more;
 * pull-to-refresh is turned off. filterByMonth goes through loadBills instead of the view model,
 * and that request adds a DECREASE direction filter. Its callback stops the loading indicator,
 * disables loading on a short page and appends the rows; no total label is kept.
 */
package app.wallet.databinding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.alibaba.fastjson.JSON
import com.fenretix.sdk.wepay.ui.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.welmebex.wepay.ui.activity.TransactionDetailActivity
import com.sk.weichat.R
import com.sk.weichat.bean.WalletBill
import com.sk.weichat.ui.base.CoreManager
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult

import java.io.Serializable

import okhttp3.Call

class CostBillFragment: Fragment() {
    companion object Factory {
        fun create(type: Int): CostBillFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = CostBillFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onActivityCreated and needed by both listener methods.
     */
    private lateinit var viewModel: ExpenseBillViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.cost_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(ExpenseBillViewModel::class.java)
        // The page and list are shared across instances, so they are reset before page 0 is
        // requested; otherwise rows from an earlier instance would remain.
        CostBillState.transactions.clear()
        CostBillState.page = 0
        viewModel.loadExpenseBills(this, CostBillState.page, CostBillState.month)
        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.cost_recycler_view).setLinearLayout()
        val context: Context? = activity?.applicationContext
        // The adapter wraps the shared list object itself, so additions show after
        // notifyDataSetChanged.
        CostBillState.adapter = BillAdapter(context!!, CostBillState.transactions) // 初始化适配器
        CostBillState.adapter?.setOnItemClickListener(object : BaseItemAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                // A position at or past the list size is ignored.
                if (position < CostBillState.transactions.size) {
                    val intent = Intent(activity?.applicationContext, TransactionDetailActivity::class.java)
                            .putExtra("transaction", CostBillState.transactions[position] as Serializable)
                    startActivity(intent)
                }
            }
        })
        // Pull-to-refresh is disabled here, so onRefresh below is reached only if something else
        // turns it back on.
        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.cost_recycler_view)
                .setPullRefreshEnable(false)
        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.cost_recycler_view)
                .setAdapter(CostBillState.adapter);//设置适配器

        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.cost_recycler_view)
                .setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
                    override fun onRefresh() {
                        CostBillState.page = 0
                        CostBillState.transactions.clear()
                        CostBillState.adapter?.notifyDataSetChanged()
                        setHasMore(true)
                        viewModel.loadExpenseBills(this@CostBillFragment, CostBillState.page, CostBillState.month)
                    }
                    // The page advances before the request; after page 0, the first pull asks for
                    // page 1.
                    override fun onLoadMore() {
                        CostBillState.page += 1
                        viewModel.loadExpenseBills(this@CostBillFragment, CostBillState.page, CostBillState.month)
                    }
                })

    }

    /**
     * Null-safe so that responses arriving after the view is destroyed change nothing.
     */
    fun setHasMore(more: Boolean) {
        view?.findViewById<PullLoadMoreRecyclerView>(R.id.cost_recycler_view)?.setHasMore(more)
    }

    fun finishLoadMore() {
        view?.findViewById<PullLoadMoreRecyclerView>(R.id.cost_recycler_view)?.setPullLoadMoreCompleted()
    }

    /**
     * Resets to page 0, empties the list and re-enables load-more before fetching. The month is
     * also saved for later load-more calls.
     */
    fun filterByMonth(month: String) {
        CostBillState.month = month;
        CostBillState.page = 0
        CostBillState.transactions.clear()
        CostBillState.adapter?.notifyDataSetChanged()
        setHasMore(true)
        loadBills(CostBillState.page, month)
    }

    /**
     * Skips empty batches; otherwise it adds the rows to the shared list and redraws the adapter.
     */
    fun appendTransactions(transactions: java.util.ArrayList<WalletBill.Transaction>) {
        if (transactions.size > 0) {
            CostBillState.transactions.addAll(transactions)
            CostBillState.adapter?.data = CostBillState.transactions
            CostBillState.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Sends the same request as the all-bills screen, plus direction DECREASE, so only spending
     * rows come back.
     */
    fun loadBills(page: Int, month: String) {

        val params: MutableMap<String, String> = java.util.HashMap()
        params["walletId"] = SharePreUtil.getInstance(activity).getWalletId()
        params["merchantId"] = Constants.merchantId
        // Kept equal to the 20 checked in parseResult to decide whether more pages exist.
        params["pageSize"] = "20"
        params["pageIndex"] = "$page"
        params["tradeType"] = ""
        params["direction"] = "DECREASE"
        params["month"] = "$month"
        val coreManager = CoreManager.getInstance(activity)
        params["access_token"] = coreManager.selfStatus.accessToken
        HttpClient.post().url(coreManager.config.billListUrl).params(params).build()
                .execute(object : JsonCallback<String>(String::class.java) {
                    override fun onResponse(t: ObjectResult<String>?) {
                        parseResult(t)
                    }

                    override fun onError(call: Call?, e: Exception?) {
                        finishLoadMore()
                    }

                    fun parseResult(result: ObjectResult<String>?) {
                        val walletBill: WalletBill? = JSON.parseObject(result?.data.toString(), WalletBill::class.java)
                        // Stopped before validation, so a response without page data still ends
                        // the indicator.
                        finishLoadMore()
                        if (walletBill != null && walletBill.pageData != null) {
                            // A page with fewer than 20 rows, for example 7, ends loading; a full
                            // page of 20 keeps it on.
                            if (walletBill.pageData.size < 20) {
                                setHasMore(false)
                            }
                            if (walletBill.pageData.size > 0) {
                                appendTransactions(walletBill.pageData)

                            } else {
                                // An empty later page keeps the rows already loaded.
                                if (page == 0) CostBillState.transactions.clear()
                                // Redraws even when nothing was added, so a cleared first page
                                // appears empty.
                                CostBillState.adapter?.data = CostBillState.transactions
                                CostBillState.adapter?.notifyDataSetChanged()
                            }
                        }
                    }

                })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter makes the callbacks' safe calls skip updates once the view is gone.
        CostBillState.adapter = null
    }
}
