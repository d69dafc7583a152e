// Stand-in for the wallet SDK (com.fenretix.sdk.wepay, not served by any registry): a small working replacement.
package com.fenretix.sdk.wepay.net.rxjava;

import android.app.Activity;
import android.widget.Toast;

import io.reactivex.functions.Consumer;

/** Shows a request's failure as a toast. */
public class ExternalFlowable implements Consumer<Throwable> {
    private final Activity activity;

    public ExternalFlowable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable e) {
        Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
    }
}
