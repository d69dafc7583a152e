/*
 * A screen for changing the phone number of the user held by coreManager. The area code comes from
 * a saved preference, a launch extra or SelectPrefixActivity. A captcha image is fetched for the
 * area code plus number. The send button posts the number and captcha text to sendAuthCodeUrl, and
 * on success countdownHandler runs a roughly 60-second lockout. The confirm button validates the
 * input, posts the number and SMS code to updatePhoneUrl, updates the cached user and closes. The
 * shared areaCode field is read by every request, so changing it affects the captcha, the SMS
 * request and the final update alike.
 */
package com.sk.weichat.ui.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sk.weichat.R;
import com.sk.weichat.bean.Code;
import com.sk.weichat.bean.UserRandomStr;
import com.sk.weichat.helper.LoadingHelper;
import com.sk.weichat.helper.BitmapLoader;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.tool.ViewStyler;
import com.sk.weichat.util.PreferenceUtil;
import com.sk.weichat.util.PhoneUtils;
import com.sk.weichat.util.ToastUtil;
import com.sk.weichat.util.DensityUtil;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;
import com.xuan.xuanhttplibrary.okhttp.result.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import app.wallet.databinding.HttpClient;
import app.wallet.databinding.JsonCallback;

public class ChangeNewPhoneActivity extends BaseActivity implements View.OnClickListener {

    private TextView prefixText;
    /**
     * Numeric area code without the plus sign. It is sent with every request, and only when it
     * equals 86 are numbers checked locally with PhoneUtils.isValidMobile before sending.
     */
    private int areaCode = 86;
    private EditText phoneEdit;
    private EditText imageCodeEdit;
    private ImageView captchaImage;
    private ImageView refreshImage;
    private Button sendCodeButton;
    private EditText authCodeEdit;
    private Button loginButton;
    /**
     * Seconds left in the resend lockout; countdownHandler decrements it once per tick and resets
     * it to 60 when the lockout ends.
     */
    private int countdown = 60;

    public ChangeNewPhoneActivity() {
        noLoginRequired();
    }

