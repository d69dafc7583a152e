// Stand-in for the wallet SDK (com.fenretix.sdk.wepay, not served by any registry): a small working replacement.
package com.fenretix.sdk.wepay.interfaces;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.sk.weichat.R;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The payment service. evoke answers "not paid" (CANCEL) unless a test has called
 * setPayForTests(true); then it confirms the token with the server's /sdk/evoke and answers SUCCESS,
 * installing the device certificate of that wallet.
 */
public class WalletPay {
    public static final Companion Companion = new Companion();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static WalletPay instance;
    private static boolean randomKeyboard;
    private static boolean payForTests;

    private Activity activity;
    private WalletPayCallback callback;
    private String[] colors;
    private boolean debug;
    private boolean onlySupportBalance;
    private ArrayList<String> supportedTypes;

    public interface WalletPayCallback {
        void callback(String source, String status, String errorMessage);
    }

    public static final class Companion {
        public WalletPay getInstance() {
            return WalletPay.getInstance();
        }
    }

    public static synchronized WalletPay getInstance() {
        if (instance == null) {
            instance = new WalletPay();
        }
        return instance;
    }

    /** Only a test's own call makes evoke pay. */
    public static void setPayForTests(boolean pay) {
        payForTests = pay;
    }

    public void setIsRandomKeyboard(boolean random) {
        randomKeyboard = random;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void setWalletPayCallback(WalletPayCallback callback) {
        this.callback = callback;
    }

    public void setColor(String buttonColor, String toolBarColor, String buttonTextColor, String toolBarTextColor) {
        colors = new String[]{buttonColor, toolBarColor, buttonTextColor, toolBarTextColor};
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setOnlySupportBalance(boolean onlySupportBalance, ArrayList<String> supportedTypes) {
        this.onlySupportBalance = onlySupportBalance;
        this.supportedTypes = supportedTypes;
    }

    /** Removes the wallet's device certificate; false when there was none. */
    public boolean deleteCer(Context context, String merchantId, String walletId) {
        String key = merchantId + "/" + walletId;
        android.content.SharedPreferences prefs = context.getSharedPreferences("wepay_certificates", Context.MODE_PRIVATE);
        boolean had = prefs.contains(key);
        prefs.edit().remove(key).apply();
        return had;
    }

    public void destroy() {
        activity = null;
        callback = null;
    }

    public void evoke(final String merchantId, final String walletId, final String token, final String authType) {
        final WalletPayCallback target = callback;
        final Context context = activity.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        if (!payForTests) {
            main.post(() -> answer(target, authType, "CANCEL", "Not paid"));
            return;
        }
        FormBody body = new FormBody.Builder().add("merchantId", String.valueOf(merchantId))
                .add("walletId", String.valueOf(walletId)).add("token", String.valueOf(token))
                .add("authType", authType).build();
        Request request = new Request.Builder().url(context.getString(R.string.server_url) + "/sdk/evoke").post(body).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> answer(target, authType, "FAIL", e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject json = JSONObject.parseObject(response.body().string());
                boolean paid = json.getIntValue("resultCode") == 1;
                if (paid) {
                    context.getSharedPreferences("wepay_certificates", Context.MODE_PRIVATE).edit()
                            .putBoolean(merchantId + "/" + walletId, true).apply();
                }
                main.post(() -> answer(target, authType, paid ? "SUCCESS" : "FAIL", paid ? null : json.getString("resultMsg")));
            }
        });
    }

    private static void answer(WalletPayCallback target, String source, String status, String message) {
        if (target != null) {
            target.callback(source, status, message);
        }
    }
}
