/*
 * Maps the red-packet records screen to a name text view and a record list, and this class binds
 * no variables. It also sets no adapter on the RecyclerView.
 */
package app.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.sk.weichat.R;

/**
 * Binding of the red-packet records screen (activity_red_packets).
 */
public class ActivityRedPacketsBinding extends ViewsOnlyBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rp_name, 1);
        sViewsWithIds.put(R.id.rp_records, 2);
    }

    public final TextView rpName;
    public final RecyclerView rpRecords;

    public ActivityRedPacketsBinding(DataBindingComponent bindingComponent, View root) {
        // Size 3 holds slot 0 plus slots 1 and 2 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityRedPacketsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.rpName = (TextView) bindings[1];
        this.rpRecords = (RecyclerView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // invalidateAll schedules the initial binding pass right after construction.
        invalidateAll();
    }
}
