/*
 * Shows a paged transaction list through BillListViewModel, with paging state kept in the
 * singleton ExpenseBillState. Setup clears that state, requests page 0 and builds a BillAdapter
 * over the shared list; load-more increments the page and requests again. The view model gets this
 * fragment and answers through addTransactions, setHasMore and finishLoadMore, which all use
 * requireView and so expect the view to exist.
 */
package app.wallet.databinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.fenretix.sdk.wepay.ui.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.sk.weichat.R
import com.sk.weichat.bean.WalletBill

class ExpenseBillFragment : Fragment() {
    private lateinit var viewModel: BillListViewModel


    class ExpenseBillFactory {
        /**
         * Puts type into the arguments bundle under "type"; no other state is set.
         */
        fun newInstance(type: Int): ExpenseBillFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val withArguments = ExpenseBillFragment()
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
        viewModel = ViewModelProviders.of(this).get(BillListViewModel::class.java)
        ExpenseBillState.transactions.clear()
        // Reset before loading so page 0 is requested and rows from an earlier instance are
        // dropped.
        ExpenseBillState.page = 0
        viewModel.loadBills(this, ExpenseBillState.page)

        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.recycler_view).setLinearLayout()
        // Built on the same list object addTransactions grows; a call to addTransactions while the
        // adapter is still null only appends to the list, which this adapter then shows.
        ExpenseBillState.adapter = BillAdapter(activity?.applicationContext!!, ExpenseBillState.transactions)
        ExpenseBillState.adapter?.setOnItemClickListener(ExpenseBillClickListener)
        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.recycler_view).pullRefreshEnable = true
        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.recycler_view).setHasMore(true)

        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.recycler_view).setAdapter(ExpenseBillState.adapter)
        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.recycler_view).setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                // Pull-to-refresh just ends the indicator; page and rows are kept.
                requireView().findViewById<PullLoadMoreRecyclerView>(R.id.recycler_view).setPullLoadMoreCompleted()
            }
            override fun onLoadMore() {
                // Page 0 becomes 1 on the first load-more, then 2, and so on.
                ExpenseBillState.page = ExpenseBillState.page+1
                viewModel.loadBills(this@ExpenseBillFragment, ExpenseBillState.page)
            }
        })



    }

    fun setHasMore(hasMore: Boolean) {
        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.recycler_view).setHasMore(hasMore)
    }

    fun finishLoadMore() {
        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.recycler_view).setPullLoadMoreCompleted()
    }

    fun addTransactions(data: java.util.ArrayList<WalletBill.Transaction>)
    {
        // An empty batch changes nothing, so the adapter's type is set to 4 only once rows arrive.
        if (data.size > 0) {
            ExpenseBillState.transactions.addAll(data)
            ExpenseBillState.adapter?.data = ExpenseBillState.transactions
            ExpenseBillState.adapter?.type=4
            ExpenseBillState.adapter?.notifyDataSetChanged()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object{
        val factory = ExpenseBillFactory()
    }
}
