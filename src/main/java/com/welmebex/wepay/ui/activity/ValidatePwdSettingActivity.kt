/*
 * Checks the wallet payment password, optionally with face scan, for the configured merchant and
 * wallet. A spinner choice sets the auth type, and the confirm button sends a password-validation
 * request built from fixed constants and that type. While the request runs a loading dialog is
 * shown; it is dismissed on both the success and error paths. On success WalletPay is initialised
 * with this activity and evoked with the returned token. Elapsed time from the tap to the response
 * is logged.
 */
package com.welmebex.wepay.ui.activity

import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.Spinner

import app.wallet.databinding.Consumer
import app.wallet.databinding.Constants
import app.wallet.databinding.RxSchedulers
import app.wallet.databinding.ServiceAdapter
import app.wallet.databinding.ServiceLocator
import app.wallet.databinding.WalletApi

import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.net.bean.AuthType
import com.fenretix.sdk.wepay.net.bean.AuthTypeName
import com.fenretix.sdk.wepay.net.bean.PayAuthType
import com.fenretix.sdk.wepay.net.rxjava.ExternalFlowable
import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.fenretix.sdk.wepay.utlis.LogUtil
import com.welmebex.wepay.net.bean.ResponseBean
import com.welmebex.wepay.net.bean.ServiceBean
import com.sk.weichat.R
import com.sk.weichat.ui.wallet.view.dialog.LoadingDialog

import io.reactivex.android.schedulers.AndroidSchedulers

class ValidatePwdSettingActivity : BaseActivity() {

    private var items: MutableList<ServiceBean> = ArrayList()
    private var serviceAdapter: ServiceAdapter? = null
    private val walletPay = WalletPay.getInstance()
    /**
     * Empty until the spinner reports a selection, and sent as is in the "authType" request field.
     */
    private var authType = ""
    override fun setContentView() {
        setContentView(R.layout.activity_validate_pwd_setting)
    }

    override fun initView() {
        findViewById<Spinner>(R.id.spinner_face).onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Second entry selects face scan, anything else means password only
                authType = when (position) {
                    1 -> {
                        PayAuthType.FACE_SCAN.name
                    }
                    else -> ""
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        findViewById<Button>(R.id.confirm).setOnClickListener {
            startValidation()
        }
    }

    private fun startValidation(){
        // The callback is set on the shared WalletPay instance on each confirm, before evoke can
        // report a result.
        walletPay.setWalletPayCallback(WalletPayResultCallback())
        // Both log lines use this start, so the second reports milliseconds from the tap until the
        // response arrives.
        val startTime = System.currentTimeMillis()
        LogUtil.d(AuthTypeName.valueOf(AuthType.VALIDATE_PASSWORD.name).code + "的页面业务开始时间:" + startTime)
        val loadingDialog: LoadingDialog = LoadingDialog(this)
        loadingDialog.show()

        val walletApi = ServiceLocator.getInstance().get(
            applicationContext, WalletApi::class.java
        )

        val payArg: MutableMap<String, String> = HashMap()
        payArg["version"] = "3.0"
        payArg["merchantId"] = Constants.merchantId
        payArg["walletId"] = Constants.walletId
        payArg["notifyUrl"] = Constants.PASSWORD_VALIDATE_NOTIFY_SERVLET
        // Built from the clock, so two requests in the same millisecond get the same id.
        payArg["requestId"] = System.currentTimeMillis().toString() + ""
        payArg["authType"] = authType

        // Runs the call on the io scheduler and delivers results on the main thread, where the
        // dialog and evoke are touched.
        walletApi.validatePassword(payArg)
            .subscribeOn(RxSchedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Any?> {
                override fun accept(o: Any?) {
                    // Any other result type throws on this cast, and a null result fails at the
                    // token lookup below.
                    handleResponse(o as ResponseBean.PaymentData?)
                }

                fun handleResponse(response: ResponseBean.PaymentData?) {
                    loadingDialog.dismiss()
                    // WalletPay is initialised with this activity before evoke is called.
                    walletPay.init(this@ValidatePwdSettingActivity)
                    LogUtil.d(AuthTypeName.valueOf(AuthType.VALIDATE_PASSWORD.name).code + "的业务预下单的总时间:" + (System.currentTimeMillis() - startTime))

                    walletPay.evoke(
                        Constants.merchantId,
                        Constants.walletId,
                        response!!.token,
                        AuthType.VALIDATE_PASSWORD.name
                    )
                }
            }, object : ExternalFlowable(this@ValidatePwdSettingActivity) {
                // The base handler runs first, then the dialog is closed so the screen does not
                // stay blocked.
                override fun accept(e: Throwable) {
                    super.accept(e)
                    loadingDialog.dismiss()
                }
            })
    }

    override fun initActionBar() {
        super.initActionBar()
    }

    override fun fetchData() {
    }

    /**
     * Receives the source, status and error message of each WalletPay result but takes no action
     * on any of them.
     */
    class WalletPayResultCallback : WalletPay.WalletPayCallback {
        override fun callback(
            source: String?,
            status: String?,
            errorMessage: String?
        ) {

        }
    }
}
