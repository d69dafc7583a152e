/*
 * Inflates the layout through data binding, sets the toolbar title, then binds a view model and
 * starts its account load.
 */
package com.welmebex.wepay.ui.activity

import android.widget.TextView

import androidx.databinding.DataBindingUtil

import app.wallet.databinding.AccountViewModel
import app.wallet.databinding.ActivityAccountBinding

import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.sk.weichat.R

/**
 * The wallet account's checks (real name, pay password) as the wallet server reports them.
 */
class AccountActivity : BaseActivity() {
    var binding: ActivityAccountBinding? = null

    override fun setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account)
    }

    override fun initActionBar() {
        findViewById<TextView>(R.id.webox_toolbar_name).text = "账户"
        super.initActionBar()
    }

    override fun fetchData() {
        val viewModel = AccountViewModel(this)
        binding?.viewModel = viewModel
        // The view model is bound before loadAccountInfo runs, so the layout already holds the
        // instance the load works on; with no binding, the load still runs.
        viewModel.loadAccountInfo()
    }
}
