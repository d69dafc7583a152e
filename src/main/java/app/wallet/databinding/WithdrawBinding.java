/*
 * Keeps the withdraw screen in step with a WithdrawPresenter: the presenter's tip fills tvBalance
 * and its nextText labels btnSure. setViewModel, invalidateAll and change events from six
 * registered field slots each set a bit in dirtyFlags. executeBindings takes and clears those bits
 * under the lock and refreshes only the views whose mask overlaps them. The watchers read
 * mViewModel at edit time, while the two click listeners are cached and pointed at each new
 * presenter.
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

/**
 * Binds the withdraw layout to a WithdrawPresenter. etAmount and remarkInput have two-way text,
 * tvBalance and btnSure show text, and btnSure's enabled state and alpha come from the amount and
 * the loading flag.
 */
public class WithdrawBinding extends ActivityWithdrawBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card_view, 6);
        sViewsWithIds.put(R.id.tv, 7);
        sViewsWithIds.put(R.id.tv_symbol, 8);
        sViewsWithIds.put(R.id.rl_withdraw_remark, 9);
        sViewsWithIds.put(R.id.tv_remark, 10);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final TextView tvWithdrawAll;
    private final AppCompatEditText remarkInput;
    /**
     * Both listeners are created once in executeBindings and reused. bind points them at the
     * current presenter.
     */
    private SureClickListener sureListener;
    private ActionClickListener actionListener;
    /**
     * Copies remarkInput's text into the presenter's remark field. The presenter is read when the
     * event fires; with no presenter or no field, the edit is dropped.
     */
    private InverseBindingListener remarkWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {

            String remark = TextViewBindingAdapter.getTextString(remarkInput);
            WithdrawPresenter model = mViewModel;
            boolean hasModel = model != null;
            if (hasModel) {
                ObservableField<String> vm = model.getRemark();
                boolean hasField = vm != null;
                if (hasField) {
                    vm.set(remark);
                }

            }

        }
    };
    /**
     * Writes etAmount's text into the presenter's amount field. Registered at slot 5, that field's
     * change sets 0x20, which reruns the amount read, btnSure's enabled state and alpha, and
     * etAmount's text.
     */
    private InverseBindingListener amountWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {

            String amount = TextViewBindingAdapter.getTextString(etAmount);
            WithdrawPresenter model = mViewModel;
            boolean hasModel = model != null;
            if (hasModel) {
                ObservableField<String> vm = model.getAmount();
                boolean hasField = vm != null;
                if (hasField) {
                    vm.set(amount);
                }

            }
        }
    };
    /**
     * Bits 0x1 to 0x20 mark changes in slots 0 to 5 (nextText, loading, loading again, remark,
     * tip, amount). 0x40 marks a new presenter and 0x80 a full rebind, and higher bits are set
     * only inside executeBindings. The value starts at -1 until invalidateAll narrows it to 0x80.
     */
    private long dirtyFlags = -1;

    public WithdrawBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: 0 to 5 are the tagged views with expressions, and 6 to 10 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private WithdrawBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable-field slots, matching cases 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
                , (AppCompatEditText) bindings[1]
                , (CardView) bindings[6]
                , (RelativeLayout) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (Button) bindings[5]

        );
        this.etAmount.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvWithdrawAll = (TextView) bindings[2];
        this.tvWithdrawAll.setTag(null);
        this.remarkInput = (AppCompatEditText) bindings[4];
        this.remarkInput.setTag(null);
        this.tvBalance.setTag(null);
        this.btnSure.setTag(null);

        // setRootTag attaches this binding to the root view, and invalidateAll schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is in every branch mask of executeBindings, so this one bit rebinds everything.
            dirtyFlags = 0x80L;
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
        // Only id 1 is handled. A non-WithdrawPresenter object makes the cast throw, and other ids
        // return false.
        if (1 == variableId) {
            setViewModel((WithdrawPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(WithdrawPresenter viewModel) {
        // The presenter is stored before its bit is set, so the scheduled rebind reads it.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A slot reaches its handler by position, not by the handler's name: slot 0 holds
        // nextText, 3 remark, 4 tip and 5 amount, and they set 0x1, 0x8, 0x10 and 0x20. fieldId 0
        // means the whole field changed, and true requests a rebind.
        switch (localFieldId) {
            case 0:
                return onWalletIdChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onEnabledChanged((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onLoadingChanged((ObservableField<Boolean>) object, fieldId);
            case 3:
                return onStatusChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onAmountChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onRemarkChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0x1 falls only in mask 0xc1, so it relabels btnSure.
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
     * Bit 0x2, from loading at slot 1, reaches the enabled path through masks 0xe6 and 0xe2.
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
     * Bit 0x4, from loading at slot 2, reaches only the alpha path through masks 0xe6 and 0xe4.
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

    /**
     * Bit 0x8 falls only in mask 0xc8, which refreshes remarkInput.
     */
    private boolean onStatusChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 falls only in mask 0xd0, which refreshes tvBalance from tip.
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

    /**
     * Bit 0x20 reruns the amount read, both button computations and etAmount's text.
     */
    private boolean onRemarkChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change arriving mid-pass waits for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WithdrawPresenter viewModel = this.mViewModel;
        String viewModelNextTextGet = null;
        String viewModelTipGet = null;
        String viewModelRemarkGet = null;
        String viewModelAmountGet = null;
        ObservableField<String> viewModelNextText = null;
        ObservableField<String> viewModelTip = null;
        ObservableField<String> viewModelRemark = null;
        ObservableField<String> viewModelAmount = null;
        ObservableField<Boolean> viewModelLoading = null;
        ObservableField<Boolean> viewModelLoading1 = null;
        Boolean viewModelLoadingGet = null;
        Boolean viewModelLoadingGet1 = null;
        SureClickListener viewModelSureBindersAndroidViewViewOnClickListenerImpl = null;
        ActionClickListener viewModelActionBindersAndroidViewViewOnClickListenerImpl = null;
        boolean viewModelLoadingGetBoolean = false;
        boolean viewModelLoadingGetBoolean1 = false;
        boolean viewModelAmountIsEmpty = false;
        boolean sureEnabled = false;
        float viewModelLoadingAndroidDatabindingViewDataBindingSafeUnboxViewModelLoadingGetDerivedFromViewModelLoadingAndroidDatabindingViewDataBindingSafeUnboxViewModelLoadingGetViewModelLoadingGet1 = 0;

        // 0xff covers every externally set bit. With none pending, no derived bit is set and
        // nothing below runs.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    viewModelNextText = viewModel.getNextText();
                }
                // The registration is updated even for a null field, so losing the presenter
                // detaches the old listener.
                updateRegistration(0, viewModelNextText);

                if (viewModelNextText != null) {
                    viewModelNextTextGet = viewModelNextText.get();
                }
            }
            // Without a presenter both listener variables stay null.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                SureClickListener sure = this.sureListener;
                if (sure == null) {
                    sure = new SureClickListener();
                    this.sureListener = sure;
                }
                viewModelSureBindersAndroidViewViewOnClickListenerImpl = sure.bind(viewModel);

                ActionClickListener action = this.actionListener;
                if (action == null) {
                    action = new ActionClickListener();
                    this.actionListener = action;
                }
                viewModelActionBindersAndroidViewViewOnClickListenerImpl = action.bind(viewModel);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    viewModelRemark = viewModel.getRemark();
                }
                updateRegistration(3, viewModelRemark);

                if (viewModelRemark != null) {
                    viewModelRemarkGet = viewModelRemark.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    viewModelTip = viewModel.getTip();
                }
                updateRegistration(4, viewModelTip);

                if (viewModelTip != null) {
                    viewModelTipGet = viewModelTip.get();
                }
            }
            if ((dirtyFlags & 0xe6L) != 0) {
                if (viewModel != null) {
                    viewModelAmount = viewModel.getAmount();
                }
                updateRegistration(5, viewModelAmount);

                if (viewModelAmount != null) {
                    viewModelAmountGet = viewModelAmount.get();
                }

                // TextUtils.isEmpty counts a null value as empty, so a missing presenter means an
                // empty amount.
                viewModelAmountIsEmpty = TextUtils.isEmpty(viewModelAmountGet);
                // 0x100 marks a non-empty amount, for which loading must be read. 0x200 marks an
                // empty one, where the button is already disabled.
                if ((dirtyFlags & 0xe2L) != 0) {
                    if (viewModelAmountIsEmpty) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // The same split for the alpha: 0x1000 reads loading at slot 2, and 0x2000 leaves
                // the button dimmed.
                if ((dirtyFlags & 0xe4L) != 0) {
                    if (viewModelAmountIsEmpty) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
        }

        // Registering loading at slot 1 makes its later changes set 0x2.
        if ((dirtyFlags & 0x100L) != 0) {
            if (viewModel != null) {
                viewModelLoading = viewModel.getLoading();
            }
            updateRegistration(1, viewModelLoading);

            if (viewModelLoading != null) {
                viewModelLoadingGet = viewModelLoading.get();
            }

            // safeUnbox maps a null Boolean to false.
            viewModelLoadingGetBoolean = ViewDataBinding.safeUnbox(viewModelLoadingGet);
        }
        // The same loading field is registered a second time at slot 2, so its changes also set
        // 0x4.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (viewModel != null) {
                viewModelLoading1 = viewModel.getLoading();
            }
            updateRegistration(2, viewModelLoading1);

            if (viewModelLoading1 != null) {
                viewModelLoadingGet1 = viewModelLoading1.get();
            }

            viewModelLoadingGetBoolean1 = ViewDataBinding.safeUnbox(viewModelLoadingGet1);
        }

        if ((dirtyFlags & 0xe2L) != 0) {
            // For example, amount "100" with loading false enables the button, while loading true
            // or an empty amount disables it.
            sureEnabled = !(viewModelAmountIsEmpty || viewModelLoadingGetBoolean);
        }
        if ((dirtyFlags & 0xe4L) != 0) {
            // an empty amount dims the button like a running request does
            if (viewModelAmountIsEmpty) {
                viewModelLoadingGetBoolean1 = true;
            }
            // For example, amount "100" with loading false gives alpha 1.0, while loading true or
            // an empty amount gives 0.3.
            if (viewModelLoadingGetBoolean1) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
            if (viewModelLoadingGetBoolean1) {
                viewModelLoadingAndroidDatabindingViewDataBindingSafeUnboxViewModelLoadingGetDerivedFromViewModelLoadingAndroidDatabindingViewDataBindingSafeUnboxViewModelLoadingGetViewModelLoadingGet1 = 0.3f;
            } else {
                viewModelLoadingAndroidDatabindingViewDataBindingSafeUnboxViewModelLoadingGetDerivedFromViewModelLoadingAndroidDatabindingViewDataBindingSafeUnboxViewModelLoadingGetViewModelLoadingGet1 = 1.0f;
            }
        }

        if ((dirtyFlags & 0xe0L) != 0) {
            // The adapter's setText skips unchanged text, so the watcher's own write does not
            // loop.
            TextViewBindingAdapter.setText(this.etAmount, viewModelAmountGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Watchers are attached only on a full rebind and read the presenter at edit time.
            TextViewBindingAdapter.setTextWatcher(this.etAmount, null, null, null, amountWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remarkInput, null, null, null, remarkWatcher);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // tvWithdrawAll calls initAmount and btnSure calls sure; both are null when no presenter
            // is bound.
            this.tvWithdrawAll.setOnClickListener(viewModelActionBindersAndroidViewViewOnClickListenerImpl);
            this.btnSure.setOnClickListener(viewModelSureBindersAndroidViewViewOnClickListenerImpl);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The remark value is shown in remarkInput, whose watcher writes its text back to
            // remark.
            TextViewBindingAdapter.setText(this.remarkInput, viewModelRemarkGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // A null presenter or tip leaves tvBalance with null text.
            TextViewBindingAdapter.setText(this.tvBalance, viewModelTipGet);
        }

        if ((dirtyFlags & 0xe4L) != 0) {
            // View.setAlpha exists only from API level 11.
            if (getBuildSdkInt() >= 11) {
                this.btnSure.setAlpha(viewModelLoadingAndroidDatabindingViewDataBindingSafeUnboxViewModelLoadingGetDerivedFromViewModelLoadingAndroidDatabindingViewDataBindingSafeUnboxViewModelLoadingGetViewModelLoadingGet1);
            }
        }
        if ((dirtyFlags & 0xe2L) != 0) {
            this.btnSure.setEnabled(sureEnabled);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // btnSure's label comes from the field registered at slot 0.
            TextViewBindingAdapter.setText(this.btnSure, viewModelNextTextGet);
        }
    }

    // Listener Stub Implementations
    public static class SureClickListener implements android.view.View.OnClickListener {
        private WithdrawPresenter value;

        /**
         * Returns null for a null presenter, so the button gets no handler.
         */
        public SureClickListener bind(WithdrawPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // executeBindings only calls bind with a non-null presenter.
            this.value.sure(view);
        }
    }

    public static class ActionClickListener implements android.view.View.OnClickListener {
        private WithdrawPresenter value;

        /**
         * Returns null for a null presenter, so tvWithdrawAll gets no handler.
         */
        public ActionClickListener bind(WithdrawPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.initAmount(view);
        }
    }
}
