package com.sk.weichat.util;

import android.content.Context;

public class DensityUtils2 {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
