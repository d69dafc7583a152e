package com.sk.weichat.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.sk.weichat.R;

import java.io.File;

/**
 * Saves images as JPEG files into the app's pictures folder.
 */
public class ImageSaveUtil {
    /**
     * Whether the file was written; with showToast the user is told either way.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, boolean showToast) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        boolean saved = BitmapUtil.saveBitmap(bitmap, file.getAbsolutePath());
        if (showToast) {
            ToastUtil.showToast(context, context.getString(saved ? R.string.save_success : R.string.save_failed, file.getAbsolutePath()));
        }
        return saved;
    }
}
