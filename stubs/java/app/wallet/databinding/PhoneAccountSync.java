// Stand-in for the chat app's phone-account sync (not rebuilt; reached only when
// MyApplication.phoneSyncEnabled is on).
package app.wallet.databinding;

import android.util.Log;

public class PhoneAccountSync {
    public static void sync(String phone, boolean force) {
        Log.d("PhoneAccountSync", "sync " + phone + (force ? " (forced)" : ""));
    }
}
