/*
 * Inflates the refund layout through data binding, sets the toolbar title, and binds a refund
 * presenter built on this activity.
 */
package com.welmebex.wepay.ui.activity

import android.widget.TextView

import androidx.databinding.DataBindingUtil

import app.wallet.databinding.ActivityOrderRefundBinding
import app.wallet.databinding.RefundPresenter

import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.sk.weichat.R

/**
 * Refunds a paid order, named by its serial number.
 */
class OrderRefundActivity : BaseActivity() {
    var binding: ActivityOrderRefundBinding? = null

    override fun setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_refund)
    }

    override fun initActionBar() {
        findViewById<TextView>(R.id.webox_toolbar_name).text = "订单退款"
        super.initActionBar()
    }

    override fun fetchData() {
        // Uses the generated setter directly; with no stored binding, no presenter is attached.
        binding?.setViewModel(RefundPresenter(this))
    }
}
