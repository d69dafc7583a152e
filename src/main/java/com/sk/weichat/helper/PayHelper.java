package com.sk.weichat.helper;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.ui.me.redpacket.PayPasswordVerifyDialog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Payments from the balance: the pay password, then the request signed with it.
 */
public final class PayHelper {
    private PayHelper() {
    }

    /**
     * Asks for the six-digit pay password in a dialog showing the title and the money (and the
     * balance when showBalance); the typed password goes to cb.
     */
    public static void inputPayPassword(boolean showBalance, Activity activity, String title, String money, OnPassword cb) {
        PayPasswordVerifyDialog dialog = new PayPasswordVerifyDialog(activity);
        dialog.setShowBalance(showBalance);
        dialog.setTitleText(title);
        dialog.setMoneyText(money);
        dialog.setInputListener(cb::onPassword);
        dialog.show();
    }

    /**
     * Signs a payment request: params plus access_token, payPassword, time (ms) and secret, the
     * MD5 hex of checkCode + payPassword + time, which the server computes again. onSuccess gets
     * the signed params and the same as a form body; without a login or a password onError runs.
     */
    @SuppressWarnings("unchecked")
    public static void securePay(Context ctx, String payKey, Map params, String checkCode, OnError onError, OnSigned onSuccess) {
        CoreManager coreManager = CoreManager.getInstance(ctx);
        if (!coreManager.isLogin() || TextUtils.isEmpty(payKey)) {
            onError.onError(new IllegalStateException(coreManager.isLogin() ? "no pay password" : "not signed in"));
            return;
        }
        Map<String, String> signed = new LinkedHashMap<>(params);
        String time = String.valueOf(System.currentTimeMillis());
        signed.put("access_token", coreManager.getSelfStatus().accessToken);
        signed.put("payPassword", payKey);
        signed.put("time", time);
        signed.put("secret", md5(checkCode + payKey + time));
        Uri.Builder form = new Uri.Builder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            form.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        onSuccess.onSigned(signed, form.build().getEncodedQuery().getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public interface OnPassword {
        void onPassword(String payKey);
    }

    public interface OnError {
        void onError(Throwable t);
    }

    public interface OnSigned {
        void onSigned(Map<String, String> params, byte[] body);
    }
}
