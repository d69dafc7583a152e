package com.sk.weichat.util;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

public final class EditTextUtil {
    /**
     * Refuses an edit that would leave a second dot or more than two decimals, e.g. "1.234".
     */
    private static final InputFilter TWO_DECIMALS = (source, start, end, dest, dstart, dend) -> {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        if (dot >= 0 && (result.length() - dot - 1 > 2 || result.indexOf('.', dot + 1) >= 0)) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    };

    private EditTextUtil() {
    }

    /**
     * An amount in yuan: digits and one dot, at most two decimals.
     */
    public static void setupAmountInput(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setFilters(new InputFilter[]{TWO_DECIMALS});
    }
}
