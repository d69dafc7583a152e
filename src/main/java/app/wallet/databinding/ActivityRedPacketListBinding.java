package app.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sk.weichat.R;

/**
 * Binding of the red-packet send form (activity_red_packet_list).
 */
public class ActivityRedPacketListBinding extends ViewDataBinding {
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
    private long mDirtyFlags = -1L;

    public ActivityRedPacketListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityRedPacketListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rpAmount = (EditText) bindings[1];
        this.rpCount = (EditText) bindings[2];
        this.rpGreeting = (EditText) bindings[3];
        this.rpSend = (Button) bindings[4];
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
