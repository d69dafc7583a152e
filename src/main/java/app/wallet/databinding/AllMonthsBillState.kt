package app.wallet.databinding

import com.sk.weichat.bean.WalletBill

/**
 * Paging state shared by all AllMonthsBillFragment instances for the process lifetime.
 */
object AllMonthsBillState {
    var page = 0
    var transactions: java.util.ArrayList<WalletBill.Transaction> = java.util.ArrayList<WalletBill.Transaction>()
    var adapter: BillAdapter? = null
}
