/*
 * Adds the cloud wallet id to the balance screen: it reuses the parent's layout and balance load,
 * swaps the title, and fills the wallet id text from the wallet preferences.
 */
package com.sk.weichat.ui.me.redpacket;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sk.weichat.R;

import app.wallet.databinding.SharePreUtil;

/**
 * The cloud wallet: its id and the balance.
 */
public class YunWxPayBlance extends WxPayBlance {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up after super.onCreate, because only then is the parent's layout set.
        TextView walletIdView = findViewById(R.id.tv_wallet_id);
        walletIdView.setVisibility(View.VISIBLE);
        walletIdView.setText(getString(R.string.wallet_id, SharePreUtil.getInstance(this).getWalletId()));
    }

    @Override
    protected int getTitleRes() {
        return R.string.my_cloud_wallet;
    }
}
