/*
 * Shows a paged list of transactions in a pull-to-load list. onActivityCreated resets
 * AllMonthsBillState, asks AllMonthsBillViewModel for page 0 and builds a BillAdapter over the
 * shared transactions list; each load-more raises the page and asks again. The view model is
 * passed this fragment, and addTransactions, setHasMore and finishLoadMore are the methods it can
 * call back with results. Because the list, page and adapter live in a singleton, every instance
 * reads and writes the same state.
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

/**
 * Lists all transactions. Paging state lives in AllMonthsBillState and is shared across instances.
 */
class AllMonthsBillFragment : Fragment() {
    private lateinit var viewModel: AllMonthsBillViewModel


    class AllBillFactory {
        /**
         * Stores type in the arguments bundle under "type", so the framework restores it when it
         * re-creates the fragment.
         */
        fun newInstance(type: Int): AllMonthsBillFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val withArguments = AllMonthsBillFragment()
            withArguments.arguments = bundle
            return withArguments
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.all_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(AllMonthsBillViewModel::class.java)
        // Clearing the list and zeroing the page before the first load keeps rows from an earlier
        // instance out of this one.
        AllMonthsBillState.transactions.clear()
        AllMonthsBillState.page = 0
        viewModel.loadBills(this, AllMonthsBillState.page)

        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.all_recycler_view).setLinearLayout()
        // The adapter gets the same list object that addTransactions appends to, so new rows show
        // once notifyDataSetChanged runs.
        AllMonthsBillState.adapter = BillAdapter(activity?.applicationContext!!, AllMonthsBillState.transactions)
        AllMonthsBillState.adapter?.setOnItemClickListener(AllBillClickListener)
        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.all_recycler_view).pullRefreshEnable = true
        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.all_recycler_view).setHasMore(true)

        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.all_recycler_view).setAdapter(AllMonthsBillState.adapter)
        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.all_recycler_view).setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                // Refresh only stops the indicator; it does not reload anything.
                requireView().findViewById<PullLoadMoreRecyclerView>(R.id.all_recycler_view).setPullLoadMoreCompleted()
            }
            override fun onLoadMore() {
                // The page goes up before the request, so the first load-more asks for page 1, the
                // next for page 2.
                AllMonthsBillState.page = AllMonthsBillState.page+1
                viewModel.loadBills(this@AllMonthsBillFragment, AllMonthsBillState.page)
            }
        })



    }

    fun setHasMore(hasMore: Boolean) {
        // requireView throws IllegalStateException if this is called while the fragment has no
        // view, and so does finishLoadMore.
        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.all_recycler_view).setHasMore(hasMore)
    }

    fun finishLoadMore() {
        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.all_recycler_view).setPullLoadMoreCompleted()
    }

    fun addTransactions(data: java.util.ArrayList<WalletBill.Transaction>)
    {
        // An empty batch changes nothing; otherwise rows are appended, the adapter's type is set
        // to 5 and the whole list is redrawn.
        if (data.size > 0) {
            AllMonthsBillState.transactions.addAll(data)
            AllMonthsBillState.adapter?.data = AllMonthsBillState.transactions
            AllMonthsBillState.adapter?.type=5
            AllMonthsBillState.adapter?.notifyDataSetChanged()
        }
    }


    /**
     * AllMonthsBillState.adapter stays set here; the next onActivityCreated replaces it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object{
        val factory = AllBillFactory()
    }

}
