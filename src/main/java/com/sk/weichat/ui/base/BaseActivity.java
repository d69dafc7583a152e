/*
 * Base of the app's screens: keeps a context and the session, and closes any screen that needs a
 * login when the session has none.
 */
package com.sk.weichat.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    protected CoreManager coreManager;
    protected Context mContext;
    private boolean loginRequired = true;

    /**
     * Called from a subclass's constructor, before any Context exists.
     */
    protected void noLoginRequired() {
        loginRequired = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        coreManager = CoreManager.getInstance(this);
        // The flag is read only here in onCreate, so a call to noLoginRequired after this point
        // has no effect on the check.
        if (loginRequired && !coreManager.isLogin()) {
            finish();
        }
    }
}
