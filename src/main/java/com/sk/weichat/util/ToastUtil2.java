package com.sk.weichat.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil2 {
    public static void showToast(Context context, String text) {
        if (text != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
