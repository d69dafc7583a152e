/*
 * Process-wide holder for the all-bills page, filter month, row list, adapter and views that
 * AllBillFragment uses.
 */
package app.wallet.databinding

import android.view.View
import android.widget.TextView

import com.sk.weichat.bean.WalletBill

object AllBillState {
    var page: Int = 0
    var adapter: BillAdapter? = null
    var month: String = "";//月份
    var transactions= ArrayList<WalletBill.Transaction>()
    var totalView: TextView?=null
    var rootView: View? = null
}
