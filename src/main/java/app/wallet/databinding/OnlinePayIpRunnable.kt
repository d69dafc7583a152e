/*
 * Runs while the online pre-order is being subscribed, writing the value from NetUtils.getNetIp
 * into the params map as requestIp.
 */
package app.wallet.databinding

import java.util.HashMap

internal class OnlinePayIpRunnable(private val params: HashMap<String, String>) : Runnable {

    override fun run() {
        val requestIp = NetUtils.getNetIp()
        params["requestIp"] = requestIp
    }

}
