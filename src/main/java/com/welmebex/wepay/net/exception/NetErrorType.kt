/*
 * Turns a network Throwable into a localized message. getErrorMessage picks an ErrorType from the
 * exception's class, then resolves that entry's string resource through the given Context.
 * getNetworkName reads the active connection's name and is called first.
 */
package com.welmebex.wepay.net.exception

import android.content.Context
import android.net.ConnectivityManager

import com.sk.weichat.R

object NetErrorType {

    fun getErrorMessage(t: Throwable, context: Context): String {
        var netName: String? = getNetworkName(context)

        // Matching uses is-checks, so subclasses also match; any other throwable gets the unknown
        // message.
        return context.getString(
                when (t) {
                    is java.net.SocketTimeoutException -> ErrorType.TYPE_ERROR_TIME_OUT.id
                    is java.net.UnknownHostException -> ErrorType.TYPE_ERROR_UNKNOW_HOST.id
                    is java.net.ConnectException -> ErrorType.TYPE_ERROR_CONNECT.id
                    else -> ErrorType.TYPE_ERROR_UNKNOW.id
                })
    }


    /**
     * Returns the lowercase type name on wifi, otherwise extraInfo; null with no active network or
     * on any exception.
     */
    private fun getNetworkName(context: Context): String? {
        var netName: String? = null
        try {
            val connectManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            netName = connectManager.activeNetworkInfo?.typeName
            // A null name never equals "wifi", so it falls through to extraInfo.
            if (!netName.equals("wifi", true)) {
                netName = connectManager.activeNetworkInfo?.extraInfo
            }
            if (netName != null){
                netName = netName.toLowerCase()
            }
        } catch (e: Exception) {

        }
        return netName
    }

    /**
     * Each entry holds a string resource id used by getString.
     */
    enum class ErrorType(val id: Int) {
        TYPE_ERROR_TIME_OUT(R.string.connection_time_out),
        TYPE_ERROR_UNKNOW_HOST(R.string.unknown_host),
        TYPE_ERROR_CONNECT(R.string.no_network),
        TYPE_ERROR_CONVERSION(R.string.data_handle_fail),
        TYPE_ERROR_UNKNOW(R.string.unknown_err)
    }
}
