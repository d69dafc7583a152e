/*
 * Process-wide page, list, adapter and month filter that CostBillFragment shares across instances.
 */
package app.wallet.databinding

import com.sk.weichat.bean.WalletBill

object CostBillState {
    var page: Int = 0
    var adapter: BillAdapter? = null
    var transactions= ArrayList<WalletBill.Transaction>()
    var month:String="";//月份
}
