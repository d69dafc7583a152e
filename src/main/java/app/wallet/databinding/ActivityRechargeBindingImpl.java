/*
 * Keeps a recharge screen's views in step with a RechargePresenter through two-way data binding.
 * Setting the presenter, or a change in its amount, remark or loading observables, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and touches
 * only the views they affect. The two edit texts push typed text back into the presenter's amount
 * and remark fields through inverse listeners, and that marks those fields dirty in turn. The
 * confirm button is enabled and fully opaque only when the amount is non-empty and loading is
 * false, and its clicks go to the presenter's sure method.
 */
package app.wallet.databinding;

import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sk.weichat.R;

public class ActivityRechargeBindingImpl extends ActivityRechargeBinding {

    /**
     * No included layouts, so mapBindings resolves only plain views.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps untagged view ids to their slots in the bindings array; slots 0 to 3 are the tagged
     * views (root, amount box, remark box, button) cast in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 4);
        sViewsWithIds.put(R.id.tv, 5);
        sViewsWithIds.put(R.id.tv_symbol, 6);
        sViewsWithIds.put(R.id.rl_recharge_remark, 7);
        sViewsWithIds.put(R.id.tv_remark, 8);
    }

    /**
     * Inverse half of the amount binding: on each text change it copies the edit text's text into
     * the presenter's amount field, doing nothing while no presenter is set or that field is null.
     * Setting the field fires onAmountChanged, which marks bit 0x8, so the next pass writes the
     * same text back.
     */
    private InverseBindingListener amountListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String amount = TextViewBindingAdapter.getTextString(amountEditText);

            RechargePresenter presenter = viewModel;

