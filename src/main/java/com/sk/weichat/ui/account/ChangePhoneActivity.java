/*
 * Lets the user confirm their current phone number by SMS before changing it, with the number
 * prefilled from coreManager.getSelf(). An image captcha is loaded for the area code plus number,
 * entering its text allows an SMS code to be requested, and once the server accepts that SMS code
 * the screen opens ChangeNewPhoneActivity with the same area code and number and finishes. The
 * areaCode field is shared by every request; it comes from a stored preference, then the launching
 * intent's "mobilePrefix" extra, then any later prefix-picker result. A Handler drives a countdown
 * on the send button after each successful SMS request and is cleared in onDestroy.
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
import com.sk.weichat.helper.BitmapLoader;
import com.sk.weichat.helper.LoadingHelper;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.ui.tool.ViewStyler;
import com.sk.weichat.util.DensityUtil;
import com.sk.weichat.util.PhoneUtils;
import com.sk.weichat.util.PreferenceUtil;
import com.sk.weichat.util.ToastUtil;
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

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener {
    private TextView phoneText;
    private Button sendAgainButton;
    private EditText imageCodeEdit;
    private EditText authCodeEdit;
    private Button loginButton;
    private ImageView captchaView;
    private ImageView captchaRefreshView;
    private TextView prefixView;

    /**
     * Seconds left on the resend countdown; handleMessage shows the value before decrementing, so
     * the button reads (60) down to (0), about 61 ticks, before it resets to 60.
     */
    private int countdown = 60;
    /**
     * Message what 1 is one countdown tick and what 2 ends the countdown; the no-argument Handler
     * posts to the looper of the thread that builds the activity.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                sendAgainButton.setText("(" + countdown + ")");
                countdown--;
                // After (0) is shown the counter becomes -1, so the end message is queued at once
                // instead of another delayed tick.
                if (countdown < 0) {
                    countdownHandler.sendEmptyMessage(2);
                } else {
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                }

            } else if (msg.what == 2) {
                // Ending restores the label, re-enables the button and resets the counter so the
                // next successful send starts again from 60.
                sendAgainButton.setText(getString(R.string.send));
                sendAgainButton.setEnabled(true);
                countdown = 60;
            }
        }
    };

    /**
     * Default of 86 applies when neither the preference nor the intent supplies a prefix; the
     * mobile-format checks below run only while it is 86.
     */
    private int areaCode = 86;

    public ChangePhoneActivity() {
        noLoginRequired();
    }

    public static void start(Context context, int areaCode, String phone) {
        Intent intent = new Intent(context, ChangePhoneActivity.class);
        intent.putExtra("mobilePrefix", areaCode);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);

        initTitleBar();

        initView();
    }

    @Override
    protected void onDestroy() {
        // Dropping queued ticks keeps a delayed countdown message from reaching the button after
        // the activity is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initTitleBar() {
        // The action bar is hidden because the layout supplies its own title bar with a back icon
        // and title.
        getSupportActionBar().hide();
        findViewById(R.id.iv_title_left).setOnClickListener(this::onBackClick);
        ((TextView) findViewById(R.id.tv_title_center)).setText(getString(R.string.change_phone));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void initView() {
        prefixView = findViewById(R.id.tv_prefix);
        prefixView.setOnClickListener(this);
        // The stored preference supplies the prefix first. When the intent carries a
        // "mobilePrefix" extra, it replaces it below.
        areaCode = PreferenceUtil.getInt(this, "areCode", areaCode);
        prefixView.setText("+" + areaCode);

        sendAgainButton = findViewById(R.id.send_again_btn);
        loginButton = findViewById(R.id.login_btn);
        ViewStyler.applyStyle(this, sendAgainButton);
        ViewStyler.applyStyle(this, loginButton);
        sendAgainButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        phoneText = findViewById(R.id.phone_numer_edit);
        String phone = coreManager.getSelf().getTelephoneNoAreaCode();
        phoneText.setText(phone);

        imageCodeEdit = findViewById(R.id.image_tv);
        authCodeEdit = findViewById(R.id.auth_code_edit);
        List<EditText> list = new ArrayList<>();
        list.add(imageCodeEdit);
        list.add(authCodeEdit);
        // Shrinks the left icons of the captcha and SMS-code fields to 20dp squares.
        scaleDrawables(list);
        captchaView = findViewById(R.id.image_iv);
        captchaRefreshView = findViewById(R.id.image_iv_refresh);
        captchaRefreshView.setOnClickListener(this);
        authCodeEdit.setHint(getString(R.string.please_input_auth_code));
        loginButton.setText(getString(R.string.next_step));

        if (getIntent().hasExtra("mobilePrefix")) {
            areaCode = getIntent().getIntExtra("mobilePrefix", 86);
            getIntent().getStringExtra("phone");
            prefixView.setText("+" + areaCode);
        }

        // The captcha request includes the phone number, so it is fetched up front only when a
        // number was prefilled.
        if (!TextUtils.isEmpty(phoneText.getText().toString())) {
            loadCaptcha();
        }
        // Leaving the number field reloads the captcha so the image matches whatever number is now
        // entered; this also fires when the field is empty.
        phoneText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    loadCaptcha();
                }
            }
        });

    }

    /**
     * Only the left compound drawable is kept; setBounds is required because setCompoundDrawables
     * uses each drawable's current bounds, and the top, right and bottom slots are cleared to
     * null.
     */
    public void scaleDrawables(List<EditText> editTexts) {
        for (int i = 0; i < editTexts.size(); i++) {
            Drawable[] drawables = editTexts.get(i).getCompoundDrawables();
            Drawable leftDrawable = drawables[0];
            if (leftDrawable != null) {
                leftDrawable.setBounds(0, 0,
                        DensityUtil.dp2px(this, 20),
                        DensityUtil.dp2px(this, 20));
                editTexts.get(i).setCompoundDrawables(leftDrawable, null, null, null);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_prefix:
                Intent intent = new Intent(this,SelectPrefixActivity.class);
                // The chosen prefix comes back through onActivityResult, which matches on result
                // code 110 rather than on this request code.
                startActivityForResult(intent,11123);
                break;
            case R.id.send_again_btn:
                String phone = phoneText.getText().toString().trim();
                String imageCode = imageCodeEdit.getText().toString().trim();
                // An SMS code is requested only when both the number and the typed captcha text
                // are present.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(imageCode)) {
                    ToastUtil.showToast(mContext, getString(R.string.tip_phone_number_verification_code_empty));
                    return;
                }
                sendSmsCode(phone, imageCode);
                break;
            case R.id.image_iv_refresh:
                if (TextUtils.isEmpty(phoneText.getText().toString())) {
                    ToastUtil.showToast(this, getString(R.string.tip_phone_number_empty_request_verification_code));
                } else {
                    loadCaptcha();
                }
                break;
            case R.id.login_btn:
                if (checkInput()) {
                    verifySmsCode();
                }
                break;

        }
    }

    private void verifySmsCode() {
        String phone = phoneText.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        // The area code is sent as its own field and the mobile field holds the number without it.
        params.put("areaCode", String.valueOf(areaCode));
        params.put("mobile", phone);
        params.put("language", Locale.getDefault().getLanguage());
        params.put("smsCode", authCodeEdit.getText().toString().trim());
        HttpClient.post().url(coreManager.getConfig().verifySmsCodeUrl).params(params).build().execute(new JsonCallback<UserRandomStr>(UserRandomStr.class) {
            @Override
            public void onResponse(ObjectResult<UserRandomStr> result) {
                if (result.getResultCode() == Result.CODE_SUCCESS) {
                    // The verified area code and number go to the next screen, and finishing
                    // removes this step from the back stack.
                    ChangeNewPhoneActivity.launch(ChangePhoneActivity.this, areaCode, phone);
                    finish();
                } else {
                    ToastUtil.showToast(ChangePhoneActivity.this, result.getResultMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(ChangePhoneActivity.this, getString(R.string.error_network), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadCaptcha() {
        Map<String, String> params = new HashMap<>();
        // Area code and number are joined without a separator, e.g. areaCode 86 and "5551234" give
        // "865551234".
        params.put("telephone", areaCode + phoneText.getText().toString().trim());
        params.put("type", "1");
        // buildUrl turns the GET request into a plain URL with query parameters so BitmapLoader
        // can fetch the captcha image directly.
        String url = HttpClient.get().url(coreManager.getConfig().imageCodeUrl).params(params).buildUrl();
        BitmapLoader.loadBitmap(mContext, url
                , bitmap -> showCaptcha(bitmap)
                , exception -> onCaptchaLoadFailed(exception));
    }

    private void showCaptcha(Bitmap bitmap) {
        captchaView.setImageBitmap(bitmap);
    }

    private void onCaptchaLoadFailed(Exception exception) {
        Toast.makeText(this, R.string.tip_verification_code_load_failed, Toast.LENGTH_SHORT).show();
    }

    private void sendSmsCode(String phone, String imageCode) {
        // The loading indicator is shown before validation, so the early-return path below must
        // dismiss it itself.
        LoadingHelper.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("language", Locale.getDefault().getLanguage());
        params.put("areaCode", String.valueOf(areaCode));
        params.put("mobile", phone);
        params.put("imgCode", imageCode);
        params.put("isRegister", String.valueOf(0));
        params.put("version", "1");
        // The format check only applies to area code 86; any other code accepts any non-empty
        // number.
        if (!PhoneUtils.isValidMobile(phone) && areaCode == 86) {
            LoadingHelper.dismissLoading();
            Toast.makeText(this, getString(R.string.Input_11_phoneNumber), Toast.LENGTH_SHORT).show();
            return;
        }
        HttpClient.post().url(coreManager.getConfig().sendAuthCodeUrl).params(params).build().execute(new JsonCallback<Code>(Code.class) {
            @Override
            public void onResponse(ObjectResult<Code> result) {
                LoadingHelper.dismissLoading();
                // Only a successful result disables the send button and starts the countdown; on
                // failure the button stays enabled for another try.
                if (Result.checkSuccess(mContext, result)) {
                    Toast.makeText(ChangePhoneActivity.this, R.string.verification_code_send_success, Toast.LENGTH_SHORT).show();
                    sendAgainButton.setEnabled(false);
                    // Sending tick 1 without delay shows (60) immediately, and each tick schedules
                    // the next one second later.
                    countdownHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                LoadingHelper.dismissLoading();
                Toast.makeText(ChangePhoneActivity.this, getString(R.string.error_network), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks run in order (empty number, format for 86 only, empty SMS code) and the first failure
     * shows its toast and returns false; the captcha text is not checked here.
     */
    private boolean checkInput() {
        String phone = phoneText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, getString(R.string.hint_input_phone_number), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!PhoneUtils.isValidMobile(phone) && areaCode == 86) {
            Toast.makeText(this, getString(R.string.Input_11_phoneNumber), Toast.LENGTH_SHORT).show();
            return false;
        }
        String authCode = authCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(authCode)) {
            Toast.makeText(this, getString(R.string.input_message_code), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches on result code 110 and ignores the request code; the new prefix is read from the
        // MOBILE_PREFIX extra, defaulting to 86.
        switch (resultCode) {
            case 110://  选择区号
                int prefix = data.getIntExtra("MOBILE_PREFIX", 86);
                areaCode = prefix;
                prefixView.setText("+" + prefix);
                // The captcha is tied to area code plus number, so a prefix change reloads it when
                // a number is present.
                if (!TextUtils.isEmpty(phoneText.getText().toString())) {
                    loadCaptcha();
                }
                break;
        }

    }
}
