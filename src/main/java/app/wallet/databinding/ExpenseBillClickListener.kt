/*
 * Click handler set on ExpenseBillFragment's adapter; compares the position with the size of
 * ExpenseBillState.transactions.
 */
package app.wallet.databinding

import android.view.View

internal object ExpenseBillClickListener :BaseItemAdapter.OnItemClickListener{
    override fun onItemClick(view: View?, position: Int) {
        if (position < ExpenseBillState.transactions.size) {

        }
    }
}
