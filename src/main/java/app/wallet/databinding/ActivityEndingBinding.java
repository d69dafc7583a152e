/*
 * Holds references to the four views of the result screen, found by id through sViewsWithIds. It
 * declares no variables or expressions of its own.
 */
package app.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.sk.weichat.R;

/**
 * Binding of the result screen (activity_ending).
 */
public class ActivityEndingBinding extends ViewsOnlyBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ending_title, 1);
        sViewsWithIds.put(R.id.ending_amount, 2);
        sViewsWithIds.put(R.id.ending_detail, 3);
        sViewsWithIds.put(R.id.ending_done, 4);
    }

    public final TextView endingTitle;
    public final TextView endingAmount;
    public final TextView endingDetail;
    public final Button endingDone;

    public ActivityEndingBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root at 0 and the four id-mapped views at 1..4, matching the sViewsWithIds
        // values.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityEndingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.endingTitle = (TextView) bindings[1];
        this.endingAmount = (TextView) bindings[2];
        this.endingDetail = (TextView) bindings[3];
        this.endingDone = (Button) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
