package com.sk.weichat.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.wallet.databinding.MoneyUtil;

/**
 * Watches an amount field: at most two decimals, the amount shown as "￥0.00" in the text view, and
 * the button dimmed while the amount is not above 0.
 */
public class MoneyTextWatcher implements TextWatcher {
    private final TextView amountView;
    private final Button button;

    public MoneyTextWatcher(EditText editText, TextView amountView, Button button) {
        this.amountView = amountView;
        this.button = button;
        EditTextUtil.setupAmountInput(editText);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        boolean positive = !text.isEmpty() && !".".equals(text) && Double.parseDouble(text) > 0;
        amountView.setText("\uffe5" + (positive ? MoneyUtil.formatAmount(text) : "0.00"));
        button.setAlpha(positive ? 1.0f : 0.6f);
    }
}
