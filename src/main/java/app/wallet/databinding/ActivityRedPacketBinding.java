/*
 * Maps one red-packet record row to three text views and exposes them, and this class binds no
 * variables. The public constructor has mapBindings fill an array from the root view using the id
 * table. The private constructor picks each view out of that array, and inflate creates the layout
 * and its binding in one call.
 */
package app.wallet.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sk.weichat.R;

/**
 * Binding of one red-packet record row (activity_red_packet).
 */
public class ActivityRedPacketBinding extends ViewsOnlyBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rp_row_amount, 1);
        sViewsWithIds.put(R.id.rp_row_count, 2);
        sViewsWithIds.put(R.id.rp_row_time, 3);
    }

    public final TextView rpRowAmount;
    public final TextView rpRowCount;
    public final TextView rpRowTime;

    public ActivityRedPacketBinding(DataBindingComponent bindingComponent, View root) {
        // The array size, 4, must exceed the highest slot in sViewsWithIds, which is 3. Slot 0 is
        // left out of the id table and is the tagged view whose tag the constructor clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityRedPacketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.rpRowAmount = (TextView) bindings[1];
        this.rpRowCount = (TextView) bindings[2];
        this.rpRowTime = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityRedPacketBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The library's default binding component is passed along.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_red_packet, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
