/*
 * Shows and hides a single non-cancelable progress dialog kept in a static field, and shows short
 * toasts.
 */
package com.sk.weichat.helper;

import android.app.ProgressDialog;
import android.content.Context;

import android.widget.Toast;

import com.sk.weichat.R;

/**
 * One modal progress dialog at a time.
 */
public class LoadingHelper {
    private static ProgressDialog dialog;

    public static void showLoading(Context context) {
        // Closes any dialog still up, so a second call replaces the first instead of stacking.
        dismissLoading();
        dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.loading));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog is not showing, so a later call finds nothing.
        dialog = null;
    }

    public static void showTip(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
