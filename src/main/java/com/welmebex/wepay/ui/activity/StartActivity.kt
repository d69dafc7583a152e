/*
 * Binds a settings layout to a WalletStartModel. Each of six spinners is paired with one of the
 * model's string fields, so picking an entry writes its text into that field. setContentView must
 * run before fetchData, because fetchData needs the binding it creates.
 */
package com.welmebex.wepay.ui.activity

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField

import app.wallet.databinding.SettingsBinding
import app.wallet.databinding.WalletStartModel

import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.sk.weichat.R

/**
 * The launcher: the wallet id and the SDK's look; "sure" checks the wallet and opens the hub.
 */
class StartActivity : BaseActivity() {
    /**
     * Assigned by setContentView and null until then.
     */
    var binding: SettingsBinding? = null

    override fun setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_start)
    }

    override fun initActionBar() {
        findViewById<TextView>(R.id.webox_toolbar_name).text = "钱包"
        super.initActionBar()
    }

    override fun fetchData() {
        val model = WalletStartModel(this)
        // Returns early if setContentView has not run. Binding to a local lets the calls below use
        // it as non-null.
        val binding = binding ?: return
        binding.viewModel = model
        // Each call only installs a listener, and a field changes only when its spinner reports a
        // selection.
        select(binding.spinnerKeyboard, model.randomKeyboard)
        select(binding.spinnerIsOnlySupportBalance, model.onlySupportBalance)
        select(binding.spinnerColor, model.toolBarColor)
        select(binding.spinnerTitleTextColor, model.toolBarTextColor)
        select(binding.spinnerButtonColor, model.buttonColor)
        select(binding.spinnerButtonTextColor, model.buttonTextColor)
    }

    /** The picked entry of the spinner becomes the field's value. */
    private fun select(spinner: Spinner, field: ObservableField<String>) {
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Stores the entry's toString(), so the field holds the entry's text rather than
                // its index.
                field.set(spinner.getItemAtPosition(position).toString())
            }

            // With nothing selected, the field keeps its previous value.
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }
}
