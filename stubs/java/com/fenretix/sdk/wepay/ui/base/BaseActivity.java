// Stand-in for the wallet SDK (com.fenretix.sdk.wepay, not served by any registry): a small working replacement.
package com.fenretix.sdk.wepay.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** Runs the screen hooks in order: setContentView, initView, initActionBar, fetchData. */
public class BaseActivity extends AppCompatActivity {
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        initView();
        initActionBar();
        fetchData();
    }

    protected void setContentView() {
    }

    protected void initView() {
    }

    /** Hides the action bar; the layout's own toolbar back view, if any, finishes the screen. */
    protected void initActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        int backId = getResources().getIdentifier("webox_toolbar_back", "id", getPackageName());
        View back = backId == 0 ? null : findViewById(backId);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    protected void fetchData() {
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
