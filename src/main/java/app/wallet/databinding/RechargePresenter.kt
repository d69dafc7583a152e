/*
 * Runs a wallet recharge: it checks the amount typed into bound fields, asks the server for a
 * pre-order, hands the returned token to the payment keypad, then polls the order status until it
 * settles. sure starts the flow. The payment callback it registers calls queryRechargeStatus,
 * which sends the requestId saved from the pre-order response, so the pre-order must succeed
 * before any status query runs. Each failure path clears the loading flag and the activity's
 * loading dialog. While the server reports PROCESS, polling reschedules itself on a handler every
 * two seconds.
 */
package app.wallet.databinding

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.databinding.ObservableField
import com.alibaba.fastjson.JSON
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.net.bean.AuthType
import com.fenretix.sdk.wepay.net.bean.AuthTypeName
import com.fenretix.sdk.wepay.utlis.LogUtil
import com.welmebex.wepay.ui.activity.EndingActivity
import com.welmebex.wepay.ui.activity.RechargeActivity
import com.sk.weichat.bean.WalletRechargeHistory
import com.sk.weichat.bean.WalletResult
import com.sk.weichat.ui.base.CoreManager
import com.sk.weichat.util.ToastUtil
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult
import java.math.BigDecimal
import okhttp3.Call

class RechargePresenter(private val activity: RechargeActivity) {

    /**
     * Two-way bound input; holds the raw text the user typed, not a parsed number.
     */
    val amount = ObservableField("")
    val remark = ObservableField("")
    /**
     * True while a request or the payment step is pending; every error branch sets it back to
     * false.
     */
    val loading = ObservableField(false)
    private val params = HashMap<String, String>()

    /**
     * Number of status polls left; sure resets it to 5 on each new recharge.
     */
    private var retryCount=5
    private var handler: Handler = Handler()
    /**
     * Server id of the current pre-order, written by sure's response handler and sent with every
     * status query.
     */
    private var requestId=""


    fun sure(view: View) {
        retryCount=5
        val time= System.currentTimeMillis()
        val coreManager = CoreManager.getInstance(activity)
        LogUtil.d(AuthTypeName.valueOf(AuthType.RECHARGE.name).code+"的业务开始时间:"+time)
        val walletApi = ServiceLocator.getInstance().get(activity.applicationContext, WalletApi::class.java)
        loading.set(true)

        // The amount text must parse as a decimal. Empty or non-numeric text ends here with a
        // toast.
        val amount = "${amount.get()}".toBigDecimalOrNull()
        if (amount == null) {
            loading.set(false)
            ToastHelper.showToast(activity.applicationContext,"请输入正确的金额")
            return
        }
        // For example, "12.50" passes this check, while any value above 1000000000 is rejected
        // before a request is sent.
        if (amount.toDouble()>1000000000){
            loading.set(false)
            ToastHelper.showToast(activity.applicationContext,"最多充值金额为1元")
            return
        }


        val hashMap=HashMap<String,String>()
        hashMap["walletId"] = SharePreUtil.getInstance(activity).walletId
        hashMap["currency"] = "CNY"
        hashMap["remark"] = "${remark.get()}"
        // The local amount hides the field, so this sends the original text, not the parsed
        // BigDecimal.
        hashMap["amount"] =  "${this.amount.get()}"
        hashMap["access_token"]=coreManager.selfStatus.accessToken

        val walletPay = WalletPay.getInstance()
        walletPay.init(activity)
        walletPay.setIsRandomKeyboard(false)

        // The callback is registered before the pre-order is posted, so it is in place when evoke
        // runs. SUCCESS and PROCESS both lead to a server status query, which decides the outcome;
        // any other status only clears the loading flag.
        walletPay.setWalletPayCallback(object : WalletPay.WalletPayCallback {
            override fun callback(source: String?, status: String?, errorMessage: String?) {
                when(status){
                    "SUCCESS" ->{
                        //充值成功
                        activity.showLoadingDialog()
                        queryRechargeStatus()
                    }
                    "PROCESS" ->{
                        activity.showLoadingDialog()
                        queryRechargeStatus()
                    }
                    else ->{

                        loading.set(false)

                    }
                }
            }
        })


        activity.showLoadingDialog()
        HttpClient.post().url(coreManager.config.walletRechargeUrl).params(hashMap)
            .build().execute(object : JsonCallback<String>(String::class.java){

                override fun onResponse(response: ObjectResult<String>?) {
                    // A null response or null data turns into the text "null" before parsing.
                    val walletQueryResult = JSON.parseObject("${response?.data}", WalletResult::class.java)
                    if (walletQueryResult!=null){
                        requestId=walletQueryResult.requestId

                        activity.hideLoadingDialog()
                        loading.set(false)
                        LogUtil.d(AuthTypeName.valueOf(AuthType.RECHARGE.name).code+"的业务预下单的总时间:"+(System.currentTimeMillis()-time))
                        // Opens the keypad with the pre-order token; the payment result returns
                        // through the callback set above.
                        walletPay.evoke(Constants.merchantId,
                            SharePreUtil.getInstance(activity).walletId, walletQueryResult.token, AuthType.RECHARGE.name)



                    }else{
                        activity.hideLoadingDialog()
                        loading.set(false)
                        ToastUtil.showToast(activity, response?.resultMsg)
                    }
                }
                override fun onError(call: Call?, e: Exception?) {
                    activity.hideLoadingDialog()
                    loading.set(false)
                    ToastUtil.showToast(activity, e?.message)
                }
            })
    }

