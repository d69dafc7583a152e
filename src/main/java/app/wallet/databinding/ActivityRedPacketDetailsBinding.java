/*
 * Maps a red packet's details layout to five text views (amount, count, received, time and status)
 * and exposes them, and this class binds no variable. mapBindings collects the views into an array
 * using the slots in sViewsWithIds. The private constructor casts each slot to its field, and
 * inflate builds the layout and this binding together.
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
 * Binding of a red packet's details (activity_red_packet_details).
 */
public class ActivityRedPacketDetailsBinding extends ViewsOnlyBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rp_detail_amount, 1);
        sViewsWithIds.put(R.id.rp_detail_count, 2);
        sViewsWithIds.put(R.id.rp_detail_received, 3);
        sViewsWithIds.put(R.id.rp_detail_time, 4);
        sViewsWithIds.put(R.id.rp_detail_status, 5);
    }

    public final TextView rpDetailAmount;
    public final TextView rpDetailCount;
    public final TextView rpDetailReceived;
    public final TextView rpDetailTime;
    public final TextView rpDetailStatus;

    public ActivityRedPacketDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // Size 6 covers slots 1 to 5 from the id table plus slot 0, the tagged view whose tag is
        // cleared below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityRedPacketDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.rpDetailAmount = (TextView) bindings[1];
        this.rpDetailCount = (TextView) bindings[2];
        this.rpDetailReceived = (TextView) bindings[3];
        this.rpDetailTime = (TextView) bindings[4];
        this.rpDetailStatus = (TextView) bindings[5];
        ((View) bindings[0]).setTag(null);
        // Tagging the root with this binding lets it be found again from the root view.
        // invalidateAll then schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityRedPacketDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_red_packet_details, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
