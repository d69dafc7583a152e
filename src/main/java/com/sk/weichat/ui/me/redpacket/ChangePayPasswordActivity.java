/*
 * Takes the new pay password twice, checks its length and that both entries match, then posts it
 * with the session token to the pay-password URL. On a success code it marks the password as set
 * both in the wallet preferences and in the application, then closes; any other outcome shows a
 * message and leaves the screen open for another try.
 */
package com.sk.weichat.ui.me.redpacket;

import android.os.Bundle;
import android.widget.TextView;

import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.util.ToastUtil;
import com.sk.weichat.view.PasswordInputView;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;
import com.xuan.xuanhttplibrary.okhttp.result.Result;

import java.util.HashMap;
import java.util.Map;

import app.wallet.databinding.HttpClient;
import app.wallet.databinding.JsonCallback;
import app.wallet.databinding.SharePreUtil;
import okhttp3.Call;

/**
 * Sets the 6-digit pay password: typed twice, then saved on the server.
 */
public class ChangePayPasswordActivity extends BaseActivity {
    private PasswordInputView newPassword;
    private PasswordInputView confirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pay_password);
        getSupportActionBar().hide();
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_center)).setText(R.string.set_pay_password);
        newPassword = findViewById(R.id.new_password);
        confirmPassword = findViewById(R.id.confirm_password);
        findViewById(R.id.btn_pay_password).setOnClickListener(v -> submit());
    }

    private void submit() {
        String password = newPassword.getText().toString();
        // Length is checked first, against the view's LENGTH, so a short entry gets the length
        // message even when both fields match.
        if (password.length() != PasswordInputView.LENGTH) {
            ToastUtil.showToast(this, R.string.pay_password_six_digits);
            return;
        }
        if (!password.equals(confirmPassword.getText().toString())) {
            ToastUtil.showToast(this, R.string.pay_password_mismatch);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The token comes from the current session and goes up as access_token beside payPassword.
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("payPassword", password);
        HttpClient.post().url(coreManager.getConfig().payPasswordUrl)
                .params(params)
                .build()
                .execute(new JsonCallback<String>(String.class) {
                    @Override
                    public void onResponse(ObjectResult<String> result) {
                        if (result.getResultCode() == Result.CODE_SUCCESS) {
                            // The set flag is written in two places, SharePreUtil and the
                            // application state keyed by user id with value 1, both only after a
                            // success code.
                            SharePreUtil.getInstance(ChangePayPasswordActivity.this).setPayPasswordSet(true);
                            MyApplication.getInstance().saveSetUpPasswordState(coreManager.getSelf().getUserId(), 1);
                            ToastUtil.showToast(ChangePayPasswordActivity.this, R.string.pay_password_set);
                            finish();
                        } else {
                            // The server's message is shown as given; ToastUtil drops it if it is
                            // null.
                            ToastUtil.showToast(ChangePayPasswordActivity.this, result.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A transport failure keeps the screen open with the entered digits, so
                        // the user can press again.
                        ToastUtil.showNetError(ChangePayPasswordActivity.this);
                    }
                });
    }
}
