/*
 * Drives the order payment screen. Its ObservableFields carry the form input and a loading flag
 * for data binding, and sure() turns them into a pre-order request whose returned token is handed
 * to WalletPay.evoke. Each request runs on the io thread and its reply is handled on the main
 * thread. Online pay registers a WalletPay callback that, on SUCCESS or PROCESS, polls
 * queryPayResult with the same params map, while app pay installs a do-nothing callback instead.
 * Polling shares the countdown and handler fields, and sure() resets countdown before each
 * attempt.
 */
package app.wallet.databinding

import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableField
import com.alibaba.fastjson.JSON
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.net.bean.AuthType
import com.fenretix.sdk.wepay.net.bean.AuthTypeName
import com.fenretix.sdk.wepay.utlis.LogUtil
import com.fenretix.sdk.wepay.utlis.ToastUtil
import com.welmebex.wepay.net.bean.ResponseBean
import com.welmebex.wepay.ui.activity.EndingActivity
import com.welmebex.wepay.ui.activity.OrderPayActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal

class OrderPayPresenter(private val activity: OrderPayActivity) {

    /**
     * Amount in yuan as typed; sure() converts it to fen and rejects text that is not a number.
     */
    val amount = ObservableField("")

    /**
     * Must be non-empty: sure() returns with a toast before doing anything else when it is empty
     * or null.
     */
    val productSummary = ObservableField("")

    /**
     * Sent only by the app-pay branch.
     */
    val remark = ObservableField("")

    /**
     * Minutes, read only by the app-pay branch, which requires an integer from 1 to 1440; online
     * pay always sends 1440.
     */
    val timeout = ObservableField("")

    /**
     * Holds an AuthType name, selects the branch in sure() and is passed on to evoke; it starts as
     * online pay.
     */
    var payType = AuthType.ONLINEPAY.name

    /**
     * Goes true once a request is about to be sent and false again on its reply, on a failure, or
     * on a payment status other than SUCCESS or PROCESS.
     */
    val loading = ObservableField(false)

    /**
     * Remaining status polls for one payment; queryPayResult decrements it before each retry, and
     * sure() resets it to 5.
     */
    private var countdown = 5

    /**
     * Created without a looper argument, so delayed retries run on the looper of the thread that
     * built the presenter.
     */
    private var handler = Handler()

