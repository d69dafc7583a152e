// Stand-in for the androidx data-binding runtime (not served as a jar by any registry).
package androidx.databinding;

import java.util.Objects;

/** A single value that tells its callbacks (field id 0) when it changes. */
public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    /** Stores the value and notifies field id 0, but only when it differs from the current one. */
    public void set(T value) {
        synchronized (this) {
            if (Objects.equals(mValue, value)) {
                return;
            }
            mValue = value;
        }
        notifyChange();
    }
}