    /**
     * Starts this screen with a "mobilePrefix" extra that initViews uses to replace the area code
     * loaded from preferences.
     */
    public static void launch(Context ctx, int areaCode, String phone) {
        Intent intent = new Intent(ctx, ChangeNewPhoneActivity.class);
        intent.putExtra("mobilePrefix", areaCode);
        intent.putExtra("phone", phone);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_new_phone);
        initTitleBar();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so no delayed message reaches sendCodeButton after the
        // activity is gone.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initTitleBar() {
        // The layout supplies its own title bar views, so the action bar is hidden and the
        // layout's back icon and title are wired instead.
        getSupportActionBar().hide();
        findViewById(R.id.iv_title_left).setOnClickListener(v -> onBackClick(v));
        TextView title = findViewById(R.id.tv_title_center);
        title.setText(getString(R.string.change_phone));
    }

    private void onBackClick(View v) {
        finish();
    }

    private void initViews() {
        prefixText = findViewById(R.id.tv_prefix);
        prefixText.setOnClickListener(this);
        // Starts from the saved "areCode" preference, or 86 if it is unset. A "mobilePrefix" extra
        // read further down replaces this value.
        areaCode = PreferenceUtil.getInt(this, "areCode", areaCode);
        prefixText.setText("+" + areaCode);
        sendCodeButton = findViewById(R.id.send_again_btn);
        loginButton = findViewById(R.id.login_btn);
        ViewStyler.applyStyle(this, sendCodeButton);
        ViewStyler.applyStyle(this, loginButton);
        sendCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        phoneEdit = findViewById(R.id.phone_numer_edit);
        imageCodeEdit = findViewById(R.id.image_tv);
        authCodeEdit = findViewById(R.id.auth_code_edit);

        List<EditText> editTexts = new ArrayList<>();
        editTexts.add(imageCodeEdit);
        editTexts.add(authCodeEdit);
        resizeDrawables(editTexts);

        captchaImage = findViewById(R.id.image_iv);
        refreshImage = findViewById(R.id.image_iv_refresh);
        refreshImage.setOnClickListener(this);
        authCodeEdit.setHint(getString(R.string.please_input_auth_code));
        loginButton.setText(getString(R.string.sure));

        // Only loads a captcha at startup if the number field already has text; otherwise the
        // first load waits for a focus change, a refresh tap or a prefix change.
        if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {
            loadCaptcha();
        }
        // On focus loss a new captcha is requested for the current area code and text, with no
        // check that the text is non-empty.
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    loadCaptcha();
                }
            }
        });
        // The launch extra takes priority over the saved preference; 86 is only a fallback if the
        // extra is present but not an int.
        if (getIntent().hasExtra("mobilePrefix")) {
            areaCode = getIntent().getIntExtra("mobilePrefix", 86);
            getIntent().getStringExtra("phone");
            prefixText.setText("+" + areaCode);
        }


    }

    /**
     * Scales each field's left compound drawable (index 0) to a 20dp square. setCompoundDrawables
     * uses the bounds as set here and clears the top, right and bottom slots; fields without a
     * left drawable are left untouched.
     */
    public void resizeDrawables(List<EditText> editTexts) {
        for (int i = 0; i < editTexts.size(); i++) {
            Drawable drawable = editTexts.get(i).getCompoundDrawables()[0];
            if (drawable != null) {
                drawable.setBounds(0, 0, DensityUtil.dp2px(this, 20.0F), DensityUtil.dp2px(this, 20.0F));
                editTexts.get(i).setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_iv_refresh:
                // A captcha is only refreshed when a number is entered, since the image request is
                // keyed on area code plus number.
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    ToastUtil.showToast(this, getString(R.string.tip_phone_number_empty_request_verification_code));
                } else {
                    loadCaptcha();
                }
                break;
            case R.id.login_btn:
                if (checkInput()) {
                    submitPhoneChange();
                }
                break;
            case R.id.send_again_btn:
                String mobile = phoneEdit.getText().toString().trim();
                String imageCode = imageCodeEdit.getText().toString().trim();
                // Both the number and the captcha text are required before an SMS code can be
                // requested.
                if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(imageCode)) {
                    ToastUtil.showToast(mContext, getString(R.string.tip_phone_number_verification_code_empty));
                    return;
                }
                sendSmsCode(mobile, imageCode);
                break;
            case R.id.tv_prefix:
                // Result handling in onActivityResult keys on result code 110, not on this request
                // code.
                startActivityForResult(new Intent(this, SelectPrefixActivity.class), 11123);
                break;
        }
    }

    /**
     * Reads the number once into a final local, so the success callback stores exactly what was
     * sent. The SMS code is sent as typed; the captcha text is not part of this request.
     */
    private void submitPhoneChange() {
        final String phone = phoneEdit.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("areaCode", String.valueOf(areaCode));
        params.put("mobile", phone);
        params.put("language", Locale.getDefault().getLanguage());
        params.put("smsCode", authCodeEdit.getText().toString().trim());

        HttpClient.post().url(coreManager.getConfig().updatePhoneUrl)
                .params(params)
                .build()
                .execute(new JsonCallback<UserRandomStr>(UserRandomStr.class) {
                    @Override
                    public void onResponse(ObjectResult<UserRandomStr> result) {
                        if (result.getResultCode() == Result.CODE_SUCCESS) {
                            // Uses the number captured when the request was built, so edits made
                            // while it was in flight are not stored; the area code goes in front.
                            coreManager.getSelf().setTelephone(areaCode + phone);
                            coreManager.getSelf().setAreaCode(String.valueOf(areaCode));
                            ToastUtil.showToast(ChangeNewPhoneActivity.this, getString(R.string.phone_number) + getString(R.string.edit_success));
                            finish();
                        } else {
                            // On a non-success result code the server's message is shown and the
                            // screen stays open so the user can retry.
                            ToastUtil.showToast(ChangeNewPhoneActivity.this, result.getResultMsg());
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A transport failure only shows a toast; input is kept for another
                        // attempt.
                        Toast.makeText(ChangeNewPhoneActivity.this, getString(R.string.error_network), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds a GET URL whose telephone parameter joins area code and trimmed number without a
     * separator. For example, area code 44 and "7700900" give "447700900". BitmapLoader then calls
     * back with either the image or the error.
     */
    private void loadCaptcha() {
        Map<String, String> params = new HashMap<>();
        params.put("telephone", areaCode + phoneEdit.getText().toString().trim());
        params.put("type", "1");
        final String url = HttpClient.get().url(coreManager.getConfig().imageCodeUrl).params(params).buildUrl();
        BitmapLoader.loadBitmap(mContext, url, bitmap -> showCaptcha(bitmap), e -> showLoadError(e));
    }

    private void showCaptcha(Bitmap bitmap) {
        captchaImage.setImageBitmap(bitmap);
    }

    private void showLoadError(Exception e) {
        Toast.makeText(this, R.string.tip_verification_code_load_failed, Toast.LENGTH_SHORT).show();
    }

    // 短信验证码等待剩余时间，默认1分钟
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                sendCodeButton.setText("(" + countdown + ")");
                countdown--;
                if (countdown < 0) {
                    countdownHandler.sendEmptyMessage(2);
                } else {
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                }
            } else if (msg.what == 2) {
                sendCodeButton.setText(getString(R.string.send));
                sendCodeButton.setEnabled(true);
                countdown = 60;
            }
        }
    };

    /**
     * 请求短信验证码
     *
     * @param mobile 手机号码
     */
    private void sendSmsCode(String mobile, String imageCode) {
        // Loading is shown before validation, so the early-return path below must dismiss it
        // itself.
        LoadingHelper.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("language", Locale.getDefault().getLanguage());
        params.put("areaCode", String.valueOf(areaCode));
        params.put("mobile", mobile);
        params.put("imgCode", imageCode);
        params.put("isRegister", String.valueOf(0));
        params.put("version", "1");
        // The format check applies only to area code 86; numbers with any other area code go to
        // the server unchecked.
        if (!PhoneUtils.isValidMobile(mobile) && areaCode == 86) {
            LoadingHelper.dismissLoading();
            Toast.makeText(this, getString(R.string.Input_11_phoneNumber), Toast.LENGTH_SHORT).show();
            return;
        }
        HttpClient.post().url(coreManager.getConfig().sendAuthCodeUrl)
                .params(params)
                .build()
                .execute(new JsonCallback<Code>(Code.class) {
                    @Override
                    public void onResponse(ObjectResult<Code> result) {
                        LoadingHelper.dismissLoading();
                        // Only a successful result disables the send button and starts the
                        // countdown, whose first tick is delivered immediately.
                        if (Result.checkSuccess(mContext, result)) {
                            Toast.makeText(ChangeNewPhoneActivity.this, R.string.verification_code_send_success, Toast.LENGTH_SHORT).show();
                            sendCodeButton.setEnabled(false);
                            countdownHandler.sendEmptyMessage(1);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        LoadingHelper.dismissLoading();
                        Toast.makeText(ChangeNewPhoneActivity.this, getString(R.string.error_network), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: an empty number,
     * a bad format (area code 86 only), then an empty SMS code.
     */
    private boolean checkInput() {
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, getString(R.string.hint_input_phone_number), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!PhoneUtils.isValidMobile(phone) && areaCode == 86) {
            Toast.makeText(this, getString(R.string.Input_11_phoneNumber), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(authCodeEdit.getText().toString().trim())) {
            Toast.makeText(this, getString(R.string.input_message_code), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 110 is handled, whichever request produced it. For example, a returned
        // MOBILE_PREFIX of 44 shows "+44" and, if a number is entered, fetches a captcha for the
        // new prefix. A missing extra falls back to 86.
        switch (resultCode) {
            case 110:
                areaCode = data.getIntExtra("MOBILE_PREFIX", 86);
                prefixText.setText("+" + areaCode);
                if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    loadCaptcha();
                }
                break;
            default:
                break;
        }
    }
}
