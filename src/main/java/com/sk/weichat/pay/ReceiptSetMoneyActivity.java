/*
 * Lets the user enter an amount and a description for their receipt code, stores both in
 * preferences under keys ending in the user id, then closes.
 */
package com.sk.weichat.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.util.PreferenceUtil;

/**
 * Sets the amount and description of the receipt code; the receipt screen reads them back from
 * the preferences when it shows again.
 */
public class ReceiptSetMoneyActivity extends BaseActivity {
    private EditText moneyEdit;
    private EditText descriptionEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_set_money);
        // The layout brings its own title bar, whose left icon finishes the screen.
        getSupportActionBar().hide();
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        TextView centerTitle = findViewById(R.id.tv_title_center);
        centerTitle.setText(getString(R.string.rp_receipt_tip2));
        moneyEdit = findViewById(R.id.rp_money_edit);
        descriptionEdit = findViewById(R.id.rp_desc_edit);
        findViewById(R.id.rp_sure_btn).setOnClickListener(this::onSureClick);
    }

    private void onSureClick(View v) {
        String money = moneyEdit.getText().toString().trim();
        String userId = coreManager.getSelf().getUserId();
        // For user id 10001 the keys are receipt_setting_money10001 and
        // receipt_setting_description10001, so each account keeps its own values. The text is
        // trimmed, and an empty field is stored as an empty string.
        PreferenceUtil.putString(mContext, "receipt_setting_money" + userId, money);
        PreferenceUtil.putString(mContext, "receipt_setting_description" + userId, descriptionEdit.getText().toString().trim());
        finish();
    }
}
