/*
 * Shows a balance screen: sets the title from getTitleRes, then asks WalletUtil for the balance
 * and writes it behind a "¥" sign. Subclasses reuse the layout and the load and change the title
 * by overriding getTitleRes.
 */
package com.sk.weichat.ui.me.redpacket;

import android.os.Bundle;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.util.WalletUtil;

/**
 * The change ("零钱") balance.
 */
public class WxPayBlance extends BaseActivity {
    protected TextView balanceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay_balance);
        getSupportActionBar().hide();
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_center)).setText(getTitleRes());
        balanceView = findViewById(R.id.tv_balance);
        WalletUtil.loadBalance(this, new WalletUtil.ResultCallback() {
            @Override
            public void onStringResult(String result) {
                // The string is shown as returned, with no rounding or formatting here; the
                // integer callback is left empty.
                balanceView.setText("¥" + result);
            }

            @Override
            public void onIntResult(int result) {
            }
        });
    }

    protected int getTitleRes() {
        return R.string.my_change;
    }
}
