/*
 * Binds the transfer screen to a TransferModel. The recipient wallet id, remark and amount fields
 * are two-way, and the submit button's enabled state, alpha and click listener derive from the
 * amount and the model's submitting flag. The setter and five registered observables only set bits
 * in mDirtyFlags. executeBindings takes those bits, rereads just the fields they touch, adds local
 * bits for the empty and non-empty amount cases, and writes each view whose mask is hit. Typing
 * flows back through three inverse listeners into the model, whose notifications mark the matching
 * bit and schedule the next pass.
 */
package app.wallet.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sk.weichat.R;

public class TransferBindingImpl extends TransferBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 11 are views with ids but no binding expression. Slots 0 to 4 are the root,
        // the wallet-id and remark edits, the amount edit and the submit button, giving 12 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_target_walletId, 5);
        sViewsWithIds.put(R.id.tv_receiver, 6);
        sViewsWithIds.put(R.id.rl_transfer_remark, 7);
        sViewsWithIds.put(R.id.tv_remark, 8);
        sViewsWithIds.put(R.id.card_view, 9);
        sViewsWithIds.put(R.id.tv, 10);
        sViewsWithIds.put(R.id.tv_symbol, 11);
    }
    /**
     * Created on first need and reused; each pass only points it at the current model.
     */
    @Nullable
    private TransferBindingImpl.SureClickListener mViewModelSureListener;

    // writes the edited text back into viewModel.amount
    private InverseBindingListener amountEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(amountEdit);
            TransferModel viewModel = TransferBindingImpl.this.viewModel;

            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelAmount = viewModel.getAmount();

                boolean viewModelAmountJavaLangObjectNull = (viewModelAmount) != (null);
                if (viewModelAmountJavaLangObjectNull) {
                    viewModelAmount.set(callbackArg_0);
                }
            }
        }
    };
    // writes the edited text back into viewModel.targetWalletId
    private InverseBindingListener walletIdEdittextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            TransferModel viewModel = TransferBindingImpl.this.viewModel;

            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelTargetWalletId = viewModel.getTargetWalletId();

                boolean viewModelTargetWalletIdJavaLangObjectNull = (viewModelTargetWalletId) != (null);
                if (viewModelTargetWalletIdJavaLangObjectNull) {
                    viewModelTargetWalletId.set(callbackArg_0);
                }
            }
        }
    };
    // writes the edited text back into viewModel.remark
    private InverseBindingListener remarkEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            TransferModel viewModel = TransferBindingImpl.this.viewModel;

            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelRemark = viewModel.getRemark();

                boolean viewModelRemarkJavaLangObjectNull = (viewModelRemark) != (null);
                if (viewModelRemarkJavaLangObjectNull) {
                    viewModelRemark.set(callbackArg_0);
                }
            }
        }
    };
    // 0x1: targetWalletId, 0x2/0x4: submitting, 0x8: remark, 0x10: amount, 0x20: viewModel, 0x40: initial binding
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final AppCompatEditText mboundView1;
    @NonNull
    private final AppCompatEditText mboundView2;

    public TransferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TransferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observables can be registered, by local id: 0 is the target wallet id, 1 and 2 are
        // both the submitting field, 3 is the remark and 4 is the amount.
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
        // Clears the tags that mapBindings used to find the bound views; setRootTag attaches this
        // binding to the root.
        this.submitButton.setTag(null);
        this.amountEdit.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatEditText) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x40, so this one bit rereads and
                // rewrites everything. It is also the only bit that installs the text watchers.
                mDirtyFlags = 0x40L;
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
        // Only variable id 1 is handled; any other id returns false.
        if (1 == variableId) {
            setViewModel((TransferModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TransferModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 appears in every data mask of executeBindings, so a new model causes every
            // field to be reread and re-registered and the click listener to be repointed.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id maps to one bit: 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8 and 4 to 0x10.
        // Only fieldId 0, which ObservableField reports on set, counts; true tells the base class
        // to schedule a pass.
        switch (localFieldId) {
            case 0 :
                return onWalletIdChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onEnabledFlagChanged((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onLimitFlagChanged((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onRemarkChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onAmountChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onWalletIdChanged(ObservableField<String> ViewModelTargetWalletId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slots 1 and 2 can both watch the same submitting field. One set on it then fires both,
     * marking 0x2 for the enabled state and 0x4 for the alpha.
     */
    private boolean onEnabledFlagChanged(ObservableField<Boolean> ViewModelSubmitting, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLimitFlagChanged(ObservableField<Boolean> ViewModelSubmitting, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onRemarkChanged(ObservableField<String> ViewModelRemark, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAmountChanged(ObservableField<String> ViewModelAmount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change that arrives while views are
        // being written sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransferModel viewModel = this.viewModel;
        String viewModelTargetWalletIdGet;
        SureClickListener viewModelSureListener;
        String viewModelRemarkGet;
        String viewModelAmountGet;
        boolean viewModelAmountEmpty;
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 covers the initial pass, a new model or a target wallet id change; the id is
            // reread and its watch moves to the current model's field.
            if ((dirtyFlags & 0x61L) != 0) {
                // read viewModel.targetWalletId
                ObservableField<String> viewModelTargetWalletId = null;
                if ((viewModel) != (null)) {
                    viewModelTargetWalletId = viewModel.getTargetWalletId();
                }
                updateRegistration(0, viewModelTargetWalletId);

                if ((viewModelTargetWalletId) != (null)) {
                    viewModelTargetWalletIdGet = viewModelTargetWalletId.get();
                }
                else {
                    viewModelTargetWalletIdGet = null;
                }
            }
            else {
                viewModelTargetWalletIdGet = null;
            }
            // The listener depends only on the model, so only 0x60 rebuilds it. With a null model
            // it stays null and the button loses its click handler.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                SureClickListener sureListener = mViewModelSureListener;
                if (sureListener == null) {
                    sureListener = new SureClickListener();
                    mViewModelSureListener = sureListener;
                }
                viewModelSureListener = sureListener.setValue(viewModel);
            }
            else {
                viewModelSureListener = null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // read viewModel.remark
                ObservableField<String> viewModelRemark = null;
                if ((viewModel) != (null)) {
                    viewModelRemark = viewModel.getRemark();
                }
                updateRegistration(3, viewModelRemark);

                if ((viewModelRemark) != (null)) {
                    viewModelRemarkGet = viewModelRemark.get();
                }
                else {
                    viewModelRemarkGet = null;
                }
            }
            else {
                viewModelRemarkGet = null;
            }
            // The amount is reread for 0x76, which also includes the two submitting bits, because
            // the button state derives from both the amount and the submitting flag.
            if ((dirtyFlags & 0x76L) != 0) {
                // read viewModel.amount
                ObservableField<String> viewModelAmount = null;
                if ((viewModel) != (null)) {
                    viewModelAmount = viewModel.getAmount();
                }
                updateRegistration(4, viewModelAmount);

                if ((viewModelAmount) != (null)) {
                    viewModelAmountGet = viewModelAmount.get();
                }
                else {
                    viewModelAmountGet = null;
                }

                // read TextUtils.isEmpty(viewModel.amount.get())
                viewModelAmountEmpty = TextUtils.isEmpty(viewModelAmountGet);
                // The empty test is recorded separately for each use: 0x80/0x100 for the enabled
                // path (mask 0x72) and 0x800/0x1000 for the alpha path (mask 0x74). A submitting
                // change seen through one slot therefore re-derives only that slot's output.
                if ((dirtyFlags & 0x72L) != 0) {
                    if (viewModelAmountEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x74L) != 0) {
                    if (viewModelAmountEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            else {
                viewModelAmountGet = null;
                viewModelAmountEmpty = false;
            }
        }
        else {
            viewModelRemarkGet = null;
            viewModelTargetWalletIdGet = null;
            viewModelSureListener = null;
            viewModelAmountGet = null;
            viewModelAmountEmpty = false;
        }

        boolean submitDimmed = true;
        boolean viewModelSubmittingGet;
        // submitting is read and watched through slot 1 only when the amount is non-empty; with an
        // empty amount the button is disabled whatever its value. safeUnbox turns a null field or
        // null value into false.
        if ((dirtyFlags & 0x80L) != 0) {
            // read viewModel.submitting
            ObservableField<Boolean> viewModelSubmitting;
            if ((viewModel) != (null)) {
                viewModelSubmitting = viewModel.getSubmitting();
            }
            else {
                viewModelSubmitting = null;
            }
            updateRegistration(1, viewModelSubmitting);
            viewModelSubmittingGet = ViewDataBinding.safeUnbox(viewModelSubmitting != null ? viewModelSubmitting.get() : null);
        }
        else {
            viewModelSubmittingGet = false;
        }
        boolean viewModelSubmittingGet1;
        // The same read through slot 2 for the alpha path, gated on the non-empty bit 0x800.
        if ((dirtyFlags & 0x800L) != 0) {
            // read viewModel.submitting
            ObservableField<Boolean> viewModelSubmitting;
            if ((viewModel) != (null)) {
                viewModelSubmitting = viewModel.getSubmitting();
            }
            else {
                viewModelSubmitting = null;
            }
            updateRegistration(2, viewModelSubmitting);
            viewModelSubmittingGet1 = ViewDataBinding.safeUnbox(viewModelSubmitting != null ? viewModelSubmitting.get() : null);
        }
        else {
            viewModelSubmittingGet1 = false;
        }

        // enabled only with an amount and while not submitting
        boolean submitEnabled = (dirtyFlags & 0x72L) != 0 ? !(viewModelAmountEmpty ? true : viewModelSubmittingGet) : false;
        long dirtyFlagsSubmitAlpha = dirtyFlags & 0x74L;
        float submitAlpha;
        if (dirtyFlagsSubmitAlpha != 0) {
            // submitDimmed stays true for an empty amount and otherwise follows submitting. So
            // "12" while not submitting gives alpha 1.0, and every other case gives 0.3.
            if (!viewModelAmountEmpty) {
                submitDimmed = viewModelSubmittingGet1;
            }
            // The 0x200/0x400 bits only record the branch on the local copy; no mask below tests
            // them.
            if (dirtyFlagsSubmitAlpha != 0) {
                if (submitDimmed) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            submitAlpha = submitDimmed ? 0.3f : 1.0f;
        }
        else {
            submitAlpha = 0.0f;
        }

        // setAlpha exists only from API level 11.
        if ((dirtyFlags & 0x74L) != 0 && getBuildSdkInt() >= 11) {
            this.submitButton.setAlpha(submitAlpha);
        }
        if ((dirtyFlags & 0x72L) != 0) {
            this.submitButton.setEnabled(submitEnabled);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.submitButton.setOnClickListener(viewModelSureListener);
        }
        // The amount text is written only for the initial pass, a new model or an amount change
        // (0x70), not when only submitting changes. The adapter skips text that already matches,
        // so an edit that just reached the model is not pushed back.
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.amountEdit, viewModelAmountGet);
        }
        // Installed only on the initial pass. Each inverse listener reads the model at change
        // time, so the watchers keep working after setViewModel replaces it.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.BeforeTextChanged beforeTextChanged = null;
            TextViewBindingAdapter.OnTextChanged onTextChanged = null;
            TextViewBindingAdapter.AfterTextChanged afterTextChanged = null;
            TextViewBindingAdapter.setTextWatcher(this.amountEdit, beforeTextChanged, onTextChanged, afterTextChanged, amountEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, beforeTextChanged, onTextChanged, afterTextChanged, walletIdEdittextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, beforeTextChanged, onTextChanged, afterTextChanged, remarkEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelTargetWalletIdGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelRemarkGet);
        }
    }

    /**
     * Click adapter for the submit button that forwards clicks to the model's sure method.
     * setValue returns null for a null model, so the button is then given no listener at all.
     */
    public static class SureClickListener implements View.OnClickListener {
        private TransferModel value;
        public SureClickListener setValue(TransferModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.sure(arg0);
        }
    }
}
