/*
 * A numeric, masked text field that accepts at most LENGTH characters; the one-argument
 * constructor delegates to the two-argument one, which sets the input type and the filter.
 */
package com.sk.weichat.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A 6-digit numeric pay-password field whose digits are masked.
 */
public class PasswordInputView extends AppCompatEditText {
    public static final int LENGTH = 6;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // setFilters replaces any filters set from XML, so LENGTH is the only length cap.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
    }
}
