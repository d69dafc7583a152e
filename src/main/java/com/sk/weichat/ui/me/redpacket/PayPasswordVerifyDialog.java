/*
 * Dialog that collects a payment password and reports it once it is complete. Callers store the
 * title, amount, balance flag and listener, then show the dialog. onCreate builds the views from
 * those stored values, and later calls to setTitleText or setMoneyText also update the views
 * directly. The balance text is fetched asynchronously through WalletUtil.loadBalance each time
 * the views are built. When the input reaches PasswordInputView.LENGTH characters, the dialog
 * dismisses itself and passes the text to the listener.
 */
package com.sk.weichat.ui.me.redpacket;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.util.ScreenUtil;
import com.sk.weichat.util.WalletUtil;
import com.sk.weichat.view.PasswordInputView;

public class PayPasswordVerifyDialog extends Dialog {
    private TextView titleView;
    private TextView moneyView;
    private TextView balanceView; //用户余额
    private TextView payMethodView; //支付方式
    private PasswordInputView passwordInput;
    private String title;
    private String money;
    private OnInputFinishListener inputListener;
    private View moneyLayout;
    private View balanceLayout;
    Context context;
    /**
     * This is read only in initViews, so it must be set before the dialog is first shown. Changing
     * it afterwards has no visible effect.
     */
    boolean showBalance;

    public PayPasswordVerifyDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context=context;
    }

    public PayPasswordVerifyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    protected PayPasswordVerifyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_password_verify_dialog);
        // Touches outside the dialog do not cancel it, so an accidental tap cannot discard a
        // half-typed password.
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.ivClose).setOnClickListener(this::onCloseClicked);
        titleView = findViewById(R.id.tvAction);
        // A title stored before creation is applied here. A null title keeps the text from the
        // layout.
        if (title != null) {
            titleView.setText(title);
        }
        moneyLayout = findViewById(R.id.llMoney);
        //用户余额
        balanceView = findViewById(R.id.payMoney);
        moneyView = findViewById(R.id.tvMoney);
        payMethodView = findViewById(R.id.payMoney1);
        balanceLayout = findViewById(R.id.balnace_ll);
        if(showBalance){
            balanceLayout.setVisibility(View.VISIBLE);
        } else{
            balanceLayout.setVisibility(View.GONE);
        }
        payMethodView.setText("支付方式");
        WalletUtil.loadBalance(context, new WalletUtil.ResultCallback() {
            @Override
            public void onStringResult(String data) {
                // The returned string is inserted as is; for example "12.50" becomes
                // "余额(剩余￥12.50)". The text arrives after the request completes.
                balanceView.setText("余额(剩余￥" + data+")");
            }

            @Override
            public void onIntResult(int data) {
            }
        });
        // A null or empty amount hides the whole amount row instead of showing a blank value.
        if (!TextUtils.isEmpty(money)) {
            moneyView.setText(money);
            moneyLayout.setVisibility(View.VISIBLE);
        } else {
            moneyLayout.setVisibility(View.GONE);
        }
        passwordInput = findViewById(R.id.passwordInputView);
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable password) {
                // This fires when the length reaches exactly PasswordInputView.LENGTH. The dialog
                // is dismissed first, and the listener receives the full password string
                // afterwards.
                if (password.length() == PasswordInputView.LENGTH) {
                    dismiss();
                    if (inputListener != null) {
                        inputListener.onInputFinish(password.toString());
                    }
                }
            }
        });
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // 设置宽度为屏幕宽度70%
        int width = ScreenUtil.getScreenWidth(getContext());
        // The width is 70% of the screen width; for example, 1080 px gives (int) 756.0 = 756.
        layoutParams.width = (int) (width * 0.7);
        // The soft keyboard is requested as soon as the window appears, so the user can type the
        // password at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void onCloseClicked(View v) {
        // Cancel, rather than dismiss, is used so that any cancel listener fires. The input
        // listener is not called on this path.
        this.cancel();
    }

    public void setTitleText(String title) {
        this.title = title;
        // Before onCreate the views are still null, so the value is only stored and initViews
        // applies it later.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setMoneyText(String money) {
        this.money = money;
        if (moneyView != null) {
            moneyView.setText(money);
        }
        // Uses the same visibility rule as initViews, so changing the amount after creation can
        // show or hide the row.
        if (moneyLayout != null) {
            if (!TextUtils.isEmpty(money)) {
                moneyLayout.setVisibility(View.VISIBLE);
            } else {
                moneyLayout.setVisibility(View.GONE);
            }
        }
    }

    public void setInputListener(OnInputFinishListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setShowBalance(boolean showBalance){
        this.showBalance=showBalance;
    }

    public interface OnInputFinishListener {
        void onInputFinish(String password);
    }
}
