package app.wallet.databinding

import android.view.View

/**
 * This click handler is shared by every AllBillFragment2 adapter and checks positions against
 * AllBillState2.
 */
internal object AllBillClickListener :BaseItemAdapter.OnItemClickListener{
    override fun onItemClick(view: View?, position: Int) {
        if (position < AllBillState2.transactions.size) {

        }
    }
}
