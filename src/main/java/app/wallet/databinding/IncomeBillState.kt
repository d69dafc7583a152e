/*
 * Process-wide page, loaded rows, live adapter and selected month for IncomeBillFragment.
 */
package app.wallet.databinding

import com.sk.weichat.bean.WalletBill

object IncomeBillState {
    var page = 0
    var transactions: java.util.ArrayList<WalletBill.Transaction> = java.util.ArrayList<WalletBill.Transaction>()
    var adapter: BillAdapter? = null
    var month = ""
}
