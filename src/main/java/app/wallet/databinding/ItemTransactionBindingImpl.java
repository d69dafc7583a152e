/*
 * Binds one transaction row. Only the creation date and time text reaches a view, tvDateTime. The
 * other views are found by id and exposed as plain references for outside code to fill. The mask
 * uses 0x1 for a new transaction and 0x2 for the first bind. Either bit makes executeBindings read
 * getCreateDateTimeText and push it. No observable fields are tracked, so later changes inside the
 * same transaction object stay unseen until setTransaction runs again.
 */
package app.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sk.weichat.R;
import com.sk.weichat.bean.WalletBill;

public class ItemTransactionBindingImpl extends ItemTransactionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 are views found only by id; slot 1, the date text, is not listed because it
        // is located through its binding expression.
        sViewsWithIds.put(R.id.paymentType, 2);
        sViewsWithIds.put(R.id.direction, 3);
        sViewsWithIds.put(com.douxin98979695.app.R.id.num, 4);
        sViewsWithIds.put(R.id.arrow, 5);
    }

    /**
     * All ones at first, so a pending bind is reported until invalidateAll sets the first-bind
     * bit.
     */
    private long mDirtyFlags = -1L;

    public ItemTransactionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemTransactionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered. Slot 0, the root RelativeLayout,
        // becomes rlRoot and slot 1 becomes tvDateTime.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );

        this.rlRoot.setTag(null);
        this.tvDateTime.setTag(null);
        // Lets bindView on this root find this instance instead of building another.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the first-bind bit, which is enough to pass the 0x3
            // mask below.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // Only variable id 1 is known here; other ids leave the binding untouched and return
            // false.
            setTransaction((WalletBill.Transaction) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTransaction(WalletBill.Transaction Transaction) {
        this.mTransaction = Transaction;
        synchronized (this) {
            // Setting even the same transaction again forces the date text to be re-read on the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered there is nothing to react to, so every callback is
        // ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot-and-clear under the lock, so a setTransaction during this pass schedules
            // another.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WalletBill.Transaction transaction = mTransaction;
        java.lang.String transactionGetCreateDateTimeText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null transaction leaves the text null, which empties tvDateTime rather than
            // keeping the previous row's date.
            if (transaction != null) {
                transactionGetCreateDateTimeText = transaction.getCreateDateTimeText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvDateTime, transactionGetCreateDateTimeText);
        }
    }
}
