/*
 * Fills the transaction-detail layout from a WalletBill.Transaction: three unnamed TextViews show
 * the creation-time text, the request id and the serial number. The transaction is a plain value,
 * not an observable, so nothing is registered for change callbacks. The views refresh only when
 * setTransaction is called again or the binding is invalidated. Each such call sets a dirty bit
 * and requests a rebind, and executeBindings then reads the three getters once.
 */
package app.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.douxin98979695.app.R;
import com.sk.weichat.bean.WalletBill;

public class TransactionDetailBindingImpl extends TransactionDetailBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 7 hold the views with ids that go to the base constructor. Slots 0 to 3 are
        // the root and the three views written by executeBindings, so mapBindings gets 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.amount, 4);
        sViewsWithIds.put(R.id.tv_type_tips, 5);
        sViewsWithIds.put(R.id.type, 6);
        sViewsWithIds.put(androidx.media.R.id.text, 7);
    }
    // 0x1: transaction, 0x2: initial binding
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public TransactionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TransactionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 maps to the transaction; any other id returns false.
        if (1 == variableId) {
            setTransaction((WalletBill.Transaction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTransaction(@Nullable WalletBill.Transaction Transaction) {
        // Passing the same object again still marks it dirty, so a transaction changed in place is
        // redisplayed by setting it once more.
        this.transaction = Transaction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WalletBill.Transaction transaction = this.transaction;
        // transaction.getSerialNumber()
        String transactionGetSerialNumber = null;
        long dirtyFlagsTransaction = dirtyFlags & 0x3L;
        // transaction.getCreateDateTimeText()
        String transactionGetCreateDateTimeText;
        // transaction.getRequestId()
        String transactionRequestId;

        // Example: after setTransaction(null) flag 0x1 is set, this branch is skipped, and all
        // three views are cleared to null text.
        if (dirtyFlagsTransaction != 0 && transaction != null) {
            transactionGetSerialNumber = transaction.getSerialNumber();
            transactionGetCreateDateTimeText = transaction.getCreateDateTimeText();
            transactionRequestId = transaction.getRequestId();
        }
        else {
            transactionGetCreateDateTimeText = null;
            transactionRequestId = null;
        }

        // The 0x2 bit from invalidateAll is inside the 0x3 mask, so the first pass writes the
        // views even when no transaction has been set.
        if (dirtyFlagsTransaction != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, transactionGetCreateDateTimeText);
            TextViewBindingAdapter.setText(this.mboundView2, transactionRequestId);
            TextViewBindingAdapter.setText(this.mboundView3, transactionGetSerialNumber);
        }
    }
}
