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
 * Lists all transactions. Paging state lives in AllBillState2 and is shared across instances.
 */
class AllBillFragment2 : Fragment() {
    private lateinit var viewModel: BillViewModel3


    class AllBillFactory {
        fun newInstance(type: Int): AllBillFragment2 {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val withArguments = AllBillFragment2()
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
        viewModel = ViewModelProviders.of(this).get(BillViewModel3::class.java)
        // Clears rows left by an earlier instance before page 0 is requested.
        AllBillState2.transactions.clear()
        AllBillState2.page = 0
        viewModel.loadBills(this, AllBillState2.page)

        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.all_recycler_view).setLinearLayout()
        AllBillState2.adapter = BillAdapter(activity?.applicationContext!!, AllBillState2.transactions)
        AllBillState2.adapter?.setOnItemClickListener(AllBillClickListener)
        // Pull-to-refresh is enabled, and more pages are assumed until setHasMore(false) is
        // called.
        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.all_recycler_view).pullRefreshEnable = true
        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.all_recycler_view).setHasMore(true)

        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.all_recycler_view).setAdapter(AllBillState2.adapter)
        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.all_recycler_view).setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                // A refresh only stops the indicator. It neither reloads nor resets the page
                // index.
                requireView().findViewById<PullLoadMoreRecyclerView>(R.id.all_recycler_view).setPullLoadMoreCompleted()
            }
            override fun onLoadMore() {
                // The next page index is stored before the request, and the view model receives
                // this fragment with it.
                AllBillState2.page = AllBillState2.page+1
                viewModel.loadBills(this@AllBillFragment2, AllBillState2.page)
            }
        })



    }

    fun setHasMore(hasMore: Boolean) {
        // requireView throws if this runs after the view is destroyed.
        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.all_recycler_view).setHasMore(hasMore)
    }

    fun finishLoadMore() {
        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.all_recycler_view).setPullLoadMoreCompleted()
    }

    fun addTransactions(data: java.util.ArrayList<WalletBill.Transaction>)
    {
        if (data.size > 0) {
            AllBillState2.transactions.addAll(data)
            AllBillState2.adapter?.data = AllBillState2.transactions
            // The adapter type changes only when rows arrive, so an empty batch leaves it as it
            // was.
            AllBillState2.adapter?.type=5
            AllBillState2.adapter?.notifyDataSetChanged()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object{
        val factory = AllBillFactory()
    }

}
