/*
 * Reads and writes the wallet id and several wallet flags in a private SharedPreferences file
 * named "wallet", through one cached instance bound to the application context. Setters use apply,
 * so they return before the write reaches disk, while later reads in the same process already see
 * the new value.
 */
package app.wallet.databinding;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The wallet flags of this device: wallet id, opened, pay password, real name, safety.
 */
public class SharePreUtil {
    private static SharePreUtil instance;
    private final Context context;
    private final SharedPreferences prefs;

    private SharePreUtil(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("wallet", Context.MODE_PRIVATE);
    }

    public static SharePreUtil getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Rebuilt when no instance exists yet or when the application context differs from the
        // cached one.
        if (instance == null || instance.context != app) {
            instance = new SharePreUtil(app);
        }
        return instance;
    }

    public String getWalletId() {
        // Null when no id has been stored.
        return prefs.getString("walletId", null);
    }

    public void setWalletId(String walletId) {
        prefs.edit().putString("walletId", walletId).apply();
    }

    public boolean isWalletOpened() {
        // Each boolean flag reads false until it has been written.
        return prefs.getBoolean("walletOpened", false);
    }

    public void setWalletOpened(boolean opened) {
        prefs.edit().putBoolean("walletOpened", opened).apply();
    }

    public boolean isPayPasswordSet() {
        return prefs.getBoolean("payPasswordSet", false);
    }

    public void setPayPasswordSet(boolean set) {
        prefs.edit().putBoolean("payPasswordSet", set).apply();
    }

    /**
     * Stored under its own key, separate from payPasswordSet.
     */
    public void setHasYunPayPassword(boolean set) {
        prefs.edit().putBoolean("yunPayPasswordSet", set).apply();
    }

    public void setRealNameVerified(boolean verified) {
        prefs.edit().putBoolean("realNameVerified", verified).apply();
    }

    public boolean isSafetyAuthorized() {
        return prefs.getBoolean("safetyAuthorized", false);
    }

    public void setSafetyAuthorized(boolean authorized) {
        prefs.edit().putBoolean("safetyAuthorized", authorized).apply();
    }
}
