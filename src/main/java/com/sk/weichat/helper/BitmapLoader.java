/*
 * Fetches a URL with one shared OkHttp client and decodes the bytes into a Bitmap. The request
 * runs on OkHttp's threads, and each outcome is posted to the main looper, so both callbacks may
 * touch views.
 */
package com.sk.weichat.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an image off the main thread and hands the bitmap, or the failure, to the main thread.
 */
public class BitmapLoader {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface OnLoaded {
        void onLoaded(Bitmap bitmap);
    }

    public interface OnFailed {
        void onFailed(Exception e);
    }

    public static void loadBitmap(Context context, String url, final OnLoaded onLoaded, final OnFailed onFailed) {
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> onFailed.onFailed(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read even for an error status; the status only decides whether
                // decoding happens.
                byte[] bytes = response.body().bytes();
                Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
                // A non-2xx status and bytes that do not decode both give null (a 404 page, for
                // example), and both end in onFailed naming the URL.
                if (bitmap == null) {
                    main.post(() -> onFailed.onFailed(new IOException("No image at " + call.request().url())));
                } else {
                    main.post(() -> onLoaded.onLoaded(bitmap));
                }
            }
        });
    }
}
