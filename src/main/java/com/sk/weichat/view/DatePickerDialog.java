package com.sk.weichat.view;

import android.app.Activity;

/**
 * The platform date picker shown over an activity; theme 0 uses the default.
 */
public class DatePickerDialog extends android.app.DatePickerDialog {
    public DatePickerDialog(Activity activity, int themeResId, OnDateSetListener listener, int year, int month, int day) {
        super(activity, themeResId, listener, year, month, day);
    }
}
