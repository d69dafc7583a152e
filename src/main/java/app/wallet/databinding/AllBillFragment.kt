/*
 * Shows a paged list of wallet bill transactions for one month. The list, page counter, month,
 * adapter and total label live in the shared AllBillState object, not in the fragment.
 * onActivityCreated resets that state, asks the view model for page 0, builds the adapter and
 * wires pull-to-refresh and load-more. filterByMonth goes through loadBills instead of the view
 * model: it posts the query itself, and its callback parses the JSON, stops the loading indicator,
 * disables loading when a page is short, appends rows and writes totals into the given TextView.
 * onDestroyView and onDestroy drop the view references held in the shared state.
 */
package app.wallet.databinding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.alibaba.fastjson.JSON
import com.fenretix.sdk.wepay.ui.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.welmebex.wepay.ui.activity.TransactionDetailActivity
import com.sk.weichat.R
import com.sk.weichat.bean.TotalVo
import com.sk.weichat.bean.WalletBill
import com.sk.weichat.ui.base.CoreManager
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult

import java.io.Serializable

import okhttp3.Call

class AllBillFragment: Fragment() {
    /**
     * Stores the type under the "type" key of the arguments bundle; the code in this class never
     * reads it back.
     */
    companion object Factory {
        fun create(type: Int): AllBillFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = AllBillFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onActivityCreated and used by both listeners, so it must be set before any
     * refresh or load-more can fire.
     */
    private lateinit var viewModel: AllBillViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.all_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(AllBillViewModel::class.java)
        // The shared list and page outlive this fragment, so they are reset here to drop rows left
        // by an earlier instance before page 0 is requested.
        AllBillState.transactions.clear()
        AllBillState.page = 0
        viewModel.loadMonthBills(this, AllBillState.page, AllBillState.month, AllBillState.totalView)
        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.all_recycler_view).setLinearLayout()
        val context: Context? = activity?.applicationContext
        // The adapter receives the shared list object itself, so later addAll calls on that list
        // become visible after notifyDataSetChanged.
        AllBillState.adapter = BillAdapter(context!!, AllBillState.transactions) // 初始化适配器
        AllBillState.adapter?.setOnItemClickListener(object : BaseItemAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                // Positions at or beyond the list size start nothing, so a stale index after a
                // clear cannot reach the list.
                if (position < AllBillState.transactions.size) {
                    // The tapped transaction is passed to the detail screen as a Serializable
                    // extra under the "transaction" key.
                    val intent = Intent(activity?.applicationContext, TransactionDetailActivity::class.java)
                            .putExtra("transaction", AllBillState.transactions[position] as Serializable)
                    startActivity(intent)
                }
            }
        })
        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.all_recycler_view)
                .setPullRefreshEnable(true)
        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.all_recycler_view)
                .setHasMore(true);
        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.all_recycler_view)
                .setAdapter(AllBillState.adapter);//设置适配器

        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.all_recycler_view)
                .setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
                    // A refresh restarts at page 0: it empties the list, notifies the adapter so
                    // the rows disappear at once, and turns load-more back on before requesting.
                    override fun onRefresh() {
                        AllBillState.page = 0
                        AllBillState.transactions.clear()
                        AllBillState.adapter?.notifyDataSetChanged()
                        setHasMore(true)
                        viewModel.loadMonthBills(this@AllBillFragment, AllBillState.page, AllBillState.month, AllBillState.totalView)
                    }

                    // The page is advanced before the request, so after pages 0 and 1 have loaded,
                    // the next pull asks for page 2.
                    override fun onLoadMore() {
                        AllBillState.page += 1
                        viewModel.loadMonthBills(this@AllBillFragment, AllBillState.page, AllBillState.month, AllBillState.totalView)

                    }
                })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept in the shared state until onDestroyView sets it back to null.
        AllBillState.rootView = view
    }

    /**
     * The safe calls make this and finishLoadMore do nothing once the view is gone, for example
     * when a response arrives after onDestroyView.
     */
    fun setHasMore(more: Boolean) {
        view?.findViewById<PullLoadMoreRecyclerView>(R.id.all_recycler_view)?.setHasMore(more)
    }

    fun finishLoadMore() {
        view?.findViewById<PullLoadMoreRecyclerView>(R.id.all_recycler_view)?.setPullLoadMoreCompleted()
    }

    /**
     * Storing the month in shared state means later refresh and load-more requests from the
     * listeners use the same filter.
     */
    fun filterByMonth(month: String, totalView: TextView) {
        AllBillState.month = month;
        AllBillState.page = 0
        AllBillState.transactions.clear()
        AllBillState.adapter?.notifyDataSetChanged()
        setHasMore(true)
        loadBills(AllBillState.page, month, totalView)
    }

    /**
     * An empty batch is ignored; otherwise the rows are added to the shared list, which is
     * reassigned as the adapter data and redrawn.
     */
    fun appendTransactions(transactions: java.util.ArrayList<WalletBill.Transaction>) {
        if (transactions.size > 0) {
            AllBillState.transactions.addAll(transactions)
            AllBillState.adapter?.data = AllBillState.transactions
            AllBillState.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Posts one page request with no direction filter, authenticated by the current access token;
     * results come back through the anonymous callback below.
     */
    fun loadBills(page: Int, month: String, totalView: TextView) {

        val params: MutableMap<String, String> = java.util.HashMap()
        params["walletId"] = SharePreUtil.getInstance(activity).getWalletId()
        params["merchantId"] = Constants.merchantId
        // This size must match the 20 that parseResult uses to detect the last page.
        params["pageSize"] = "20"
        params["pageIndex"] = "$page"
        params["tradeType"] = ""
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
                        // Runs before the data is checked, so the loading indicator stops even
                        // when the body holds no page data.
                        finishLoadMore()
                        if (walletBill != null && walletBill.pageData != null) {
                            // A short page, for example 13 rows, is treated as the last one; a
                            // page of exactly 20 leaves load-more on, so the next request can come
                            // back empty.
                            if (walletBill.pageData.size < 20) {
                                setHasMore(false)
                            }
                            if (walletBill.pageData.size > 0) {
                                appendTransactions(walletBill.pageData)

                            } else {
                                // An empty later page keeps the rows already loaded.
                                if (page == 0) AllBillState.transactions.clear()
                                // Reassigns the adapter data and redraws even when nothing was
                                // added, so a cleared page 0 shows an empty list.
                                AllBillState.adapter?.data = AllBillState.transactions
                                AllBillState.adapter?.notifyDataSetChanged()
                            }
                            // The totals arrive as a separate JSON string inside the bill object
                            // and are parsed a second time.
                            val totalVo: TotalVo? = JSON.parseObject(walletBill.totalVo, TotalVo::class.java)
                            if (totalVo != null) {
                                // The label shows totalDecr as spending and totalIncr as income.
                                totalView.text = "支出 ¥${totalVo.totalDecr}元 收入 ¥${totalVo.totalIncr}元"
                            }

                        }
                    }

                })
    }

    /**
     * The label stored here is what onActivityCreated and both listeners pass to the view model.
     */
    fun setTotalView(view: TextView?) {
        AllBillState.totalView = view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AllBillState.rootView = null
        // With the adapter cleared, the safe calls in the response handling skip adapter updates
        // after the view is destroyed.
        AllBillState.adapter = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The total label is cleared only when the fragment itself is destroyed, so it survives a
        // view being recreated.
        AllBillState.totalView = null
    }
}
