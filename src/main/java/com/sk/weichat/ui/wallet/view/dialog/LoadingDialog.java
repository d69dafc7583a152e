/*
 * A spinner dialog the user cannot close with back or an outside tap, so whoever shows it must
 * dismiss it.
 */
package com.sk.weichat.ui.wallet.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * A modal spinner shown while a wallet request runs.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Activity activity) {
        super(activity);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built when the dialog is first shown.
        setContentView(new ProgressBar(getContext()));
    }
}
