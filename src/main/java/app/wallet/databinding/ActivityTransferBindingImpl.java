/*
 * Two-way binds the transfer screen's wallet id, remark and amount inputs to a TransferModel, and
 * drives the submit button from the model's amount and submitting fields. setViewModel,
 * invalidateAll and the field callbacks routed through onFieldChange each set a bit in dirtyFlags.
 * executeBindings takes and clears those bits under the lock, then refreshes only the views whose
 * mask overlaps them. Edits flow back through the three watchers into the model's
 * ObservableFields, whose change events set bits for the next rebind.
 */
package app.wallet.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sk.weichat.R;

public class ActivityTransferBindingImpl extends TransferBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Layout ids of views that carry no binding expression, mapped to their slots in the bindings
     * array. Slots 0 to 4 are the tagged views the expressions use, and 5 to 11 come from this
     * table, which is why mapBindings is asked for 12 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_target_walletId, 5);
        sViewsWithIds.put(R.id.tv_receiver, 6);
        sViewsWithIds.put(R.id.rl_transfer_remark, 7);
        sViewsWithIds.put(R.id.tv_remark, 8);
        sViewsWithIds.put(R.id.card_view, 9);
        sViewsWithIds.put(R.id.tv, 10);
        sViewsWithIds.put(R.id.tv_symbol, 11);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final AppCompatEditText walletIdInput;
    private final AppCompatEditText remarkInput;
    /**
     * A single click listener reused on every rebind. executeBindings creates it lazily the first
     * time a model is present, then points it at the current model through bind.
     */
    private BindingClickListener sureListener;
    /**
     * Copies walletIdInput's text into the model's target wallet id field. The model is read when
     * the event fires, so a model swapped by setViewModel is followed without reattaching. With no
     * model or no field, the edit is dropped.
     */
    private InverseBindingListener walletIdWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {

            String walletId = TextViewBindingAdapter.getTextString(walletIdInput);
            TransferModel model = viewModel;
            boolean hasModel = model != null;
            if (hasModel) {
                ObservableField<String> field = model.getTargetWalletId();
                boolean hasField = field != null;
                if (hasField) {
                    field.set(walletId);
                }

            }

        }
    };
    /**
     * Works like walletIdWatcher, but for remarkInput and the model's remark field.
     */
    private InverseBindingListener remarkWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {

            String remark = TextViewBindingAdapter.getTextString(remarkInput);
            TransferModel model = viewModel;
            boolean hasModel = model != null;
            if (hasModel) {
                ObservableField<String> field = model.getRemark();
                boolean hasField = field != null;
                if (hasField) {
                    field.set(remark);
                }

            }

        }
    };
    /**
     * Writes amountEdit's text into the model's amount field. That field's change event sets bit
     * 0x10, so the rebind recomputes the button's enabled state and alpha from the new amount.
     */
    private InverseBindingListener amountWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {

            String amount = TextViewBindingAdapter.getTextString(amountEdit);
            TransferModel model = viewModel;
            boolean hasModel = model != null;
            if (hasModel) {
                ObservableField<String> field = model.getAmount();
                boolean hasField = field != null;
                if (hasField) {
                    field.set(amount);
                }

            }

        }
    };
    /**
     * Bits 0x1 to 0x10 mark changes in the fields registered at slots 0 to 4, 0x20 marks a new
     * model and 0x40 a full rebind. Higher bits are set only inside executeBindings. The value
     * starts at -1, so every bit is pending until the constructor's invalidateAll narrows it to
     * 0x40.
     */
    private long dirtyFlags = -1;

    public ActivityTransferBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityTransferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable-field slots, matching the localFieldId cases 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5
                , (Button) bindings[4]
                , (AppCompatEditText) bindings[3]
                , (CardView) bindings[9]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[11]
        );
        // Each tag held the marker mapBindings used to find the view; it is cleared once the view
        // is stored in a field.
        this.submitButton.setTag(null);
        this.amountEdit.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.walletIdInput = (AppCompatEditText) bindings[1];
        this.walletIdInput.setTag(null);
        this.remarkInput = (AppCompatEditText) bindings[2];
        this.remarkInput.setTag(null);
        // setRootTag attaches this binding to the root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because 0x40 alone selects every branch of
            // executeBindings.
            dirtyFlags = 0x40L;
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
        // Only id 1 is handled, and a non-TransferModel object makes the cast throw. Any other id
        // returns false to report that nothing was set.
        if (1 == variableId) {
            setViewModel((TransferModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(TransferModel viewModel) {
        // The model is stored before its bit is set, so the scheduled rebind reads the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. fieldId 0 means
        // the whole ObservableField changed, and returning true makes the framework request a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onWalletIdChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onEnabledChanged((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onLoadingChanged((ObservableField<Boolean>) object, fieldId);
            case 3:
                return onRemarkChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onAmountChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0x1 falls only in mask 0x61, so this change refreshes just walletIdInput's text.
     */
    private boolean onWalletIdChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 comes from the submitting field registered at slot 1 and reaches the enabled path
     * through masks 0x76 and 0x72.
     */
    private boolean onEnabledChanged(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 comes from the same submitting field registered at slot 2 and reaches only the alpha
     * path, through masks 0x76 and 0x74.
     */
    private boolean onLoadingChanged(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onRemarkChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 reruns the amount read, both button computations and amountEdit's text.
     */
    private boolean onAmountChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change arriving during the rest of
        // this pass is kept for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TransferModel viewModel = this.viewModel;
        String viewModelWalletIdGet = null;
        String viewModelRemarkGet = null;
        String viewModelAmountGet = null;
        ObservableField<String> viewModelWalletId = null;
        ObservableField<String> viewModelRemark = null;
        ObservableField<String> viewModelAmount = null;
        ObservableField<Boolean> viewModelSubmitting = null;
        ObservableField<Boolean> viewModelSubmitting1 = null;
        Boolean viewModelSubmittingGet = null;
        Boolean viewModelSubmittingGet1 = null;
        BindingClickListener viewModelSureListener = null;
        boolean viewModelSubmittingGetBoolean = false;
        boolean viewModelSubmittingGetBoolean1 = false;
        boolean viewModelAmountIsEmpty = false;
        boolean viewModelSubmittingNot = false;
        // the button is dimmed while the amount is empty or a submit is running
        boolean submitDimmed = true;
        float submitButtonAlpha = 0;

        // 0x7f covers every externally set bit. With none pending, no derived bit is set either,
        // so nothing below runs.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    viewModelWalletId = viewModel.getTargetWalletId();
                }
                // The registration is updated even when the field is null, so a cleared model also
                // detaches the old listener on slot 0.
                updateRegistration(0, viewModelWalletId);

                if (viewModelWalletId != null) {
                    viewModelWalletIdGet = viewModelWalletId.get();
                }
            }
            // With no model the listener stays null, which removes the button's click handler
            // below.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                BindingClickListener listener = this.sureListener;
                if (listener == null) {
                    listener = new BindingClickListener();
                    this.sureListener = listener;
                }
                viewModelSureListener = listener.bind(viewModel);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    viewModelRemark = viewModel.getRemark();
                }
                updateRegistration(3, viewModelRemark);

                if (viewModelRemark != null) {
                    viewModelRemarkGet = viewModelRemark.get();
                }
            }
            if ((dirtyFlags & 0x76L) != 0) {
                if (viewModel != null) {
                    viewModelAmount = viewModel.getAmount();
                }
                updateRegistration(4, viewModelAmount);

                if (viewModelAmount != null) {
                    viewModelAmountGet = viewModelAmount.get();
                }

                // TextUtils.isEmpty counts a null value as empty, so a missing model or field
                // means an empty amount.
                viewModelAmountIsEmpty = TextUtils.isEmpty(viewModelAmountGet);
                // 0x80 marks a non-empty amount, so submitting must be read for the enabled state.
                // 0x100 marks an empty one, where enabled is already false and submitting is not
                // read.
                if ((dirtyFlags & 0x72L) != 0) {
                    if (viewModelAmountIsEmpty) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // The same split for the alpha: 0x800 asks for submitting at slot 2, and 0x1000
                // leaves the button dimmed.
                if ((dirtyFlags & 0x74L) != 0) {
                    if (viewModelAmountIsEmpty) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
        }

        if ((dirtyFlags & 0x80L) != 0) {
            if (viewModel != null) {
                viewModelSubmitting = viewModel.getSubmitting();
            }
            updateRegistration(1, viewModelSubmitting);

            if (viewModelSubmitting != null) {
                viewModelSubmittingGet = viewModelSubmitting.get();
            }

            // safeUnbox turns a null Boolean into false, so an unset field counts as not
            // submitting.
            viewModelSubmittingGetBoolean = ViewDataBinding.safeUnbox(viewModelSubmittingGet);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            if (viewModel != null) {
                viewModelSubmitting1 = viewModel.getSubmitting();
            }
            updateRegistration(2, viewModelSubmitting1);

            if (viewModelSubmitting1 != null) {
                viewModelSubmittingGet1 = viewModelSubmitting1.get();
            }

            viewModelSubmittingGetBoolean1 = ViewDataBinding.safeUnbox(viewModelSubmittingGet1);
        }

        if ((dirtyFlags & 0x72L) != 0) {
            // For example, amount "25" with submitting false gives !(false || false), so the
            // button is enabled. An empty amount gives false without reading submitting.
            viewModelSubmittingNot = !(viewModelAmountIsEmpty || viewModelSubmittingGetBoolean);
        }
        if ((dirtyFlags & 0x74L) != 0) {
            // For example, amount "25" with submitting true keeps submitDimmed true and alpha 0.3,
            // and with submitting false gives alpha 1.0.
            if (!viewModelAmountIsEmpty) {
                submitDimmed = viewModelSubmittingGetBoolean1;
            }
            dirtyFlags |= submitDimmed ? 0x400L : 0x200L;
            if (submitDimmed) {
                submitButtonAlpha = 0.3f;
            } else {
                submitButtonAlpha = 1.0f;
            }
        }

        if ((dirtyFlags & 0x74L) != 0) {
            // View.setAlpha exists only from API level 11.
            if (getBuildSdkInt() >= 11) {
                this.submitButton.setAlpha(submitButtonAlpha);
            }
        }
        if ((dirtyFlags & 0x72L) != 0) {
            this.submitButton.setEnabled(viewModelSubmittingNot);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.submitButton.setOnClickListener(viewModelSureListener);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The adapter's setText leaves the view alone when the text is unchanged, so the
            // watcher's own write does not loop back.
            TextViewBindingAdapter.setText(this.amountEdit, viewModelAmountGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Watchers are attached only on a full rebind. They need no rebinding for a new model
            // because they read viewModel at edit time.
            TextViewBindingAdapter.setTextWatcher(this.amountEdit, null, null, null, amountWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.walletIdInput, null, null, null, walletIdWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remarkInput, null, null, null, remarkWatcher);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.walletIdInput, viewModelWalletIdGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.remarkInput, viewModelRemarkGet);
        }
    }

    // Listener Stub Implementations
    public static class BindingClickListener implements android.view.View.OnClickListener {
        private TransferModel value;

        /**
         * Returns null for a null model, so the button gets no click handler at all.
         */
        public BindingClickListener bind(TransferModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // executeBindings only calls bind with a non-null model.
            this.value.sure(view);
        }
    }
}
