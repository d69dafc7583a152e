/*
 * Keeps the order-pay form in step with an OrderPayPresenter in both directions. Four inverse
 * listeners copy edits from the amount, product summary, remark and timeout inputs into the
 * presenter's observable fields. Each observed change, a new presenter or invalidateAll ORs a bit
 * into dirtyFlags and requests a rebind. executeBindings takes and clears those bits under the
 * lock, reads only the values whose masks match, and re-registers for what it read. It then writes
 * text, the click handler and the sure button's enabled state and alpha, which depend on amount,
 * product summary and the presenter's loading field.
 */
package app.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OrderPayBindingImpl extends app.wallet.databinding.OrderPayBinding  {

    /**
     * No included layouts, so mapBindings has nothing extra to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Places views found by ID into slots 6 to 18 of the 19-slot bindings array; slots 0 to 5 are
     * the root, the four inputs and the button.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(com.sk.weichat.R.id.rl_face, 6);
        viewIds.put(com.sk.weichat.R.id.tv_color_tip, 7);
        viewIds.put(com.douxin98979695.app.R.id.spinner_payMode, 8);
        viewIds.put(com.sk.weichat.R.id.rl_target_walletId, 9);
        viewIds.put(com.sk.weichat.R.id.tv_receiver, 10);
        viewIds.put(com.douxin98979695.app.R.id.rl_remark, 11);
        viewIds.put(com.sk.weichat.R.id.tv_remark, 12);
        viewIds.put(com.douxin98979695.app.R.id.rl_timeout, 13);
        viewIds.put(com.sk.weichat.R.id.tv_timeout, 14);
        viewIds.put(com.sk.weichat.R.id.tv_timeout_unit, 15);
        viewIds.put(com.sk.weichat.R.id.card_view, 16);
        viewIds.put(com.sk.weichat.R.id.tv, 17);
        viewIds.put(com.sk.weichat.R.id.tv_symbol, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Product summary input (slot 1); filled from getProductSummary() and written back by
     * productSummaryListener.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText productSummaryInput;
    /**
     * Created on first use in executeBindings and then reused, retargeted at the current presenter
     * on each listener pass.
     */
    @Nullable
    private app.wallet.databinding.OrderPayBindingImpl.SureClickHandler clickHandler;
    /**
     * Timeout input (slot 3); filled from getTimeout() and written back by timeoutListener.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText timeoutInput;
    /**
     * Remark input (slot 2); filled from getRemark() and written back by remarkListener.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText remarkInput;
    // listeners
    private androidx.databinding.InverseBindingListener amountListener = new androidx.databinding.InverseBindingListener() {
        // Copies the amount input's text into viewModel.getAmount(); with no presenter or no
        // amount field the edit is dropped. The set fires onAmountChanged (flag 0x10), which
        // re-evaluates the button.
        @Override
        public void onChange() {
            // Inverse of viewModel.getAmount()
            //         is viewModel.getAmount().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(amountEdit);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAmount()
            androidx.databinding.ObservableField<java.lang.String> viewModelAmount = null;
            // viewModel
            app.wallet.databinding.OrderPayPresenter viewModel = app.wallet.databinding.OrderPayBindingImpl.this.viewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.getAmount() != null
            boolean viewModelAmountJavaLangObjectNull = false;
            // Both checks must pass before anything is written.
            if (viewModelJavaLangObjectNull) {
                viewModelAmount = viewModel.getAmount();
                viewModelAmountJavaLangObjectNull = (viewModelAmount) != (null);
                if (viewModelAmountJavaLangObjectNull) {
                    viewModelAmount.set(((java.lang.String)(callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same as above, for productSummaryInput and the product summary field.
     */
    private androidx.databinding.InverseBindingListener productSummaryListener = new androidx.databinding.InverseBindingListener() {
        // The resulting change sets flag 0x8 through onProductSummaryChanged, which re-evaluates
        // the button.
        @Override
        public void onChange() {
            // Inverse of viewModel.getProductSummary()
            //         is viewModel.getProductSummary().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(productSummaryInput);
            // localize variables for thread safety
            // viewModel.getProductSummary() != null
            boolean viewModelProductSummaryJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getProductSummary()
            androidx.databinding.ObservableField<java.lang.String> viewModelProductSummary = null;
            // viewModel
            app.wallet.databinding.OrderPayPresenter viewModel = app.wallet.databinding.OrderPayBindingImpl.this.viewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelProductSummary = viewModel.getProductSummary();
                viewModelProductSummaryJavaLangObjectNull = (viewModelProductSummary) != (null);
                if (viewModelProductSummaryJavaLangObjectNull) {
                    viewModelProductSummary.set(((java.lang.String)(callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener remarkListener = new androidx.databinding.InverseBindingListener() {
        // Write-back for the remark input. The change sets only 0x4, which refreshes that input's
        // text; no button mask contains 0x4, so the button is left alone.
        @Override
        public void onChange() {
            // Inverse of viewModel.getRemark()
            //         is viewModel.getRemark().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(remarkInput);
            // localize variables for thread safety
            // viewModel
            app.wallet.databinding.OrderPayPresenter viewModel = app.wallet.databinding.OrderPayBindingImpl.this.viewModel;
            // viewModel.getRemark() != null
            boolean viewModelRemarkJavaLangObjectNull = false;
            // viewModel.getRemark()
            androidx.databinding.ObservableField<java.lang.String> viewModelRemark = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelRemark = viewModel.getRemark();
                viewModelRemarkJavaLangObjectNull = (viewModelRemark) != (null);
                if (viewModelRemarkJavaLangObjectNull) {
                    viewModelRemark.set(((java.lang.String)(callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener timeoutListener = new androidx.databinding.InverseBindingListener() {
        // Write-back for the timeout input. The change sets only 0x1, which refreshes that input's
        // text; no button mask contains 0x1.
        @Override
        public void onChange() {
            // Inverse of viewModel.getTimeout()
            //         is viewModel.getTimeout().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(timeoutInput);
            // localize variables for thread safety
            // viewModel.getTimeout() != null
            boolean viewModelTimeoutJavaLangObjectNull = false;
            // viewModel.getTimeout()
            androidx.databinding.ObservableField<java.lang.String> viewModelTimeout = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            app.wallet.databinding.OrderPayPresenter viewModel = app.wallet.databinding.OrderPayBindingImpl.this.viewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelTimeout = viewModel.getTimeout();
                viewModelTimeoutJavaLangObjectNull = (viewModelTimeout) != (null);
                if (viewModelTimeoutJavaLangObjectNull) {
                    viewModelTimeout.set(((java.lang.String)(callbackArg_0)));
                }
            }
        }
    };
    // dirty flags: 0x01 timeout, 0x02 loading (enabled state), 0x04 remark, 0x08 productSummary,
    // 0x10 amount, 0x20 loading (alpha), 0x40 viewModel, 0x80 everything
    private long dirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings fills a 19-slot array from the tagged views and viewIds, and the private
     * constructor casts it into fields.
     */
    public OrderPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewIds));
    }
    private OrderPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 registrations cover local IDs 0 to 5, where 1 and 5 both watch the loading field. The
        // views follow the superclass constructor's parameter order, which is why amountEdit (slot
        // 4) comes before cardView (slot 16).
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tags that mapping used to locate these views.
        this.sureButton.setTag(null);
        this.amountEdit.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.productSummaryInput = (androidx.appcompat.widget.AppCompatEditText) bindings[1];
        this.productSummaryInput.setTag(null);
        this.remarkInput = (androidx.appcompat.widget.AppCompatEditText) bindings[2];
        this.remarkInput.setTag(null);
        this.timeoutInput = (androidx.appcompat.widget.AppCompatEditText) bindings[3];
        this.timeoutInput.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Runs last, after every view field is assigned, to schedule the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x80 is set, but every section mask in executeBindings contains it, so the
                // next pass rebinds everything and attaches the text watchers.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 1 is accepted; other IDs return false.
        if (1 == variableId) {
                setViewModel((app.wallet.databinding.OrderPayPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.wallet.databinding.OrderPayPresenter viewModel) {
        // Assigned before 0x40 is raised so the next pass reads the new presenter and moves every
        // registration onto its fields.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by the local ID it was registered under: 0 timeout, 1 loading (enabled
        // path), 2 remark, 3 product summary, 4 amount, 5 loading (alpha path). A true result
        // makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onTimeoutChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onLoadingForEnabledChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onRemarkChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onProductSummaryChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onAmountChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onLoadingForAlphaChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onTimeoutChanged(androidx.databinding.ObservableField<java.lang.String> timeout, int fieldId) {
        // Field ID 0 means the whole value changed; any other property ID is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks 0x2, which only the enabled-state masks (0xfa, 0xda) contain; a loading change seen
     * through registration 5 marks 0x20 for the alpha path instead.
     */
    private boolean onLoadingForEnabledChanged(androidx.databinding.ObservableField<java.lang.Boolean> loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onRemarkChanged(androidx.databinding.ObservableField<java.lang.String> remark, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onProductSummaryChanged(androidx.databinding.ObservableField<java.lang.String> productSummary, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAmountChanged(androidx.databinding.ObservableField<java.lang.String> amount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks 0x20, which the alpha mask 0xf8 and the amount read (0xfa) contain, but not the
     * enabled mask 0xda.
     */
    private boolean onLoadingForAlphaChanged(androidx.databinding.ObservableField<java.lang.Boolean> loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing in one locked step means changes arriving during this pass set
            // fresh bits and trigger another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        app.wallet.databinding.OrderPayPresenter viewModel = this.viewModel;
        // viewModel.getTimeout().get()
        java.lang.String viewModelTimeoutGet = null;
        // viewModel.getRemark().get()
        java.lang.String viewModelRemarkGet = null;
        // viewModel.getProductSummary()
        androidx.databinding.ObservableField<java.lang.String> viewModelProductSummary = null;
        // viewModel.getProductSummary().get()
        java.lang.String viewModelProductSummaryGet = null;
        // viewModel.getAmount().get()
        java.lang.String viewModelAmountGet = null;
        // TextUtils.isEmpty(amount)
        boolean amountEmpty = false;
        // amount or product summary is empty
        boolean inputMissing = false;
        // loading, as read for the enabled state
        boolean loadingForEnabled = false;
        // loading, as read for the alpha
        boolean loadingForAlpha = false;
        float sureButtonAlpha = 0f;
        // Defaults used when no button section runs; the view writes below are guarded by the same
        // masks.
        boolean sureButtonEnabled = false;
        app.wallet.databinding.OrderPayBindingImpl.SureClickHandler sureClickListener = null;

        // 0xff covers flags 0 to 7, so any model-side change enters the read phase.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc1 is the timeout field, a new presenter or a full rebind.
            if ((dirtyFlags & 0xc1L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelTimeout = null;
                if (viewModel != null) {
                    // read viewModel.getTimeout()
                    viewModelTimeout = viewModel.getTimeout();
                }
                // Moves registration 0 onto the current timeout field, or drops it when null, so
                // later changes reach onTimeoutChanged.
                updateRegistration(0, viewModelTimeout);
                if (viewModelTimeout != null) {
                    // read viewModel.getTimeout().get()
                    viewModelTimeoutGet = viewModelTimeout.get();
                }
            }
            // 0xc4 is the remark field, a new presenter or a full rebind.
            if ((dirtyFlags & 0xc4L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelRemark = null;
                if (viewModel != null) {
                    // read viewModel.getRemark()
                    viewModelRemark = viewModel.getRemark();
                }
                updateRegistration(2, viewModelRemark);
                if (viewModelRemark != null) {
                    // read viewModel.getRemark().get()
                    viewModelRemarkGet = viewModelRemark.get();
                }
            }
            // 0xc8 is the product summary field, a new presenter or a full rebind.
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getProductSummary()
                    viewModelProductSummary = viewModel.getProductSummary();
                }
                updateRegistration(3, viewModelProductSummary);
                if (viewModelProductSummary != null) {
                    // read viewModel.getProductSummary().get()
                    viewModelProductSummaryGet = viewModelProductSummary.get();
                }
            }
            // The amount is read on any change the button depends on (0xfa: both loading bits,
            // product summary, amount, presenter, full), not just its own, because the button
            // logic starts from amountEmpty.
            if ((dirtyFlags & 0xfaL) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelAmount = null;
                if (viewModel != null) {
                    // read viewModel.getAmount()
                    viewModelAmount = viewModel.getAmount();
                }
                updateRegistration(4, viewModelAmount);
                if (viewModelAmount != null) {
                    // read viewModel.getAmount().get()
                    viewModelAmountGet = viewModelAmount.get();
                }
                // read TextUtils.isEmpty(amount)
                amountEmpty = android.text.TextUtils.isEmpty(viewModelAmountGet);
                // 0x400 marks a filled amount and leads to the product summary check below; 0x800
                // marks an empty one, which no later mask tests.
                if (amountEmpty) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // Built only when a presenter exists. Without one, sureClickListener stays null and
            // the button's listener is cleared below.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                app.wallet.databinding.OrderPayBindingImpl.SureClickHandler handler = this.clickHandler;
                if (handler == null) {
                    handler = new app.wallet.databinding.OrderPayBindingImpl.SureClickHandler();
                    this.clickHandler = handler;
                }
                // Returns the handler itself because viewModel is non-null here.
                sureClickListener = handler.bindViewModel(viewModel);
            }
        }
        // the product summary only matters when the amount is filled in
        if ((dirtyFlags & 0x400L) != 0) {
            // Re-read here because when only the amount changed (0x10) the 0xc8 section was
            // skipped and viewModelProductSummaryGet is still null.
            if (viewModel != null) {
                viewModelProductSummary = viewModel.getProductSummary();
            }
            updateRegistration(3, viewModelProductSummary);
            if (viewModelProductSummary != null) {
                viewModelProductSummaryGet = viewModelProductSummary.get();
            }
            // Example: amount "10" and summary "" give inputMissing true; summary "tea" gives
            // false.
            inputMissing = android.text.TextUtils.isEmpty(viewModelProductSummaryGet);
        }
        if ((dirtyFlags & 0xfaL) != 0) {
            // An empty amount makes the input missing without reading the summary.
            if (amountEmpty) {
                inputMissing = true;
            }
            // 0x200 and 0x100 steer the alpha path, 0x2000 and 0x1000 the enabled path; only 0x100
            // and 0x1000 are tested later, and each leads to a read of the loading field.
            if ((dirtyFlags & 0xf8L) != 0) {
                dirtyFlags |= inputMissing ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0xdaL) != 0) {
                dirtyFlags |= inputMissing ? 0x2000L : 0x1000L;
            }
        } else {
            // Reached when only timeout or remark changed; the button sections below are then
            // skipped as well.
            inputMissing = false;
        }
        // Loading is read only when the input is complete; registration 1 ties later loading
        // changes to flag 0x2.
        if ((dirtyFlags & 0x1000L) != 0) {
            androidx.databinding.ObservableField<java.lang.Boolean> viewModelLoading = null;
            if (viewModel != null) {
                // read viewModel.getLoading()
                viewModelLoading = viewModel.getLoading();
            }
            updateRegistration(1, viewModelLoading);
            // safeUnbox turns a missing or null Boolean into false.
            loadingForEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.get() : null);
        }
        // Same read for the alpha path, under registration 5 so later loading changes set 0x20.
        if ((dirtyFlags & 0x100L) != 0) {
            androidx.databinding.ObservableField<java.lang.Boolean> viewModelLoading = null;
            if (viewModel != null) {
                // read viewModel.getLoading()
                viewModelLoading = viewModel.getLoading();
            }
            updateRegistration(5, viewModelLoading);
            loadingForAlpha = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.get() : null);
        }
        // Missing input is folded into loadingForAlpha. Example: amount "10", summary "tea" and
        // loading false give alpha 1.0; loading true or an empty summary gives 0.3. The 0x8000 and
        // 0x4000 bits are not tested afterwards.
        if ((dirtyFlags & 0xf8L) != 0) {
            if (inputMissing) {
                loadingForAlpha = true;
            }
            dirtyFlags |= loadingForAlpha ? 0x8000L : 0x4000L;
            sureButtonAlpha = loadingForAlpha ? 0.3f : 1.0f;
        }
        if ((dirtyFlags & 0xdaL) != 0) {
            // Example: complete input with loading false enables the button; loading true or any
            // missing input disables it.
            sureButtonEnabled = !(inputMissing || loadingForEnabled);
        }

        if ((dirtyFlags & 0xf8L) != 0) {
            // View.setAlpha exists only from API 11.
            if(getBuildSdkInt() >= 11) {

                    this.sureButton.setAlpha(sureButtonAlpha);
            }
        }
        if ((dirtyFlags & 0xdaL) != 0) {
                this.sureButton.setEnabled(sureButtonEnabled);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // A null handler here removes click handling when there is no presenter.
            this.sureButton.setOnClickListener(sureClickListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // Amount text is written on an amount change, a new presenter or a full rebind (0xd0).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountEdit, viewModelAmountGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Watchers are attached only when 0x80 is set, which happens through invalidateAll.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountEdit, null, null, null, amountListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.productSummaryInput, null, null, null, productSummaryListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remarkInput, null, null, null, this.remarkListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.timeoutInput, null, null, null, this.timeoutListener);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // Product summary text on 0xc8.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productSummaryInput, viewModelProductSummaryGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // Remark text on 0xc4.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkInput, viewModelRemarkGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Timeout text on 0xc1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeoutInput, viewModelTimeoutGet);
        }
    }

    public static class SureClickHandler implements android.view.View.OnClickListener {
        private app.wallet.databinding.OrderPayPresenter viewModel;
        /**
         * Points the shared handler at value and returns it, or returns null for a null value so
         * the caller clears the button's listener.
         */
        public app.wallet.databinding.OrderPayBindingImpl.SureClickHandler bindViewModel(app.wallet.databinding.OrderPayPresenter value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and the clicked view to the bound presenter's sure method.
            this.viewModel.sure(arg0);
        }
    }
}
