/*
 * Extension that lets any Context show a short toast with the given text.
 */
package app.wallet.databinding

import android.content.Context
import android.widget.Toast

fun Context.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
