/*
 * Gives views a tint that follows their enabled state.
 */
package com.sk.weichat.ui.tool;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sk.weichat.R;

public class ViewStyler {

    /**
     * Tints the view with the app colour, grey while disabled.
     */
    public static void applyStyle(Context context, View view) {
        // The disabled spec comes first because the first matching state set wins and the empty
        // set matches every state, so it serves as the enabled fallback.
        view.setBackgroundTintList(new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled}, {}},
                new int[]{ContextCompat.getColor(context, R.color.gray), ContextCompat.getColor(context, R.color.colorPrimary)}));
    }
}
