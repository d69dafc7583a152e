/*
 * Shows the open-wallet form through data binding: the layout is set as the content view, bound to
 * an OpenWalletViewModel built with this activity, and given a back arrow and title.
 */
package com.sk.weichat.ui.wallet.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.sk.weichat.R;
import com.sk.weichat.ui.base.BaseActivity;

import app.wallet.databinding.OpenWalletViewModel;
import app.wallet.databinding.ActivityOpenWalletBinding;

/**
 * Opens the user's wallet with a real name and ID number.
 */
public class OpenWalletActivity extends BaseActivity {
    private ActivityOpenWalletBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title-bar lookups below need this layout to be set first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_open_wallet);
        binding.setViewModel(new OpenWalletViewModel(this));
        getSupportActionBar().hide();
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_center)).setText(R.string.open_wallet);
    }
}
