/*
 * Shows short toasts one at a time: each call cancels the toast left from the previous call before
 * showing its own.
 */
package app.wallet.databinding

import android.content.Context
import android.widget.Toast

object ToastHelper {
    /**
     * Shared by all callers because the object is a singleton, so a toast from any screen is
     * replaced by the next one.
     */
    private var currentToast: Toast? = null

    fun showToast(
        context: Context,
        text: String
    ) {
        // 移除旧Toast
        currentToast?.let {
            it.cancel()
            currentToast = null
        }
        // 显示新Toast
        currentToast = Toast.makeText(context, text, Toast.LENGTH_SHORT).apply {
            show()
        }
    }
}
