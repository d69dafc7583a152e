package com.welmebex.wepay.ui.activity

import android.widget.TextView

import androidx.databinding.DataBindingUtil

import app.wallet.databinding.ActivityWithdrawBinding
import app.wallet.databinding.WithdrawPresenter

import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.sk.weichat.R

/**
 * Withdraws change to a bank card; the extra "amount" is the balance shown by the hub.
 */
class WithdrawActivity : BaseActivity() {
    var binding: ActivityWithdrawBinding? = null
    private var presenter: WithdrawPresenter? = null

    override fun setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw)
    }

    override fun initActionBar() {
        findViewById<TextView>(R.id.webox_toolbar_name).text = "提现"
        super.initActionBar()
    }

    override fun fetchData() {
        // The hub passes "" or "--" while it has no balance; the presenter reads the extra as a number.
        if (intent.getStringExtra("amount")?.toBigDecimalOrNull() == null) {
            intent.putExtra("amount", "0")
        }
        val balance = intent.getStringExtra("amount")
        val presenter = WithdrawPresenter(this)
        presenter.balance.set(balance)
        presenter.tip.set("可提现零钱 ¥$balance")
        this.presenter = presenter
        binding?.setViewModel(presenter)
    }

    override fun onDestroy() {
        presenter?.release()
        super.onDestroy()
    }
}
