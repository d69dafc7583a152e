/*
 * fetchData fills the header with the name extra, attaches RecordAdapter to the list and loads
 * once. loadRecords asks the bill list URL from CoreManager's config for the wallet's REDPACKET
 * entries, first page of 20, and replaces records with the result. The adapter reads records
 * directly, and a tapped row opens an AlertDialog built from that record.
 */
package com.welmebex.wepay.ui.activity

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.wallet.databinding.ActivityRedPacketBinding
import app.wallet.databinding.ActivityRedPacketDetailsBinding
import app.wallet.databinding.ActivityRedPacketsBinding
import app.wallet.databinding.Constants
import app.wallet.databinding.HttpClient
import app.wallet.databinding.JsonCallback

import com.alibaba.fastjson.JSON
import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.sk.weichat.R
import com.sk.weichat.bean.WalletBill
import com.sk.weichat.ui.base.CoreManager
import com.sk.weichat.util.ToastUtil
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult

import okhttp3.Call

/**
 * The red packets sent from the wallet, from its bills; a row shows its details.
 */
class RedPacketsActivity : BaseActivity() {
    var binding: ActivityRedPacketsBinding? = null
    /**
     * Filled by loadRecords and read by RecordAdapter.
     */
    private val records = ArrayList<WalletBill.Transaction>()

    override fun setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_red_packets)
    }

    override fun initActionBar() {
        findViewById<TextView>(R.id.webox_toolbar_name).text = "红包记录"
        super.initActionBar()
    }

    override fun fetchData() {
        val binding = binding ?: return
        // A missing name extra leaves only the suffix.
        binding.rpName.text = "${intent.getStringExtra("name") ?: ""}的红包"
        binding.rpRecords.layoutManager = LinearLayoutManager(this)
        binding.rpRecords.adapter = RecordAdapter()
        loadRecords()
    }

    private fun loadRecords() {
        val params = HashMap<String, String>()
        params["walletId"] = Constants.walletId
        params["merchantId"] = Constants.merchantId
        // Only page 0, with 20 rows, is requested; no later page is fetched.
        params["pageSize"] = "20"
        params["pageIndex"] = "0"
        params["tradeType"] = "REDPACKET"
        params["month"] = ""
        val coreManager = CoreManager.getInstance(this)
        showLoadingDialog()
        HttpClient.get().url(coreManager.config.billListUrl).params(params).build()
            .execute(object : JsonCallback<String>(String::class.java) {
                override fun onResponse(result: ObjectResult<String>?) {
                    hideLoadingDialog()
                    // The payload arrives as a string and is parsed a second time into WalletBill.
                    val bill = JSON.parseObject(result?.data.toString(), WalletBill::class.java)
                    // The list is cleared before adding, so a reload replaces the rows; a null
                    // bill or pageData leaves the list empty.
                    records.clear()
                    bill?.pageData?.let { records.addAll(it) }
                    // The whole list is redrawn, since rows may have changed anywhere.
                    binding?.rpRecords?.adapter?.notifyDataSetChanged()
                }

                override fun onError(call: Call?, e: Exception?) {
                    hideLoadingDialog()
                    // On error, the earlier records stay as they are.
                    ToastUtil.showNetError(this@RedPacketsActivity)
                }
            })
    }

    private fun showDetails(record: WalletBill.Transaction) {
        // Inflated without a parent; the AlertDialog takes the view.
        val details = ActivityRedPacketDetailsBinding.inflate(LayoutInflater.from(this), null, false)
        details.rpDetailAmount.text = "¥" + record.amountYuan
        // A null count shows as "-", and a null received count shows as "0".
        details.rpDetailCount.text = "共${record.redPacketCount ?: "-"}个"
        details.rpDetailReceived.text = "已领取${record.redPacketReceiveCount ?: "0"}个"
        details.rpDetailTime.text = record.createDateTimeText
        details.rpDetailStatus.text = record.status
        AlertDialog.Builder(this).setView(details.root).show()
    }

    /**
     * Keeps the row binding so onBindViewHolder reaches its views without lookups.
     */
    private inner class RecordHolder(val row: ActivityRedPacketBinding) : RecyclerView.ViewHolder(row.root)

    private inner class RecordAdapter : RecyclerView.Adapter<RecordHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RecordHolder(ActivityRedPacketBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * Reads records directly, so the count follows loadRecords once notifyDataSetChanged runs.
         */
        override fun getItemCount() = records.size

        override fun onBindViewHolder(holder: RecordHolder, position: Int) {
            val record = records[position]
            holder.row.rpRowAmount.text = "¥" + record.amountYuan
            holder.row.rpRowCount.text = "${record.redPacketCount ?: "-"}个"
            holder.row.rpRowTime.text = record.createDateTimeText
            // The click opens the record captured at this bind; a rebind to another position sets
            // a new listener.
            holder.row.root.setOnClickListener { showDetails(record) }
        }
    }
}
