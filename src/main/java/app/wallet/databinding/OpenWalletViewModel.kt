/*
 * Runs a wallet-opening form whose text fields are bound to a layout, and posts the entered name
 * and ID number to the configured wallet-open URL. A parsed reply stores the wallet id and moves
 * on to the balance screen. A second routine reads that stored id back, asks the safety-auth URL
 * for a token, then sets up the shared WalletPay instance and evokes it. The id must be saved by
 * the first request before the second runs.
 */
package app.wallet.databinding

import android.content.Intent
import android.view.View
import androidx.databinding.ObservableField
import com.alibaba.fastjson.JSON
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.interfaces.WalletPay.WalletPayCallback
import com.fenretix.sdk.wepay.net.bean.AuthType
import com.sk.weichat.bean.WalletResult
import com.sk.weichat.ui.base.CoreManager
import com.sk.weichat.ui.me.redpacket.MyWalletActivity
import com.sk.weichat.ui.me.redpacket.WxPayBlance
import com.sk.weichat.ui.wallet.activity.OpenWalletActivity
import com.sk.weichat.util.ToastUtil
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult
import okhttp3.Call

/**
 * @Description : 开通钱包
 */
class OpenWalletViewModel(private val mActivity: OpenWalletActivity) {

    /**
     * Observable strings start empty and can be bound to inputs; only name and idCardNo are sent
     * by the code here.
     */
    val name = ObservableField("")
    val idCardNo = ObservableField("")
    val phone = ObservableField("")
    val bankCardNo = ObservableField("")
    val remark = ObservableField("")

    /**
     * Takes a View so a layout can use it as a click handler; the view itself is ignored.
     */
    fun sure(view: View) {
        submitRealName()
    }

    private fun submitRealName() {
        val map = HashMap<String, String>()
        val coreManager = CoreManager.getInstance(mActivity)
        map["access_token"] = coreManager.getSelfStatus().accessToken
        // get() is nullable, so a null field is sent as the text "null" rather than failing.
        map["name"] = name.get().toString()
        map["idCardNo"] = idCardNo.get().toString()
        HttpClient.post().url(coreManager.getConfig().walletOpenUrl)
            .params(map)
            .build()
            .execute(object : JsonCallback<String>(String::class.java) {
                override fun onResponse(response: ObjectResult<String>?) {
                    // The reply's data is a JSON string that fastjson maps onto WalletResult.
                    val walletResult = JSON.parseObject(response?.data.toString(), WalletResult::class.java)
                    // When nothing parses, no error is shown and the form stays open.
                    if (walletResult != null) {
                        // Saved here so startWalletPay can send it as walletId.
                        SharePreUtil.getInstance(mActivity).setWalletId(walletResult.walletId)
                        mActivity.startActivity(
                            Intent(
                                mActivity.applicationContext,
                                WxPayBlance::class.java
                            )
                        )
                        // Closing the form keeps Back from returning to it after the wallet is
                        // opened.
                        mActivity.finish()
                    }
                }

                override fun onError(call: Call, e: Exception) {
                    ToastUtil.showNetError(mActivity)
                }
            })
    }

    private fun startWalletPay() {
        val map = HashMap<String, String>()
        val coreManager = CoreManager.getInstance(mActivity)
        map["access_token"] = coreManager.getSelfStatus().accessToken
        map["walletId"] = SharePreUtil.getInstance(mActivity).getWalletId()
        // Matches the ACCESS_SAFETY auth type passed to evoke below.
        map["businessType"] = "ACCESS_SAFETY"
        HttpClient.post().url(coreManager.getConfig().walletSafetyAuthUrl)
            .params(map)
            .build()
            .execute(object : JsonCallback<String>(String::class.java) {
                override fun onResponse(response: ObjectResult<String>?) {
                    val walletResult = JSON.parseObject(response?.data.toString(), WalletResult::class.java)
                    if (walletResult != null) {
                        // destroy runs before init so the shared instance is set up again against
                        // this activity.
                        WalletPay.getInstance().destroy()
                        val instance = WalletPay.getInstance()
                        instance.setIsRandomKeyboard(false)
                        instance.init(mActivity)
                        instance.setWalletPayCallback(object : WalletPayCallback {
                            // source, status and errorMessage are not checked, so every outcome
                            // opens MyWalletActivity and closes this screen.
                            override fun callback(source: String?, status: String?, errorMessage: String?) {
                                MyWalletActivity.start(mActivity)
                                mActivity.finish()
                            }
                        })
                        // Uses the fixed merchant id plus the wallet id and token from this auth
                        // reply.
                        instance.evoke(
                            Constants.merchantId,
                            walletResult.walletId,
                            walletResult.token,
                            AuthType.ACCESS_SAFETY.name
                        )
                    }
                }

                override fun onError(call: Call, e: Exception) {

                }
            })
    }

}
