/*
 * Binds a wallet transaction row to its WalletBill.Transaction. The only value written is
 * tvDateTime's text, taken from getCompleteDateTime; the other views are just located.
 * setTransaction sets bit 0x1, invalidateAll sets 0x2, and executeBindings refreshes the text when
 * either is pending. No observable fields are registered, so changes inside a Transaction appear
 * only after setTransaction or invalidateAll runs again.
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

public class TransactionItemBinding extends ItemTransactionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.paymentType, 2);
        sViewsWithIds.put(R.id.direction, 3);
        sViewsWithIds.put(com.douxin98979695.app.R.id.num, 4);
        sViewsWithIds.put(R.id.arrow, 5);
    }

    /**
     * Starting at -1 marks everything pending until the constructor's invalidateAll narrows it to
     * 0x2.
     */
    private long dirtyFlags = -1;

    public TransactionItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 and 1 are the tagged root and date view, and 2 to 5 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TransactionItemBinding(DataBindingComponent bindingComponent,
                                   View root, Object[] bindings) {
        // Zero observable-field slots, which is why onFieldChange always returns false.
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

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted, and other ids return false. An object of the wrong type makes the
        // cast throw.
        if (1 == variableId) {
            this.setTransaction((WalletBill.Transaction) variable);
        } else variableSet = false;
        return variableSet;
    }

    @Override
    public void setTransaction(WalletBill.Transaction transaction) {
        // The transaction is stored before its bit is set, so the scheduled rebind reads the new
        // one.
        this.mTransaction = transaction;
        synchronized (this) {
            dirtyFlags |= 0x1L;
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
        // The bits are copied and cleared under the lock, so bits set during this pass wait for
        // the next.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String transactionCompleteDateTime = null;
        WalletBill.Transaction transaction = this.mTransaction;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null transaction leaves the value null, which blanks tvDateTime.
            if (transaction != null) {

                transactionCompleteDateTime = transaction.getCompleteDateTime();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvDateTime, transactionCompleteDateTime);
        }
    }
}