    /**
     * The View argument only lets a layout bind this as a click handler; it is not read.
     */
    fun sure(view: View) {
        if (TextUtils.isEmpty(productSummary.get())) {
            ToastUtil.showToast(activity, "请输入商品摘要")
            return
        }

        // Resetting here gives each new payment a fresh retry budget, even after an earlier poll
        // used it up.
        countdown = 5
        // Captured so the pre-order reply can log how long the request took.
        var startTime = System.currentTimeMillis()
        LogUtil.d(AuthTypeName.valueOf(AuthType.ONLINEPAY.name).code + "的业务开始时间:" + startTime)
        val walletApi = ServiceLocator.getInstance()
            .get<WalletApi>(activity.applicationContext, WalletApi::class.java)
        val walletPay = WalletPay.getInstance()
        // In both branches, init runs before a callback is set and before evoke is called.
        walletPay.init(activity)
        // A payType matching neither name leaves sure() after init and the log line, with no
        // request and no toast.
        if (payType == AuthType.ONLINEPAY.name) {
            //  预下单接口
            val params = HashMap<String, String>()

            // 获取客户端外网IP
            // The lookup writes requestIp into params on the request's io thread, when the
            // pre-order below is subscribed and before its fields are read and sent.
            val onlinePayIpRunnable = OnlinePayIpRunnable(params)

            // Set only after the summary check, so that early return leaves loading untouched; the
            // invalid-amount path below clears it again.
            loading.set(true)
            params["version"] = "3.0"
            params["requestId"] = System.currentTimeMillis().toString()
            params["merchantId"] = Constants.merchantId
            params["walletId"] = Constants.walletId    //  钱包id
            params["timeout"] = "1440" //  订单的有效时长，单位分钟：如1440
            params["productInfo"] = this.productSummary.get().toString() //  商品摘要
            params["wakeUpModel"] = "SDK"
            // A default-constructed ProductInfo is wrapped in a one-element list and serialized to
            // JSON for hiddenPD.
            val productInfo = ResponseBean.ProductInfo()
            val list = ArrayList<ResponseBean.ProductInfo>()
            list.add(productInfo)
            params["hiddenPD"] = JSON.toJSONString(list)   //  商品明细
            LogUtil.d(JSON.toJSONString(productInfo))
            params["currency"] = "CNY" // 交易币种
            // Converts yuan to fen, so "12.34" becomes 1234. toLong drops anything below one fen.
            // An empty or non-numeric amount ends here with a toast, before any request.
            val yuan = amount.get().toString().toBigDecimalOrNull()
            if (yuan == null) {
                loading.set(false)
                ToastUtil.showToast(activity, "请输入正确的金额")
                return
            }
            val decimal = yuan.multiply(BigDecimal(100))
            params["amount"] = "" + decimal.toLong() //   交易金额，单位是 分
            params["notifyUrl"] = Constants.baseUrl + Constants.onlinePayNotifyPath //      订单支付结果异步通知接口
            // Registered before the request, so it is in place when evoke runs. SUCCESS and
            // PROCESS both start polling with this same params map; any other status, null
            // included, only clears loading.
            walletPay.setWalletPayCallback(object : WalletPay.WalletPayCallback {
                override fun callback(source: String?, status: String?, errorMessage: String?) {
                    when (status) {
                        "SUCCESS" -> {
                            activity.showLoadingDialog()
                            queryPayResult(params)
                        }
                        "PROCESS" -> {
                            activity.showLoadingDialog()
                            queryPayResult(params)
                        }
                        else -> {
                            loading.set(false)
                        }
                    }
                }
            })
            // Hidden again by the success consumer below once the pre-order reply arrives.
            activity.showLoadingDialog()
            // The same map, which by then also holds requestIp, is reused later by queryPayResult.
            walletApi.preOrder(params)
                .doOnSubscribe { onlinePayIpRunnable.run() } // 获取ip
                .subscribeOn(RxSchedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(object : Consumer<Any> {
                    override fun accept(t: Any) {
                        // The reply is cast to PaymentData; a reply of any other type throws
                        // ClassCastException here.
                        onPayOrderResponse(t as ResponseBean.PaymentData)
                    }

                    private fun onPayOrderResponse(t: ResponseBean.PaymentData) {

                        activity.hideLoadingDialog()
                        loading.set(false)
                        LogUtil.d(
                            AuthTypeName.valueOf(AuthType.ONLINEPAY.name).code + "的业务预下单的总时间:" + (System.currentTimeMillis() - startTime)
                        )
                        // Hands the pre-order token to the payment SDK; its outcome comes back
                        // through the callback registered above.
                        walletPay.evoke(Constants.merchantId, Constants.walletId, t.token, payType)
                    }
                }, object : ErrorConsumer(activity) {
                    override fun accept(t: Any) {
                        handleError(t as Throwable)
                    }

                    // Runs the shared ErrorConsumer handling first, then clears loading.
                    override fun handleError(t: Throwable) {
                        super.handleError(t)
                        loading.set(false)
                    }
                })

        } else if (payType == AuthType.APP_PAY.name) {
            // A new map is built on each tap, so fields from an earlier attempt never carry over.
            val params = HashMap<String, String>()

            // 获取客户端外网IP
            // Looked up on the request's io thread, as for online pay.
            val appPayIpRunnable = AppPayIpRunnable(params)

            // A null timeout ends sure() without a request. A non-numeric value, or one outside 1
            // to 1440 minutes, ends it with a toast.
            val timeout = this.timeout.get() ?: return
            val validatedTimeout: Int
            try {
                validatedTimeout = timeout.toInt()
                // For example "30" passes, while "0" and "1441" reach this toast and "abc" reaches
                // the identical one in the catch.
                if (1 > validatedTimeout || 1440 < validatedTimeout) {
                    ToastUtil.showToast(activity, "订单有效时长为1-1440分钟")
                    return
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                ToastUtil.showToast(activity, "订单有效时长为1-1440分钟")
                return
            }
            // Set only once the timeout is valid, so the early returns above leave loading
            // unchanged.
            loading.set(true)
            params["version"] = "3.0"
            params["requestId"] = System.currentTimeMillis().toString()
            params["merchantId"] = Constants.merchantId
            params["timeout"] = validatedTimeout.toString() //  订单的有效时长，单位分钟：如1440
            params["productInfo"] = this.productSummary.get().toString() //  商品摘要
            params["remark"] = this.remark.get().toString() //  备注
            params["paymentModeCode"] = "WEBOX-APP_PAY-P2P"
            params["openId"] = Constants.walletId
            params["callbackUrl"] = "https://pay-sdk.example/callback"
            params["notifyUrl"] = "https://pay-sdk.example/onlinepay/notify_V3"
            val productInfo = ResponseBean.ProductInfo()
            val list = ArrayList<ResponseBean.ProductInfo>()
            list.add(productInfo)
            params["hiddenPD"] = JSON.toJSONString(list)   //  商品明细
            LogUtil.d(JSON.toJSONString(productInfo))
            params["orderCurrency"] = "CNY" // 交易币种
            // Same yuan-to-fen rule as online pay, but the result is converted with toInt and sent
            // as orderAmount, so "12.34" becomes 1234.
            val yuan = amount.get().toString().toBigDecimalOrNull()
            if (yuan == null) {
                loading.set(false)
                ToastUtil.showToast(activity, "请输入正确的金额")
                return
            }
            val decimal = yuan.multiply(BigDecimal(100))
            params["orderAmount"] = "" + decimal.toInt() //   交易金额，单位是 分
            params["notifyUrl"] = Constants.baseUrl + Constants.onlinePayNotifyPath //      订单支付结果异步通知接口
            // No polling follows in this branch, because the SDK's result goes to a callback that
            // does nothing with it.
            walletPay.setWalletPayCallback(EmptyWalletPayCallback())
            activity.showLoadingDialog()
            // Same subscription shape as online pay: the io-thread subscription fills requestIp
            // before the request fields are sent.
            walletApi.appPreOrder(params)
                .doOnSubscribe { appPayIpRunnable.run() } // 获取ip
                .subscribeOn(RxSchedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(object : Consumer<Any> {
                    override fun accept(t: Any) {
                        onPayOrderResponse(t as ResponseBean.PaymentData)
                    }

                    private fun onPayOrderResponse(t: ResponseBean.PaymentData) {

                        activity.hideLoadingDialog()
                        loading.set(false)
                        LogUtil.d(
                            AuthTypeName.valueOf(AuthType.ONLINEPAY.name).code + "的业务预下单的总时间:" + (System.currentTimeMillis() - startTime)
                        )
                        // Hands the returned token to WalletPay with payType set to the app-pay
                        // name.
                        walletPay.evoke(Constants.merchantId, Constants.walletId, t.token, payType)
                    }
                }, object : ErrorConsumer(activity) {
                    override fun accept(t: Any) {
                        handleError(t as Throwable)
                    }

                    override fun handleError(t: Throwable) {
                        super.handleError(t)
                        loading.set(false)
                    }
                })

        }

    }

    /**
     * Polls the payment status with the pre-order params. SUCCESS opens EndingActivity and
     * finishes this screen, PROCESS retries after 2 seconds until countdown runs out, and any
     * other status ends with a failure toast. Each retry is scheduled only from a reply, so
     * queries follow one another and never overlap.
     */
    private fun queryPayResult(params: HashMap<String, String>) {
        val walletApi = ServiceLocator.getInstance()
            .get<WalletApi>(activity.applicationContext, WalletApi::class.java)
        walletApi.queryResult(params)
            .subscribeOn(RxSchedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(object : Consumer<Any> {
                override fun accept(t: Any) {
                    onQueryResponse(t as ResponseBean.QueryResult)
                }

                private fun onQueryResponse(t: ResponseBean.QueryResult) {
                    // With countdown at 5, four PROCESS replies lead to four retries (countdown 4,
                    // 3, 2, 1); the fifth PROCESS reply drops it to 0 and stops with a toast. That
                    // makes at most five queries, about 2 seconds apart.
                    when (t.status) {
                        "SUCCESS" -> {
                            activity.hideLoadingDialog()
                            // Passes type 5, the typed summary, and the amount turned from fen
                            // into yuan as a double, so 1234 becomes "12.34".
                            activity.startActivity(
                                Intent(activity.applicationContext, EndingActivity::class.java)
                                    .putExtra("type", 5)
                                    .putExtra("description", productSummary.get().toString())
                                    .putExtra(
                                        "amount",
                                        "" + BigDecimal(t.amount).toDouble() / 100
                                    )
                            )
                            // Finishing removes the payment screen, so back navigation from the
                            // ending screen skips it.
                            activity.finish()
                        }
                        "PROCESS" -> {
                            // Decrements first, then either gives up with a toast or queries again
                            // once the 2000 ms delay has passed.
                            handler.postDelayed({
                                countdown--
                                if (0 >= countdown) {
                                    activity.hideLoadingDialog()
                                    ToastHelper.showToast(activity.applicationContext, "支付处理中")
                                    return@postDelayed
                                }
                                queryPayResult(params)
                            }, 2000)
                        }
                        else -> {
                            // A status other than SUCCESS or PROCESS, null included, ends polling,
                            // hides the dialog and clears loading.
                            activity.hideLoadingDialog()
                            loading.set(false)
                            ToastHelper.showToast(activity.applicationContext, "支付失败")
                        }
                    }
                }
            }, object : ErrorConsumer(activity) {
                override fun accept(t: Any) {
                    handleError(t as Throwable)
                }

                // A failed query ends polling, since no retry is scheduled from this path.
                override fun handleError(t: Throwable) {
                    super.handleError(t)
                    loading.set(false)
                }
            })
    }
}