    private fun queryRechargeStatus(){


        val coreManager = CoreManager.getInstance(activity)
        val hashMap=HashMap<String,String>()
        hashMap["access_token"]=coreManager.selfStatus.accessToken
        hashMap["requestId"]=requestId

        HttpClient.post().url(coreManager.config.walletRechargeQueryUrl).params(hashMap)
            .build().execute(object : JsonCallback<String>(String::class.java){

                override fun onResponse(response: ObjectResult<String>?) {

                    val walletQueryResult = JSON.parseObject("${response?.data}", WalletRechargeHistory::class.java)

                    // Only the first pageData entry is checked; an empty or missing list is
                    // handled as an error.
                    if (walletQueryResult!=null&&walletQueryResult.pageData!=null&&walletQueryResult.pageData.size>0){

                        when(walletQueryResult.pageData[0].orderStatus){
                            "SUCCESS" ->{
                                activity.hideLoadingDialog()
                                activity.startActivity(Intent(activity.applicationContext,EndingActivity::class.java)
                                    .putExtra("type",1)
                                    .putExtra("amount","${BigDecimal(walletQueryResult.pageData[0].amount).toDouble()}"))

                                activity.finish()
                            }
                            "PROCESS" ->{
                                // poll again until the retries run out
                                handler.postDelayed({
                                    // Trace from retryCount 5: query 1 returns PROCESS and the
                                    // count drops to 4, starting query 2; query 5 drops it to 0
                                    // and polling stops. That makes five queries with two-second
                                    // waits between them.
                                    retryCount--
                                    if (retryCount<=0){
                                        activity.hideLoadingDialog()
                                        ToastHelper.showToast(activity.applicationContext,"充值处理中")
                                    }else{
                                        queryRechargeStatus()
                                    }
                                },2000)
                            }
                            else ->{
                                activity.hideLoadingDialog()
                                // A final status other than SUCCESS or PROCESS ends the flow with
                                // a failure toast.
                                loading.set(false)
                                ToastHelper.showToast(activity.applicationContext,"充值失败")

                            }
                        }
                    } else {
                        activity.hideLoadingDialog()
                        loading.set(false)
                        ToastUtil.showToast(activity, response?.resultMsg)
                    }
                }
                override fun onError(call: Call?, e: Exception?) {
                    // A network failure while polling stops any further retries, because no new
                    // query is scheduled.
                    activity.hideLoadingDialog()
                    loading.set(false)
                    ToastUtil.showToast(activity, e?.message)
                }
            })
    }
}
