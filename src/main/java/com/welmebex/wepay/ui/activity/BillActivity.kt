/*
 * fetchData writes the current year-month into the month label and copies that text into the three
 * bill states. It then creates the three fragments and adds them to one container, with only the
 * all-bills fragment visible. The tab labels switch the visible fragment through showTab, and the
 * month label passes all three fragments and the total label to WalletUtil's picker.
 */
package com.welmebex.wepay.ui.activity

import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import app.wallet.databinding.AllBillFragment
import app.wallet.databinding.AllBillState
import app.wallet.databinding.BillPresenter
import app.wallet.databinding.CostBillFragment
import app.wallet.databinding.CostBillState
import app.wallet.databinding.IncomeBillFragment
import app.wallet.databinding.IncomeBillState

import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.sk.weichat.R
import com.sk.weichat.util.WalletUtil

/**
 * Bills of the month in three tabs (all, income, expense); the month label opens a month picker.
 */
class BillActivity : BaseActivity() {
    var binding: ViewDataBinding? = null
    /**
     * These lateinit fields are set in fetchData, before any click listener that reads them
     * exists.
     */
    private lateinit var all: AllBillFragment
    private lateinit var income: IncomeBillFragment
    private lateinit var cost: CostBillFragment

    override fun setContentView() {
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_bill)
        // The binding is held as the generic ViewDataBinding, so the presenter goes in through
        // setVariable with id 1.
        binding?.setVariable(1, BillPresenter(this))
    }

    override fun initActionBar() {
        findViewById<TextView>(R.id.webox_toolbar_name).text = "账单"
        super.initActionBar()
    }

    override fun fetchData() {
        val tvMonth = findViewById<TextView>(R.id.tv_month)
        val tvTotal = findViewById<TextView>(R.id.tv_total)
        WalletUtil.setCurrentYearMonth(this, tvMonth)
        // The month is read back from the label, so the states get exactly the text shown.
        val month = tvMonth.text.toString()
        AllBillState.month = month
        IncomeBillState.month = month
        CostBillState.month = month
        all = AllBillFragment.create(0)
        income = IncomeBillFragment.factory.newInstance(1)
        cost = CostBillFragment.create(2)
        // Only the all-bills fragment is given the total label.
        all.setTotalView(tvTotal)
        // commitNow attaches all three fragments at once, before the tab listeners below can call
        // showTab.
        supportFragmentManager.beginTransaction()
            .add(R.id.bill_container, all)
            .add(R.id.bill_container, income)
            .add(R.id.bill_container, cost)
            .hide(income)
            .hide(cost)
            .commitNow()
        findViewById<TextView>(R.id.tab_all).setOnClickListener { showTab(all) }
        findViewById<TextView>(R.id.tab_income).setOnClickListener { showTab(income) }
        findViewById<TextView>(R.id.tab_cost).setOnClickListener { showTab(cost) }
        tvMonth.setOnClickListener {
            WalletUtil.showYearMonthPicker(this, tvMonth, all, income, cost, tvTotal)
        }
    }

    /**
     * One transaction shows the chosen tab and hides the other two, matched by identity; for
     * example, showTab(income) leaves only income visible and marks only tab_income as selected.
     */
    private fun showTab(tab: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        for (fragment in listOf(all, income, cost)) {
            if (fragment === tab) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commitNow()
        findViewById<TextView>(R.id.tab_all).isSelected = tab === all
        findViewById<TextView>(R.id.tab_income).isSelected = tab === income
        findViewById<TextView>(R.id.tab_cost).isSelected = tab === cost
    }
}
