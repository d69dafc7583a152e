/*
 * Runs the withdraw screen through data-bound fields. sure checks the typed amount against the
 * limit from the intent and against the balance, then posts a pre-order to the withdraw URL and
 * opens the WalletPay flow with the returned wallet id and token. When the WalletPay callback
 * reports SUCCESS or PROCESS, the saved requestId is sent to the query URL again and again until
 * the order leaves INIT. A finished order opens EndingActivity and closes this screen. The
 * pre-order must set requestId before queryOrderStatus runs.
 */
package app.wallet.databinding

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.databinding.ObservableField
import com.alibaba.fastjson.JSON
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.net.bean.AuthType
import com.fenretix.sdk.wepay.net.bean.AuthTypeName
import com.fenretix.sdk.wepay.utlis.LogUtil
import com.welmebex.wepay.ui.activity.EndingActivity
import com.welmebex.wepay.ui.activity.WithdrawActivity
import com.sk.weichat.bean.WalletRechargeHistory
import com.sk.weichat.bean.WalletResult
import com.sk.weichat.ui.base.CoreManager
import com.sk.weichat.util.ToastUtil
import com.sk.weichat.view.SelectionFrame
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult
import okhttp3.Call
import java.math.BigDecimal

class WithdrawPresenter(private val activity: WithdrawActivity) {
    /**
     * Observable values read by the layout; sure reads amount back as text and parses it several
     * times.
     */
    val amount = ObservableField("")
    val nextText = ObservableField("下一步")
    val balance = ObservableField("")
    val tip = ObservableField("")
    val remark = ObservableField("")
    /**
     * True while a pre-order or status query is running; the network error branches set it back to
     * false.
     */
    val loading = ObservableField(false)
    /**
     * Filled from the pre-order response and sent by queryOrderStatus, so it stays empty until a
     * pre-order succeeds.
     */
    private var requestId: String = ""

    fun initAmount(view: View) {
        // Uses the same intent extra that sure treats as the upper limit.
        amount.set(activity.intent.getStringExtra("amount"))
    }

    /**
     * Each check that fails returns early with a toast or a dialog, before any request is sent.
     */
    fun sure(view: View) {
        // Start time, used only to log how long the pre-order took.
        val start = System.currentTimeMillis()
        LogUtil.d(
            AuthTypeName.valueOf(AuthType.WITHHOLDING.name).code + "的业务开始时间:" + start
        )
        // The amount passed in the intent is the upper limit. BigDecimal compares exact decimals,
        // and empty or non-numeric text ends here with a toast.
        val typed = amount.get().toString().toBigDecimalOrNull()
        if (typed == null) {
            ToastHelper.showToast(activity.applicationContext, "请输入正确的金额")
            return
        }
        // Example: with a limit of 50.00 and a typed 50.5, 50.00 < 50.5 is true, so the withdrawal
        // is refused; a typed 50 passes.
        if (BigDecimal(activity.intent.getStringExtra("amount")) < typed) {
            ToastHelper.showToast(activity.applicationContext, "提现金额超出零钱余额")
            return
        }
        // Converted to Float only for the sign check; a zero or negative balance shows the
        // minimum-amount dialog instead of a toast.
        val balanceFloat = BigDecimal(balance.get().toString()).toFloat()
        if (balanceFloat <= 0.0f) {
            showMinAmountDialog()
            return
        }
        // This local hides the amount field, so later code reaches the field through this.amount.
        // Example: 9.99 is below 10 and is refused, while 10 passes.
        val amount = BigDecimal(amount.get().toString()).toFloat()
        if (amount < 10) {
            ToastHelper.showToast(activity.applicationContext, "最小提现金额为10元")
            return
        }
        loading.set(true)
        val params = HashMap<String, String>()
        val walletId: String = SharePreUtil.getInstance(activity).walletId
        params["walletId"] = walletId
        params["currency"] = "CNY"
        params["remark"] = remark.get().toString()
        val coreManager = CoreManager.getInstance(activity)
        params["access_token"] = coreManager.selfStatus.accessToken
        // 提现金额
        params["amount"] = "" + BigDecimal(this.amount.get().toString())
        val walletPay = WalletPay.getInstance()
        // 此次请求走随机键盘还是普通键盘
        walletPay.setIsRandomKeyboard(false);
        walletPay.init(activity)
        // Set before the pre-order so that the outcome of evoke reaches it; SUCCESS or PROCESS
        // starts polling with the saved requestId, and any other status only clears loading.
        walletPay.setWalletPayCallback { source, status, errorMessage ->
            when (status) {
                "SUCCESS", "PROCESS" -> {
                    activity.showLoadingDialog()
                    queryOrderStatus()
                }

                else -> {
                    loading.set(false)
                }
            }
        }
        // Hidden again in both branches of the response and in onError.
        activity.showLoadingDialog()
        HttpClient.post().url(coreManager.config.withdrawUrl).params(params).build()
            .execute(object : JsonCallback<String>(String::class.java) {
                override fun onError(call: Call, e: Exception) {
                    activity.hideLoadingDialog()
                    loading.set(false)
                    ToastUtil.showToast(activity, e.message)
                }
                override fun onResponse(result: ObjectResult<String>) {
                    val walletResult =
                        JSON.parseObject(result?.data.toString(), WalletResult::class.java)
                    // When the data does not parse to a WalletResult, the server's message is
                    // shown and no payment is started.
                    if (walletResult != null) {
                        requestId = walletResult.requestId
                        activity.hideLoadingDialog()
                        loading.set(false)
                        LogUtil.d(
                            AuthTypeName.valueOf(AuthType.WITHHOLDING.name).code + "的业务预下单的总时间:" + (System.currentTimeMillis() - start)
                        )
                        // Hands the merchant id, wallet id and token to WalletPay with the
                        // WITHHOLDING type; its result arrives in the callback set above.
                        walletPay.evoke(
                            Constants.merchantId,
                            walletResult.walletId,
                            walletResult.token,
                            AuthType.WITHHOLDING.name
                        )
                    } else {
                        activity.hideLoadingDialog()
                        ToastUtil.showToast(activity, result?.resultMsg)
                    }
                }
            })
    }

