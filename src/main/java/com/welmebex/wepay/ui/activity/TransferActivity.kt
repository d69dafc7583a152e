/*
 * Collects a transfer amount: the layout is inflated through data binding, the toolbar gets its
 * title, and then fetchData attaches a TransferModel and an input filter that keeps the amount
 * field a valid decimal with at most two fraction digits.
 */
package com.welmebex.wepay.ui.activity

import android.text.InputFilter
import android.text.Spanned
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingUtil

import app.wallet.databinding.TransferBinding
import app.wallet.databinding.TransferModel

import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.sk.weichat.R

class TransferActivity : BaseActivity() {
    /**
     * Stays null until setContentView runs, which is why later code reaches it with safe calls.
     */
    var binding : TransferBinding ?= null


    override fun setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transfer)
    }

    override fun initActionBar() {
        findViewById<TextView>(R.id.webox_toolbar_name).text = "转账"
        super.initActionBar()
    }

    override  fun fetchData(){
        binding?.viewModel = TransferModel(this)

        val editText = findViewById<AppCompatEditText>(R.id.amount)
        editText.setFilters(arrayOf<InputFilter>(object : InputFilter {
            override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {

                // 过滤首位，首位不能为“.”
                if (source.toString() == "." && dstart == 0 && dend == 0 && dest.toString().indexOf(".") == -1) {
                    // A "." typed at the start of text that has no point yet is rewritten as "0."
                    // ahead of the existing text, and the cursor is placed after "0.".
                    findViewById<AppCompatEditText>(R.id.amount).setText("0$source$dest")
                    findViewById<AppCompatEditText>(R.id.amount).setSelection(2)
                }

                // 小数点后最多两位，整数位不限制
                if (dest.toString().indexOf(".") != -1) {
                    // A length minus point index above 2 means two fraction digits already exist;
                    // for "12.34" that is 5-2=3, so typing at dstart 3 or 5 (5-3=2 and 5-5=0, both
                    // below 3) is refused, while typing at dstart 2 or earlier (3 or more) still
                    // adds integer digits.
                    if (dest?.length!! - dest.toString().indexOf(".") > 2) {
                        if (dest?.length!! - dstart < 3) {
                            return ""
                        }
                    }
                }
                // A second point is always refused.
                if (dest.toString().indexOf(".") != -1 && source.toString() == ".") {
                    return ""
                }
                // Null keeps the typed text as it is.
                return null
            }
        }))
    }
}
