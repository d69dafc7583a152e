// Stand-in for the wallet SDK (com.fenretix.sdk.wepay, not served by any registry): a small working replacement.
package com.fenretix.sdk.wepay.utlis;

import android.util.Log;

public class LogUtil {
    public static void d(String message) {
        Log.d("WePay", String.valueOf(message));
    }
}
