/*
 * Mirrors seven observable fields of an AccountViewModel onto two icons, three texts and the
 * selected state of two rows. Each field owns one local id and one dirty bit, bit n for field n,
 * so onFieldChange only marks that bit. setViewModel sets 0x80 and invalidateAll sets 0x100.
 * executeBindings snapshots and clears the flags under the lock, then refreshes each view whose
 * mask holds its own bit or either of those two. Every read goes through get, which also moves the
 * change listener to the current field, so a new view model re-registers all seven fields on the
 * next pass.
 */
package app.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the account status screen (activity_account) to an AccountViewModel: two check icons,
 * three texts and two rows selected when their check passed.
 */
public class ActivityAccountBinding extends ViewDataBinding {
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final TextView statusText;
    public final TextView totalText;
    public final TextView tipText;
    public final TextView firstRow;
    public final TextView secondRow;

    @Bindable
    protected AccountViewModel viewModel;

    /** Bits 0-6 one per field of the view model, 0x80 new view model, 0x100 everything. */
    private long mDirtyFlags = -1L;

    public ActivityAccountBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root at 0 plus the seven tagged views at 1..7. No view is mapped by id
        // alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private ActivityAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed fields, matching local ids 0..6 used by get and
        // onFieldChange.
        super(bindingComponent, root, 7);
        ((View) bindings[0]).setTag(null);
        this.firstIcon = (ImageView) bindings[1];
        this.secondIcon = (ImageView) bindings[2];
        this.statusText = (TextView) bindings[3];
        this.totalText = (TextView) bindings[4];
        this.tipText = (TextView) bindings[5];
        this.firstRow = (TextView) bindings[6];
        this.secondRow = (TextView) bindings[7];
        // Clears the tags of views 1..7 now that mapBindings has found them. The root's tag was
        // cleared above.
        for (int i = 1; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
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
            setViewModel((AccountViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable AccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public AccountViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-field notifications (id 0) for ids 0..6 count. For example, localFieldId 3
        // sets 0x8, which the totalText mask 0x188 catches.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 7) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountViewModel viewModel = this.viewModel;
        // 0x181 is field 0's bit plus 0x80 and 0x100. Each mask below follows the same pattern
        // with its own field bit.
        if ((dirtyFlags & 0x181L) != 0) {
            Integer icon = get(0, viewModel == null ? null : viewModel.getFirstIcon());
            // A null icon leaves the previous image in place instead of clearing it.
            if (icon != null) {
                firstIcon.setImageResource(icon);
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {
            Integer icon = get(1, viewModel == null ? null : viewModel.getSecondIcon());
            if (icon != null) {
                secondIcon.setImageResource(icon);
            }
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(statusText, get(2, viewModel == null ? null : viewModel.getStatusText()));
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(totalText, get(3, viewModel == null ? null : viewModel.getTotalText()));
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(tipText, get(4, viewModel == null ? null : viewModel.getTipText()));
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // safeUnbox turns a null flag into false, so the row is deselected.
            firstRow.setSelected(safeUnbox(get(5, viewModel == null ? null : viewModel.getSuccessFlag())));
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            secondRow.setSelected(safeUnbox(get(6, viewModel == null ? null : viewModel.getSecondSuccessFlag())));
        }
    }

    /** Listens to the field as local field id and reads it. */
    private <T> T get(int localFieldId, ObservableField<T> field) {
        // Runs even when field is null, so a cleared view model also drops the old listener.
        updateRegistration(localFieldId, field);
        return field == null ? null : field.get();
    }
}
