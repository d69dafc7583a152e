/*
 * Inflates the recharge layout through data binding, sets the toolbar title, and binds a recharge
 * presenter built on this activity.
 */
package com.welmebex.wepay.ui.activity

import android.widget.TextView

import androidx.databinding.DataBindingUtil

import app.wallet.databinding.ActivityRechargeBinding
import app.wallet.databinding.RechargePresenter

import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.sk.weichat.R

/**
 * Recharges the change balance from a bank card through the wallet SDK.
 */
class RechargeActivity : BaseActivity() {
    var binding: ActivityRechargeBinding? = null

    override fun setContentView() {
        // The binding is kept in a nullable field that fetchData reads later; if it is null, no
        // presenter is attached.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recharge)
    }

    override fun initActionBar() {
        findViewById<TextView>(R.id.webox_toolbar_name).text = "充值"
        super.initActionBar()
    }

    override fun fetchData() {
        binding?.viewModel = RechargePresenter(this)
    }
}