            if (presenter != null) {
                ObservableField<String> amount1 = presenter.getAmount();  //获取可观察变量，返回Observable  Java实现的观察者模式
                if (amount1 != null) {
                    amount1.set(amount);
                }
            }
        }
    };
    /**
     * Same as amountListener, but for remark box mboundView2 and the presenter's remark field,
     * whose change marks bit 0x4.
     */
    private InverseBindingListener remarkListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String remark = TextViewBindingAdapter.getTextString(mboundView2);

            RechargePresenter presenter = viewModel;

            if (presenter != null) {
                ObservableField<String> remark1 = presenter.getRemark();
                if (remark1 != null) {
                    remark1.set(remark);        //编辑时，数据发生变化时  双向对定
                }
            }
        }
    };
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final androidx.appcompat.widget.AppCompatEditText mboundView2;
    // listeners
    private SureClickListener clickHandler;
    /**
     * Pending work bits: 0x1 loading (slot 0, enabled state), 0x2 loading (slot 1, alpha), 0x4
     * remark, 0x8 amount, 0x10 presenter replaced, 0x20 full rebind. It starts with all bits set;
     * the constructor's invalidateAll narrows it to 0x20. Bits 0x40 and up exist only in
     * executeBindings' local copy.
     */
    private long mDirtyFlags = -1L;

    /**
     * The 4 passed to super is the number of observable slots, 0 to 3, used by updateRegistration
     * and onFieldChange.
     */
    private ActivityRechargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (android.widget.Button) bindings[3]

                //金额框
                , (androidx.appcompat.widget.AppCompatEditText) bindings[1]

                , (androidx.cardview.widget.CardView) bindings[4]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
        );

        this.sureButton.setTag(null);
        //金额框
        this.amountEditText.setTag(null);

        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatEditText) bindings[2];
        this.mboundView2.setTag(null);

        setRootTag(root);
        // Runs after every view field is assigned, because the first pass writes to all of them.
        invalidateAll();
    }

    public ActivityRechargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 9 is the size of the bindings array, matching slots 0 to 8 across the tagged views and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs any pending bits; every base mask in executeBindings
            // includes 0x20, so the next pass recomputes every view anyway.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any flag set until executeBindings takes and clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the presenter; any other id is not handled here and yields false.
        if (1 == variableId) {
            setViewModel((RechargePresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(RechargePresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x10 makes the next pass rebuild the click listener, re-read remark and amount, and
            // re-register their observers.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 and 1 both hold the loading
        // field, 2 the remark and 3 the amount, and the casts rely on that mapping.
        switch (localFieldId) {
            case 0:
                return onButtonEnabledChanged((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onAltEnabledChanged((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onRemarkChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onAmountChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onButtonEnabledChanged(ObservableField<Boolean> buttonEnabled, int fieldId) {
        // Only fieldId 0, the whole observable changing, marks work; any other id returns false,
        // so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onAltEnabledChanged(ObservableField<Boolean> altEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onRemarkChanged(ObservableField<String> remark, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onAmountChanged(ObservableField<String> amount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears under the lock, so changes arriving during this pass set fresh
            // bits for another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        RechargePresenter viewModel = this.viewModel;
        SureClickListener sureClickListener = null;
        java.lang.String remarkValue = null;
        boolean loadingForEnabled = false;
        boolean loadingForAlpha = false;
        float sureButtonAlpha = 0;
        boolean sureButtonEnabled = false;
        java.lang.Boolean loadingForEnabledBoxed = null;
        java.lang.Boolean loadingForAlphaBoxed = null;
        java.lang.String amountValue = null;
        boolean amountEmpty = false;
        androidx.databinding.ObservableField<java.lang.Boolean> loadingForAlphaField = null;
        androidx.databinding.ObservableField<java.lang.Boolean> loadingForEnabledField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAmount = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRemark = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // withViewModel gives null only for a null presenter, excluded here; with no
                    // presenter the listener stays null and the button's listener is removed.
                    sureClickListener =
                            (((clickHandler == null) ? (clickHandler = new SureClickListener()) : clickHandler).withViewModel(viewModel));
                }
            }

            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    viewModelRemark = viewModel.getRemark();     //备注
                }
                // Points slot 2 at the current remark field, replacing one from an earlier
                // presenter; with no presenter the slot's registration is cleared.
                updateRegistration(2, viewModelRemark);

                if (viewModelRemark != null) {
                    remarkValue = viewModelRemark.get();
                }
            }

            // 0x3b includes both loading bits as well as amount, presenter and full rebind,
            // because button state needs amountEmpty even when only loading changed.
            if ((dirtyFlags & 0x3bL) != 0) {
                if (viewModel != null) {
                    viewModelAmount = viewModel.getAmount();     //金额 输入框数据
                }
                updateRegistration(3, viewModelAmount);

                if (viewModelAmount != null) {
                    amountValue = viewModelAmount.get();
                }

                amountEmpty = android.text.TextUtils.isEmpty(amountValue);

                // 金额不为空时才需要读取 getLoading() 的值
                if ((dirtyFlags & 0x39L) != 0) {
                    // Example: amount "" gives 0x80, so the enabled result is settled and loading
                    // is never read; amount "50" gives 0x40, asking the pass below to read
                    // loading.
                    if (amountEmpty) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x3aL) != 0) {
                    if (amountEmpty) {
                        // Same choice for alpha: 0x800 when empty, 0x400 when loading must be
                        // read.
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            }
        }
        // Loading is read only when the amount is non-empty; while it is empty, slot 0 keeps
        // whatever registration it had before.
        if ((dirtyFlags & 0x40L) != 0) {

            if (viewModel != null) {
                // read ViewModel.getLoading()
                loadingForEnabledField = viewModel.getLoading();
            }
            // Slot 0, so a later loading change sets bit 0x1 and recomputes only the enabled
            // state.
            updateRegistration(0, loadingForEnabledField);


            if (loadingForEnabledField != null) {
                // read ViewModel.getLoading().get()
                loadingForEnabledBoxed = loadingForEnabledField.get();
            }
            // safeUnbox turns null into false, so a missing loading field counts as not loading.
            loadingForEnabled = androidx.databinding.ViewDataBinding.safeUnbox(loadingForEnabledBoxed);
        }
        if ((dirtyFlags & 0x400L) != 0) {

            if (viewModel != null) {
                // read ViewModel.getLoading()
                loadingForAlphaField = viewModel.getLoading();
            }
            // Registers the same loading field a second time in slot 1, so its changes set 0x2 and
            // recompute the alpha.
            updateRegistration(1, loadingForAlphaField);

            if (loadingForAlphaField != null) {
                // read ViewModel.getLoading().get()
                loadingForAlphaBoxed = loadingForAlphaField.get();
            }

            loadingForAlpha = androidx.databinding.ViewDataBinding.safeUnbox(loadingForAlphaBoxed);
        }

        // 金额为空或 getLoading() 为 true 时按钮半透明
        if ((dirtyFlags & 0x3aL) != 0) {
            // Example: amount "50" and loading false give 1.0; loading true gives 0.3; amount ""
            // gives 0.3 whatever loading holds.
            boolean disableAlpha = amountEmpty ? true : loadingForAlpha;
            dirtyFlags |= disableAlpha ? 0x200L : 0x100L;
            sureButtonAlpha =
                    (disableAlpha) ? (0.3f) : (1.0f);
        }

        // 金额不为空且 getLoading() 为 false 时按钮可用
        if ((dirtyFlags & 0x39L) != 0) {
            // read !amountEmpty && !ViewModel.getLoading().get()
            sureButtonEnabled = !(amountEmpty ? true : loadingForEnabled);
        }

        // batch finished  这是批处理
        if ((dirtyFlags & 0x3aL) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {

                // View.setAlpha exists only from API 11, hence the guard.
                this.sureButton.setAlpha(sureButtonAlpha);       //可用不可用状态切换
            }
        }
        // Enabled is true only for a non-empty amount with loading false, e.g. "50" and false,
        // mirroring the alpha rule.
        if ((dirtyFlags & 0x39L) != 0) {
            // api target 1
            this.sureButton.setEnabled(sureButtonEnabled);
        }
        // 0x30 covers presenter changes and full rebinds; a null sureClickListener clears the
        // click handler.
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 1
            this.sureButton.setOnClickListener(sureClickListener);
        }
        // 0x38 leaves out both loading bits, so a loading change never rewrites the amount text;
        // the adapter's setText leaves the view alone when the text is unchanged, so echoes from
        // amountListener do not reset the box.
        if ((dirtyFlags & 0x38L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountEditText, amountValue);
        }
        // Watchers are attached only on a full rebind; a presenter swap does not need them again,
        // since both listeners read viewModel at the moment of each change.
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountEditText, null, null, null, amountListener);

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, remarkListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, remarkValue);
        }
    }


    //sureButton 被监听事件，view点击后被调用
    public static class SureClickListener implements android.view.View.OnClickListener {
        /**
         * Set by withViewModel; onClick dereferences it without a check.
         */
        private RechargePresenter viewModel;

        /**
         * Returns null for a null presenter, so the button ends up with no click listener instead
         * of one holding null.
         */
        public SureClickListener withViewModel(RechargePresenter viewModel) {
            this.viewModel = viewModel;

            return (viewModel == null) ? null : this;
        }

        /**
         * Passes the clicked view to the presenter's sure method.
         */
        @Override
        public void onClick(android.view.View arg0) {

            //Presenter中实现点击事件的处理
            this.viewModel.sure(arg0);
        }
    }
}
