/*
 * Turns dp into pixels, rounded: 10 dp at density 1.5 gives 15.
 */
package com.sk.weichat.util;

import android.content.Context;

public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
