/*
 * Exposes RxJava's shared IO scheduler through one static method.
 */
package app.wallet.databinding;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {
    public static Scheduler io() {
        return Schedulers.io();
    }
}
