/*
 * Binds an order-pay presenter to the layout and lets the spinner set the presenter's payType,
 * which is stored as an enum name string.
 */
package com.welmebex.wepay.ui.activity

import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import app.wallet.databinding.OrderPayBinding
import app.wallet.databinding.OrderPayPresenter

import com.fenretix.sdk.wepay.net.bean.AuthType
import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.sk.weichat.R

/**
 * Pays an order online (ONLINEPAY) or through the wallet app (APP_PAY), as the spinner picks.
 */
class OrderPayActivity : BaseActivity() {
    var binding: OrderPayBinding? = null

    override fun setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_pay)
    }

    override fun initActionBar() {
        findViewById<TextView>(R.id.webox_toolbar_name).text = "订单支付"
        super.initActionBar()
    }

    override fun fetchData() {
        val presenter = OrderPayPresenter(this)
        // The presenter is built first, but nothing is bound or wired if no binding was stored.
        val binding = binding ?: return
        binding.viewModel = presenter
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 1 picks APP_PAY; every other position, 0 and 2 included, picks
                // ONLINEPAY.
                presenter.payType = if (position == 1) AuthType.APP_PAY.name else AuthType.ONLINEPAY.name
            }

            // With nothing selected, payType keeps its last value.
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }
}