    private fun showMinAmountDialog() {
        // Only the cancel action closes this frame; see FrameDismissListener.
        val selectionFrame = SelectionFrame(activity)
        selectionFrame.setContent(
            "提示", "最低提现金额为10元", FrameDismissListener(selectionFrame)
        )
        selectionFrame.show()
    }

    private fun queryOrderStatus() {
        val coreManager = CoreManager.getInstance(activity)
        val params = HashMap<String, String>()
        params["access_token"] = coreManager.selfStatus.accessToken
        // The id saved from the pre-order response ties this query to that order.
        params["requestId"] = requestId
        HttpClient.post().url(coreManager.config.withdrawQueryUrl).params(params).build()
            .execute(object : JsonCallback<String>(String::class.java) {
                override fun onError(call: Call, e: Exception) {
                    activity.hideLoadingDialog()
                    loading.set(false)
                    ToastUtil.showToast(activity, e.message)
                }
                override fun onResponse(result: ObjectResult<String>) {
                    val withdrawOrder =
                        JSON.parseObject(result?.data.toString(), WalletRechargeHistory::class.java)
                    withdrawOrder?.apply {
                        if (this.orderStatus != null) {
                            Log.e("提现失败?", this.orderStatus.toString())
                            // INIT means the order is still pending: the query is sent again at
                            // once with no delay, so polling goes on until the status changes or a
                            // request fails.
                            when (this.orderStatus) {
                                "SUCCESS", "PROCESS" -> {
                                    activity.hideLoadingDialog()
                                    // The amount passed on is the order's amount turned into a
                                    // double and then text, so "10.50" becomes "10.5".
                                    activity.startActivity(
                                        Intent(
                                            activity.applicationContext, EndingActivity::class.java
                                        ).putExtra("type", 2)
                                            .putExtra("amount", "" + BigDecimal(this.amount)
                                                .toDouble())
                                    )
                                    activity.finish()
                                }

                                "INIT" -> queryOrderStatus()
                                else -> {
                                    activity.hideLoadingDialog()
                                    loading.set(false)
                                    ToastHelper.showToast(activity.applicationContext, "提现失败")
                                }
                            }
                        }
                    }
                    // An answer without an order status ends the wait with the server's message.
                    if (withdrawOrder?.orderStatus == null) {
                        activity.hideLoadingDialog()
                        loading.set(false)
                        ToastUtil.showToast(activity, result?.resultMsg)
                    }
                }
            })
    }

    fun release() {

    }

    /**
     * Cancel dismisses the frame, while onConfirmClick is empty.
     */
    private class FrameDismissListener(private val frame: SelectionFrame) : SelectionFrame.OnFrameClickListener {
        /**
         * 关闭对话框
         */
        override fun onCancelClick() {
            frame.dismiss()
        }

        override fun onConfirmClick() {}

    }
}
