/*
 * Short toasts; a null text is dropped instead of shown.
 */
package com.sk.weichat.util;

import android.content.Context;
import android.widget.Toast;

import com.sk.weichat.R;

public class ToastUtil {
    public static void showToast(Context context, String text) {
        if (text != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, int resId) {
        // The resource is resolved first, then goes through the null check above.
        showToast(context, context.getString(resId));
    }

    public static void showNetError(Context context) {
        showToast(context, R.string.error_network);
    }
}
