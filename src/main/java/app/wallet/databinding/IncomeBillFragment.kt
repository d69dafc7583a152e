/*
 * Shows a paged transaction list, filtered by month, whose page, rows, month and adapter live in
 * the singleton IncomeBillState. Setup, pull-to-refresh and load-more go through
 * IncomeBillViewModel, which is handed this fragment and reports back through addTransactions,
 * setHasMore and finishLoadMore. loadMonth instead resets the state and fetches directly in
 * loadPage, which sends an HTTP request and parses the reply itself. Tapping a row opens
 * TransactionDetailActivity with that transaction.
 */
package app.wallet.databinding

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

class IncomeBillFragment : Fragment() {
    private lateinit var viewModel: IncomeBillViewModel


    class IncomeBillFactory {
        /**
         * Puts type into the arguments bundle under "type".
         */
        fun newInstance(type: Int): IncomeBillFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val withArguments = IncomeBillFragment()
            withArguments.arguments = bundle
            return withArguments
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.income_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(IncomeBillViewModel::class.java)
        IncomeBillState.transactions.clear()
        IncomeBillState.page = 0
        // The month sent is whatever IncomeBillState.month already holds, so a month chosen by an
        // earlier instance carries over.
        viewModel.loadIncomeBills(this,  IncomeBillState.page,  IncomeBillState.month)

        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.recycler_view).setLinearLayout()
        IncomeBillState.adapter = BillAdapter(activity?.applicationContext!!, IncomeBillState.transactions)
        IncomeBillState.adapter?.setOnItemClickListener(object : BaseItemAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // The bound check keeps get(position) from throwing IndexOutOfBoundsException when
                // a click reports a position past the loaded rows.
                if (position < IncomeBillState.transactions.size) {
                    // The cast throws ClassCastException unless the transaction type implements
                    // Serializable.
                    startActivity(Intent(activity?.applicationContext, TransactionDetailActivity::class.java).putExtra("transaction", IncomeBillState.transactions.get(position) as Serializable))
                }
            }
        })
        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.recycler_view).setAdapter(IncomeBillState.adapter)
        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.recycler_view).setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                // Resets page and rows and notifies at once so old rows vanish before the new page
                // arrives; setHasMore(true) re-enables load-more that an earlier short page turned
                // off.
                IncomeBillState.page = 0
                IncomeBillState.transactions.clear()
                IncomeBillState.adapter?.notifyDataSetChanged()
                setHasMore(true)
                viewModel.loadIncomeBills(this@IncomeBillFragment,  IncomeBillState.page,  IncomeBillState.month)
            }

            override fun onLoadMore() {
                // Page goes from 0 to 1 on the first load-more; refresh and loadMonth set it back
                // to 0.
                IncomeBillState.page = IncomeBillState.page+1
                viewModel.loadIncomeBills(this@IncomeBillFragment,  IncomeBillState.page,  IncomeBillState.month)
            }
        })



    }


    override fun onDestroyView() {
        super.onDestroyView()
        // With the adapter nulled, late replies only append to the list, and the next setup builds
        // a fresh adapter over it.
        IncomeBillState.adapter = null
    }


    companion object{
        val factory = IncomeBillFactory()
    }

    fun setHasMore(hasMore: Boolean) {
        // The safe call makes this a no-op once the view is gone, so replies after onDestroyView
        // do not throw; finishLoadMore works the same way.
        view?.findViewById<PullLoadMoreRecyclerView>(R.id.recycler_view)?.setHasMore(hasMore)
    }

    fun addTransactions(data: java.util.ArrayList<WalletBill.Transaction>)
    {
        if (data.size > 0) {
            IncomeBillState.transactions.addAll(data)
            IncomeBillState.adapter?.data = IncomeBillState.transactions
            IncomeBillState.adapter?.notifyDataSetChanged()
        }
    }

    fun finishLoadMore() {
        view?.findViewById<PullLoadMoreRecyclerView>(R.id.recycler_view)?.setPullLoadMoreCompleted()
    }

    fun loadMonth(month: String) {
        // Same reset as pull-to-refresh, plus storing the month so later load-more and refresh
        // calls keep using it.
        IncomeBillState.month = month
        IncomeBillState.page = 0
        IncomeBillState.transactions.clear()
        IncomeBillState.adapter?.notifyDataSetChanged()
        setHasMore(true)
        loadPage(IncomeBillState.page, IncomeBillState.month)
    }
    fun loadPage(page: Int, month: String) {
        // pageSize 20 must match the 20 tested in handleResult, which decides when paging stops.
        val params: MutableMap<String, String> = HashMap<String, String>()
        val walletId: String = SharePreUtil.getInstance(activity).getWalletId()
        params["walletId"] = walletId
        params["merchantId"] = Constants.merchantId
        params["pageSize"] = "20"
        params["pageIndex"] = page.toString() + ""
        params["tradeType"] = ""
        params["direction"] = "INCREASE"
        params["month"] = month.toString() + ""
        val mCoreManager: CoreManager = CoreManager.getInstance(activity)
        // The access token comes from the current session held by CoreManager and is sent with the
        // other request params.
        params["access_token"] = mCoreManager.getSelfStatus().accessToken

        HttpClient.get()
            .url(mCoreManager.config.billListUrl)
            .params(params)
            .build()
            .execute(object : JsonCallback<String>(String::class.java) {
                override fun onResponse(result: ObjectResult<String>?) {
                    handleResult(result)
                }
                override fun onError(call: Call, e: java.lang.Exception) {
                   // On failure only the indicator stops; page, rows and hasMore stay as they
                   // were.
                   finishLoadMore()
                }

                fun handleResult(result: ObjectResult<String>?) {
                    val walletBill: WalletBill? = JSON.parseObject(result?.getData().toString(), WalletBill::class.java)
                    // Runs before any check so the indicator stops even when walletBill or its
                    // pageData is null.
                    finishLoadMore()
                    if (walletBill != null && walletBill.pageData != null) {
                        // A short page ends paging: 13 rows turns load-more off, while exactly 20
                        // leaves it on, so the next load may come back empty.
                        if (walletBill.pageData.size < 20) {
                            setHasMore(false)
                        }
                        // page here is the loadPage argument captured by this callback, not
                        // IncomeBillState.page.
                        if (walletBill.pageData.size > 0) {
                            addTransactions(walletBill.pageData)
                        } else {
                            // An empty later page keeps the rows already loaded.
                            if (page == 0) IncomeBillState.transactions.clear()
                            IncomeBillState.adapter?.data = IncomeBillState.transactions
                            IncomeBillState.adapter?.notifyDataSetChanged()

                        }
                    }
                }
            })
    }



}
