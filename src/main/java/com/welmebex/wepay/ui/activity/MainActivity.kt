package com.welmebex.wepay.ui.activity

import android.widget.TextView

import androidx.databinding.DataBindingUtil

import app.wallet.databinding.ActivityMainBinding
import app.wallet.databinding.WalletMainViewModel

import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.sk.weichat.R
import com.sk.weichat.util.WalletUtil

/**
 * The wallet hub: the balance and one entry per wallet business.
 */
class MainActivity : BaseActivity() {
    var binding: ActivityMainBinding? = null
    private lateinit var viewModel: WalletMainViewModel

    override fun setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
    }

    override fun initActionBar() {
        findViewById<TextView>(R.id.webox_toolbar_name).text = intent.getStringExtra("name") ?: "钱包"
        super.initActionBar()
    }

    override fun fetchData() {
        viewModel = WalletMainViewModel(this)
        binding?.viewModel = viewModel
        viewModel.initWalletPay(0)
        // Recharge, withdrawal and bills go through the chat server, which names the wallet by the
        // id that the wallet status stores.
        WalletUtil.refreshWalletStatus(this)
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadBalance()
    }
}
