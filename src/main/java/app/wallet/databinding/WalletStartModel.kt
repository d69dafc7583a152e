/*
 * Backs a start screen that chooses the wallet and the SDK colours before the main screen opens.
 * The constructor fills walletId from stored preferences or a fixed built-in id and turns the SDK
 * random keyboard off. sure copies the wallet id and any non-empty colours into the shared
 * Constants, picks the base URL by environment and queries the wallet. Only a successful answer
 * saves the wallet id, merchant id and environment, releases the SDK instance and starts the main
 * screen with the form options. openWallet only opens the wallet-opening screen.
 */
package app.wallet.databinding

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableField
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.utlis.SharedPreferencesUtil
import com.welmebex.wepay.net.bean.ResponseBean
import com.welmebex.wepay.ui.activity.MainActivity
import com.welmebex.wepay.ui.activity.StartActivity
import com.sk.weichat.ui.wallet.activity.OpenWalletActivity
import io.reactivex.android.schedulers.AndroidSchedulers

class WalletStartModel(private val activity: StartActivity) {
    val walletId = ObservableField("")
    val authType = ObservableField("")
    /**
     * Kept as text and sent as a string extra, so the next screen gets "true" or "false" rather
     * than a Boolean.
     */
    val randomKeyboard = ObservableField("true")
    val onlySupportBalance = ObservableField("false")
    /**
     * Defaults shown in the form; sure copies only non-empty values into Constants, so a cleared
     * field keeps the colour Constants already holds.
     */
    val toolBarColor = ObservableField("#f3f4f6")
    val toolBarTextColor = ObservableField("#666666")
    val buttonColor = ObservableField("#FF5252")
    val buttonTextColor = ObservableField("#FFFFFF")
    private val params = HashMap<String, String>()

    init {
        // The same name is used as both the preference file and the key, matching what
        // onWalletInfo writes after a successful query.
        val wId = SharedPreferencesUtil.getPreference(
                activity.applicationContext,
                "walletId",
                "walletId"
        )
        if (!TextUtils.isEmpty(wId)) {
            walletId.set(wId.toString())
        } else {
            walletId.set("10000000000000005")
        }

        // Set once at construction, apart from the randomKeyboard field, which only reaches the
        // next screen as an extra.
        WalletPay.getInstance().setIsRandomKeyboard(false)
    }


    fun openWallet(view: View) {
        activity.startActivity(
                Intent(
                        activity.applicationContext,
                        OpenWalletActivity::class.java
                )
        )
    }

    fun sure(view: View) {
        activity.showLoadingDialog()

        // Written before the query, so the request and the preference saved later use the same id;
        // it stays set even if the query fails.
        Constants.walletId = walletId.get().toString()

        if (!TextUtils.isEmpty(toolBarColor.get().toString())) {
            Constants.toolBarColor = toolBarColor.get().toString()
        }

        if (!TextUtils.isEmpty(toolBarTextColor.get().toString())) {
            Constants.toolBarTextColor = toolBarTextColor.get().toString()
        }

        if (!TextUtils.isEmpty(buttonColor.get().toString())) {
            Constants.buttonColor = buttonColor.get().toString()
        }

        if (!TextUtils.isEmpty(buttonTextColor.get().toString())) {
            Constants.buttonTextColor = buttonTextColor.get().toString()
        }

        // The argument order is button, toolbar, button text, toolbar text; swapping two of them
        // mixes up the colours.
        WalletPay.getInstance().setColor(
                Constants.buttonColor,
                Constants.toolBarColor,
                Constants.buttonTextColor,
                Constants.toolBarTextColor
        )

        WalletPay.getInstance().setDebug(true)

        // Only dev, qa and uat replace the base URL; pro and any other value keep the current one.
        // Later code reads Constants.baseUrl, such as the notify address built in TransferModel.
        if ("dev" == Constants.environment) {
            Constants.baseUrl = "https://dev-sdk.fenretix.com/"
        } else if ("qa" == Constants.environment) {
            Constants.baseUrl = "https://qa-sdk.5upay.com/"
        } else if ("uat" == Constants.environment) {
            Constants.baseUrl = "https://uat-sdk.5upay.com/"
        } else if ("pro" == Constants.environment) {
            //生产环境沿用默认地址
        }


        val api = ServiceLocator.getInstance()
                .get(activity.applicationContext, WalletApi::class.java)
        val map = HashMap<String, String>()
        map.put("version", "3.0")
        map.put("merchantId", Constants.merchantId)
        map.put("walletId", Constants.walletId)
        // A successful answer is what confirms the wallet id; errors go only to ErrorConsumer, so
        // nothing is saved and no navigation happens.
        api.queryWalletInfo(map)
                .subscribeOn(RxSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Any> {
                    override fun accept(o: Any) {
                        onWalletInfo(o as ResponseBean.WalletInfo)
                    }

                    fun onWalletInfo(walletInfo: ResponseBean.WalletInfo) {
                        activity.hideLoadingDialog()
                        // Uses the same file and key that the constructor reads, so the next
                        // launch pre-fills this id.
                        SharedPreferencesUtil.savePreference(
                                activity.applicationContext,
                                "walletId",
                                "walletId",
                                Constants.walletId
                        )
                        SharedPreferencesUtil.savePreference(
                                activity.applicationContext,
                                "memberId",
                                "memberId",
                                Constants.merchantId
                        )

                        SharedPreferencesUtil.savePreference(
                                activity.applicationContext,
                                "environment",
                                "environment",
                                Constants.environment
                        )
                        // The SDK instance is released before the screen switch; TransferModel
                        // calls init again before it uses the SDK.
                        WalletPay.getInstance().destroy()
                        activity.startActivity(
                                Intent(
                                        activity.applicationContext,
                                        MainActivity::class.java
                                ).putExtra("name", walletInfo.name)
                                        .putExtra("authType", authType.get().toString())
                                        .putExtra(
                                                "isOnlySupportBalance",
                                                onlySupportBalance.get().toString()
                                        )
                                        .putExtra(
                                                "isRandomKeyboard",
                                                randomKeyboard.get().toString()
                                        )
                        )
                    }

                }, ErrorConsumer(activity))


    }
}
