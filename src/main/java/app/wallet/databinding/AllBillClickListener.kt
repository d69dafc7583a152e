package app.wallet.databinding

import android.view.View

/**
 * This click handler is shared by every AllMonthsBillFragment adapter and checks positions against
 * AllMonthsBillState.
 */
internal object AllBillClickListener :BaseItemAdapter.OnItemClickListener{
    override fun onItemClick(view: View?, position: Int) {
        if (position < AllMonthsBillState.transactions.size) {

        }
    }
}
