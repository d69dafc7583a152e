/*
 * Holds one session per application context: on first use it reads the saved user JSON and access
 * token from the "login" preferences, builds every server URL from the server_url string, and
 * starts chat sync when both are present. getInstance is the way in, and prepare and requireSelf
 * go through it. The user is fixed for the life of the instance, while the token sits in a public,
 * writable holder.
 */
package com.sk.weichat.ui.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.bean.User;
import com.sk.weichat.xmpp.ChatSync;

import java.lang.reflect.Field;

/**
 * The session: the signed-in user and token, restored from the saved login, and the server URLs.
 */
public class CoreManager {
    /**
     * These name the private preferences file and the two keys read from it; the saved login must
     * use the same names to be restored.
     */
    public static final String LOGIN_PREFS = "login";
    public static final String KEY_SELF = "self";
    public static final String KEY_ACCESS_TOKEN = "accessToken";

    private static CoreManager instance;

    private final Context context;
    private final Config config;
    private final User self;
    private final SelfStatus selfStatus = new SelfStatus();

    private CoreManager(Context context) {
        this.context = context;
        config = new Config(context.getString(R.string.server_url));
        SharedPreferences prefs = context.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE);
        // isLogin also needs the token read below, so a restored user without a token still counts
        // as logged out.
        self = JSON.parseObject(prefs.getString(KEY_SELF, null), User.class);
        selfStatus.accessToken = prefs.getString(KEY_ACCESS_TOKEN, null);
    }

    /**
     * One instance per application; a new application (a restart) restores the login again, and a
     * restored login begins the session's chat intake.
     */
    public static synchronized CoreManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The identity check on the application context is what makes a new application reload the
        // login; otherwise every caller gets the same object.
        if (instance == null || instance.context != app) {
            instance = new CoreManager(app);
            if (instance.isLogin()) {
                // Runs only when a new instance is created, so chat sync starts once per instance
                // and not at all for a logged-out one.
                ChatSync.start(app, instance);
            }
        }
        return instance;
    }

    /**
     * The signed-in user of this application.
     */
    public static User requireSelf(Context context) {
        return getInstance(context).getSelf();
    }

    public Config getConfig() {
        return config;
    }

    public User getSelf() {
        return self;
    }

    public SelfStatus getSelfStatus() {
        return selfStatus;
    }

    /**
     * Both the restored user and the token must be present; setting selfStatus.accessToken to null
     * makes this false at once even though self stays set.
     */
    public boolean isLogin() {
        return self != null && selfStatus.accessToken != null;
    }

    /**
     * Makes sure the session of the running application is loaded.
     */
    public static void prepare() {
        getInstance(MyApplication.getContext());
    }

    public static class SelfStatus {
        public String accessToken;
    }

    /**
     * Each URL is the server address setting followed by "/" and the field's name.
     */
    public static class Config {
        public String verifySmsCodeUrl;
        public String imageCodeUrl;
        public String sendAuthCodeUrl;
        public String updatePhoneUrl;
        public String walletStatusUrl;
        public String bankCardListUrl;
        public String balanceUrl;
        public String transferInfoUrl;
        public String realAuthUrl;
        public String roomListUrl;
        public String walletSafetyAuthUrl;
        public String walletOpenUrl;
        public String billListUrl;
        public String payPasswordUrl;
        public String sendUrl;
        public String queryUrl;
        public String uploadUrl;
        public String TRANSFER_CREATE;
        public String TRANSFER_QUERY;
        public String TRANSFER_SECURE_SEND;
        public String TRANSFER_RECEIVE;
        public String WALLET_TRANSFER_RECEIVE;
        public String TRANSFER_RECEIVE_BY_SERIAL;
        public String walletRechargeUrl;
        public String walletRechargeQueryUrl;
        public String withdrawUrl;
        public String withdrawQueryUrl;
        public String friendListUrl;
        public String noticeListUrl;
        /** The most one red packet may hold, in yuan. */
        public double maxAmount = 500;

        Config(String serverUrl) {
            // getFields lists the public fields, so each public String field, including the
            // upper-case TRANSFER_ ones, gets a URL, while the double maxAmount is skipped by the
            // type test. With a server address S, balanceUrl becomes S + "/balanceUrl".
            for (Field field : Config.class.getFields()) {
                try {
                    if (field.getType() == String.class) {
                        field.set(this, serverUrl + "/" + field.getName());
                    }
                } catch (IllegalAccessException e) {
                    // Rethrown unchecked so the constructor need not declare it.
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
