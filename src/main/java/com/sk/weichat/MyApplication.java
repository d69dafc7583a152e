package com.sk.weichat;

import android.app.Application;
import android.content.Context;

import com.sk.weichat.util.PreferenceUtil;

public class MyApplication extends Application {
    public static boolean phoneSyncEnabled;
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * State 1 means the user has a pay password; the pay screens read it back per user.
     */
    public void saveSetUpPasswordState(String userId, int state) {
        PreferenceUtil.putBoolean(this, "isPayPasswordSet" + userId, state == 1);
    }
}
