/*
 * Inflates the layout through data binding, sets the toolbar title, and binds a view model built
 * on this activity.
 */
package com.welmebex.wepay.ui.activity

import android.widget.TextView

import androidx.databinding.DataBindingUtil

import app.wallet.databinding.ActivityAcceptBinding
import app.wallet.databinding.AcceptViewModel

import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.sk.weichat.R

/**
 * Looks up the state of an order or a transfer by its request id.
 */
class AcceptActivity : BaseActivity() {
    var binding: ActivityAcceptBinding? = null

    override fun setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_accept)
    }

    override fun initActionBar() {
        findViewById<TextView>(R.id.webox_toolbar_name).text = "收款"
        super.initActionBar()
    }

    override fun fetchData() {
        // If no binding was stored, ?. leaves the view model unset.
        binding?.viewModel = AcceptViewModel(this)
    }
}
