package app.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sk.weichat.R;

/**
 * Binding of the result screen (activity_ending).
 */
public class ActivityEndingBinding extends ViewDataBinding {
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
    private long mDirtyFlags = -1L;

    public ActivityEndingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityEndingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.endingTitle = (TextView) bindings[1];
        this.endingAmount = (TextView) bindings[2];
        this.endingDetail = (TextView) bindings[3];
        this.endingDone = (Button) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /** The layout has no variables. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Nothing is bound by expression: the views are filled by the screen. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
