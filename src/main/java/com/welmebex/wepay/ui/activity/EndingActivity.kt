/*
 * Reads the type, amount and detail extras once in fetchData and fills the bound views; the done
 * button closes the screen.
 */
package com.welmebex.wepay.ui.activity

import androidx.databinding.DataBindingUtil

import app.wallet.databinding.ActivityEndingBinding

import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.sk.weichat.R

/**
 * The result of a finished business: type 1 recharge, 2 withdrawal, 3 transfer, 4 red packet,
 * 5 order payment; the amount in yuan and a detail line.
 */
class EndingActivity : BaseActivity() {
    var binding: ActivityEndingBinding? = null

    override fun setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ending)
    }

    override fun fetchData() {
        // Nothing is filled if no binding was stored.
        val binding = binding ?: return
        // Any type outside 1 to 5, including a missing extra (which reads as 0), gets the generic
        // title.
        binding.endingTitle.text = when (intent.getIntExtra("type", 0)) {
            1 -> "充值成功"
            2 -> "提现成功"
            3 -> "转账成功"
            4 -> "红包已发出"
            5 -> "支付成功"
            else -> "完成"
        }
        binding.endingAmount.text = "¥" + intent.getStringExtra("amount")
        val targetWalletId = intent.getStringExtra("targetWalletId")
        // The description extra wins; without it, a targetWalletId gives the wallet line, and with
        // neither, the detail is empty.
        binding.endingDetail.text = intent.getStringExtra("description")
            ?: if (targetWalletId != null) "收款钱包 $targetWalletId" else ""
        binding.endingDone.setOnClickListener { finish() }
    }
}
