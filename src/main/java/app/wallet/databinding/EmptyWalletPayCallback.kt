/*
 * Installed by the app-pay branch of OrderPayPresenter, so SDK results there trigger no polling or
 * UI change.
 */
package app.wallet.databinding

import com.fenretix.sdk.wepay.interfaces.WalletPay

/**
 * 空的回调
 */
class EmptyWalletPayCallback : WalletPay.WalletPayCallback {
    override fun callback(source: String?, status: String?, errorMessage: String?) {

    }

}
