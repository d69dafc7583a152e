/*
 * Maps the red-packet send form to three edit boxes and a send button. This class holds no
 * variables or listeners, so it neither reads the input nor handles the button. The constructor
 * chain fills the fields from the array that mapBindings builds using the id table.
 */
package app.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import com.sk.weichat.R;

/**
 * Binding of the red-packet send form (activity_red_packet_list).
 */
public class ActivityRedPacketListBinding extends ViewsOnlyBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rp_amount, 1);
        sViewsWithIds.put(R.id.rp_count, 2);
        sViewsWithIds.put(R.id.rp_greeting, 3);
        sViewsWithIds.put(R.id.rp_send, 4);
    }

    public final EditText rpAmount;
    public final EditText rpCount;
    public final EditText rpGreeting;
    public final Button rpSend;

    public ActivityRedPacketListBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 5 holds slots 1 to 4 from sViewsWithIds plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityRedPacketListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Each cast throws ClassCastException if the layout's view at that slot has another type.
        this.rpAmount = (EditText) bindings[1];
        this.rpCount = (EditText) bindings[2];
        this.rpGreeting = (EditText) bindings[3];
        this.rpSend = (Button) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
