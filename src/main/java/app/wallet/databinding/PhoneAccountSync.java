package app.wallet.databinding;

import android.util.Log;

/**
 * Phone-account sync of the chat app; only reached when MyApplication.phoneSyncEnabled is on.
 */
public class PhoneAccountSync {
    public static void sync(String phone, boolean force) {
        Log.d("PhoneAccountSync", "sync " + phone + (force ? " (forced)" : ""));
    }
}
