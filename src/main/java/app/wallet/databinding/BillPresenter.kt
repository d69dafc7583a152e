/*
 * Click handler for the bill screen that shows a short "sure" toast.
 */
package app.wallet.databinding

import android.view.View
import com.welmebex.wepay.ui.activity.BillActivity

class BillPresenter(private val activity: BillActivity) {

    fun sure(view:View){
        ToastHelper.showToast(activity, "sure")
    }
}
