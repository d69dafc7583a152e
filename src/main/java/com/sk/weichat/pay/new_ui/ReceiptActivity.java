package com.sk.weichat.pay.new_ui;

import android.os.Bundle;

import com.sk.weichat.ui.base.BaseActivity;

/**
 * Hosts the receipt code screen, which brings its own title bar.
 */
public class ReceiptActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ReceiptFragment())
                    .commit();
        }
    }
}
