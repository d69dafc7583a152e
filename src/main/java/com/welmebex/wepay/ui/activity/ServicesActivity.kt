/*
 * Shows a fixed list of wallet services in a vertical list and answers a tap with a toast naming
 * that entry. The layout is set in setContentView and the title in initActionBar. fetchData then
 * builds the list, and the adapter and the click handler both read the same items list.
 */
package com.welmebex.wepay.ui.activity

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.wallet.databinding.BaseItemAdapter
import app.wallet.databinding.ServiceAdapter
import app.wallet.databinding.ToastHelper

import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.sk.weichat.R
import com.welmebex.wepay.net.bean.ServiceBean

/**
 * The wallet's value-added services, one button each.
 */
class ServicesActivity : BaseActivity() {
    /**
     * The adapter and the click handler share this list, so a position reported by the adapter
     * indexes straight into it.
     */
    private val items: MutableList<ServiceBean> = mutableListOf(
        ServiceBean("REAL_NAME", "实名认证"),
        ServiceBean("BANK_CARD", "银行卡管理"),
        ServiceBean("PAY_PASSWORD", "支付密码"),
        ServiceBean("BILL", "账单查询")
    )

    override fun setContentView() {
        setContentView(R.layout.activity_services)
    }

    override fun initActionBar() {
        findViewById<TextView>(R.id.webox_toolbar_name).text = "服务"
        super.initActionBar()
    }

    override fun fetchData() {
        val list = findViewById<RecyclerView>(R.id.services_list)
        list.layoutManager = LinearLayoutManager(this)
        val adapter = ServiceAdapter(this, items)
        adapter.setOnItemClickListener(object : BaseItemAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // position comes from the adapter built on items, so it stays in range as long as
                // the list is not changed after the adapter receives it.
                ToastHelper.showToast(this@ServicesActivity, items[position].name)
            }
        })
        list.adapter = adapter
    }
}
