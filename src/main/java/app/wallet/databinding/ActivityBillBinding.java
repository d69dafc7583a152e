/*
 * Wires the sure button of the bills screen to a BillPresenter. It observes no fields, so only
 * setPresenter (0x1) and invalidateAll (0x2) mark it dirty. Each pass rebinds the click listener
 * from the presenter current at that time.
 */
package app.wallet.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the bills screen (activity_bill) to a BillPresenter: the button binding_1 calls sure.
 */
public class ActivityBillBinding extends ViewDataBinding {
    public final Button sureButton;

    @Bindable
    protected BillPresenter presenter;

    /** 0x1 new presenter, 0x2 everything. */
    private long mDirtyFlags = -1L;

    public ActivityBillBinding(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root at 0 and the sure button at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ActivityBillBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.sureButton = (Button) bindings[1];
        this.sureButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 == variableId) {
            setPresenter((BillPresenter) variable);
            return true;
        }
        return false;
    }

    public void setPresenter(@Nullable BillPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BillPresenter presenter = this.presenter;
        if ((dirtyFlags & 0x3L) != 0) {
            // The method reference captures this presenter instance, so a later setPresenter takes
            // effect only after the next pass rebinds. A null presenter removes the listener.
            sureButton.setOnClickListener(presenter == null ? null : presenter::sure);
        }
    }
}
