package com.sk.weichat.util;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.sk.weichat.R;

public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    /**
     * Colours the status bar like the title bar.
     */
    public static void init(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }
}
