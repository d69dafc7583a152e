/*
 * Keeps an OrderPayPresenter in step with a payment form. Four text inputs (amount, product
 * summary, remark, timeout) are two-way bound to the presenter's observable string fields.
 * sureButton's click, enabled state and alpha are derived from the amount, the product summary and
 * the presenter's loading flag. Presenter swaps, observed field changes and full invalidates set
 * low bits in mDirtyFlags. executeBindings snapshots and clears them, re-reads only the values
 * whose masks match, and records each derived branch as a higher bit before writing the views.
 * Typed text is copied back into the fields by four inverse listeners attached on a full
 * invalidate.
 */
package app.wallet.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sk.weichat.R;

/**
 * sureButton, amountEdit and viewModel come from OrderPayBinding. The other three inputs are held
 * privately here because they are only written by the bindings.
 */
public class OrderPayFormBinding extends OrderPayBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray viewIdMap;

    static {
        sIncludes = null;
        // Gives the views that have no binding expression their slots 6 to 18. Slots 0 to 5 hold
        // the root, the three private inputs, amountEdit and sureButton.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rl_face, 6);
        viewIdMap.put(R.id.tv_color_tip, 7);
        viewIdMap.put(com.douxin98979695.app.R.id.spinner_payMode, 8);
        viewIdMap.put(R.id.rl_target_walletId, 9);
        viewIdMap.put(R.id.tv_receiver, 10);
        viewIdMap.put(com.douxin98979695.app.R.id.rl_remark, 11);
        viewIdMap.put(R.id.tv_remark, 12);
        viewIdMap.put(com.douxin98979695.app.R.id.rl_timeout, 13);
        viewIdMap.put(R.id.tv_timeout, 14);
        viewIdMap.put(R.id.tv_timeout_unit, 15);
        viewIdMap.put(R.id.card_view, 16);
        viewIdMap.put(R.id.tv, 17);
        viewIdMap.put(R.id.tv_symbol, 18);

    }


    /**
     * One instance is kept and re-pointed at each new presenter, so rebinds do not allocate a new
     * listener.
     */
    public static class SureClickListener implements View.OnClickListener{

        private OrderPayPresenter viewModel;
        public SureClickListener setViewModel(OrderPayPresenter viewModel) {
            this.viewModel = viewModel;
            // A null presenter yields null, which setOnClickListener takes as clearing the
            // handler.
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the presenter's sure method.
            this.viewModel.sure(arg0);
        }
    }

    // views
    private final ConstraintLayout root;
    private final AppCompatEditText productSummaryInput;
    private final AppCompatEditText remarkInput;
    private final AppCompatEditText timeoutInput;

    // click listener reused across rebinds
    private SureClickListener mAndroidxDatabindingViewDataBindingSafeUnboxCurrentViewModelSureSureButton;

    // listeners
    private InverseBindingListener amountListener = new InverseBindingListener() {
        // Copies the text typed into amountEdit back into viewModel.getAmount(). If there is no
        // presenter or the field is null, the edit is dropped silently.
        @Override
        public void onChange() {
            // Inverse of viewModel.getAmount()
            String amount = TextViewBindingAdapter.getTextString(amountEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAmount()
            ObservableField<String> viewModelAmount = null;
            // viewModel
            OrderPayPresenter viewModel = OrderPayFormBinding.this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAmount = viewModel.getAmount();

                boolean viewModelAmountJavaLangObjectNull = false;

                viewModelAmountJavaLangObjectNull = (viewModelAmount) != (null);
                if (viewModelAmountJavaLangObjectNull) {

                    // Setting the amount field notifies local field 4, which sets bit 0x10. The
                    // rebind rewrites amountEdit and re-derives the button's enabled state and
                    // alpha, so typing the amount can enable the button.
                    viewModelAmount.set(((String) (amount)));
                }
            }
        }
    };
    private InverseBindingListener productSummaryListener = new InverseBindingListener() {
        // Copies productSummaryInput's text into viewModel.getProductSummary(). The same null rule
        // applies.
        @Override
        public void onChange() {
            // Inverse of viewModel.getProductSummary()
            String productSummary = ((TextViewBindingAdapter.getTextString(productSummaryInput)));
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getProductSummary()
            ObservableField<String> viewModelProductSummary = null;
            // viewModel
            OrderPayPresenter viewModel = OrderPayFormBinding.this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelProductSummary = viewModel.getProductSummary();

                boolean viewModelProductSummaryJavaLangObjectNull = false;

                viewModelProductSummaryJavaLangObjectNull = (viewModelProductSummary) != (null);
                if (viewModelProductSummaryJavaLangObjectNull) {

                    // Notifies local field 3, which sets bit 0x8, so the button is re-evaluated as
                    // the product summary is typed.
                    viewModelProductSummary.set(((String) (productSummary)));
                }
            }
        }
    };
    private InverseBindingListener remarkListener = new InverseBindingListener() {
        // Copies remarkInput's text into viewModel.getRemark(). The same null rule applies.
        @Override
        public void onChange() {
            // Inverse of viewModel.getRemark()
            String remark = ((TextViewBindingAdapter.getTextString(remarkInput)));
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getRemark()
            ObservableField<String> viewModelRemark = null;
            // viewModel
            OrderPayPresenter viewModel = OrderPayFormBinding.this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelRemark = viewModel.getRemark();

                boolean viewModelRemarkJavaLangObjectNull = false;

                viewModelRemarkJavaLangObjectNull = (viewModelRemark) != (null);
                if (viewModelRemarkJavaLangObjectNull) {

                    // Notifies local field 2 and sets bit 0x4, which only rewrites remarkInput.
                    viewModelRemark.set(((String) (remark)));
                }
            }
        }
    };
    private InverseBindingListener timeoutListener = new InverseBindingListener() {
        // Copies timeoutInput's text into viewModel.getTimeout(). The same null rule applies.
        @Override
        public void onChange() {
            // Inverse of viewModel.getTimeout()
            String timeout = ((TextViewBindingAdapter.getTextString(timeoutInput)));
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getTimeout()
            ObservableField<String> viewModelTimeout = null;
            // viewModel
            OrderPayPresenter viewModel = OrderPayFormBinding.this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelTimeout = viewModel.getTimeout();

                boolean viewModelTimeoutJavaLangObjectNull = false;

                viewModelTimeoutJavaLangObjectNull = (viewModelTimeout) != (null);
                if (viewModelTimeoutJavaLangObjectNull) {

                    // Notifies local field 0 and sets bit 0x1, which only rewrites timeoutInput.
                    viewModelTimeout.set(((String) (timeout)));
                }
            }
        }
    };

    /**
     * Low bits: 0x1 through 0x20 are local fields 0 to 5, 0x40 is a presenter replacement and 0x80
     * a full invalidate. Bits from 0x100 upward are set only on the local copy inside
     * executeBindings. -1 keeps everything pending until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public OrderPayFormBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 19-slot array, indexed as the constructor below reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, viewIdMap));
    }
    private OrderPayFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local observable fields. 0 is timeout, 1 and 5 are both the loading
        // flag, 2 is remark, 3 is productSummary and 4 is amount.
        super(bindingComponent, root, 6
                , (Button) bindings[5]
                , (AppCompatEditText) bindings[4]
                , (CardView) bindings[16]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[13]
                , (Spinner) bindings[8]
                , (TextView) bindings[17]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[12]
                , (TextView) bindings[18]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
        );
        // initialize fields
        this.sureButton.setTag(null);
        // These tags were put on the views by the layout so that mapBindings could find them; they
        // are cleared once the views are held in fields.
        this.amountEdit.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.productSummaryInput = (AppCompatEditText) bindings[1];
        this.productSummaryInput.setTag(null);
        this.remarkInput = (AppCompatEditText) bindings[2];
        this.remarkInput.setTag(null);
        this.timeoutInput = (AppCompatEditText) bindings[3];
        this.timeoutInput.setTag(null);
        // Records this binding on the root view so that lookups of the root's binding return this
        // object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies inside every mask that executeBindings tests, so a full invalidate
                // rewrites each view and is the only bit that attaches the watchers.
                mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 maps to the presenter; other ids return false and change nothing.
        if (1 == variableId) {
            setViewModel((OrderPayPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(OrderPayPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 lies in every mask except the watcher one (0x80), so a new presenter re-reads
            // all fields and re-points the click listener.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that its bindable viewModel property changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the index passed to updateRegistration, so it identifies which
        // presenter field changed, whatever the handler is called.
        switch (localFieldId) {
            case 0 :
                return onAmountChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onEnabledChanged((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onNoteChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onProductSummaryChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onCodeChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onFlagChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onAmountChanged(ObservableField<String> ObservableField, int fieldId) {
        // Bit 0x1 falls under mask 0xc1, so it re-reads the timeout and rewrites timeoutInput.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1 is the loading flag registered on the enabled path. Bit 0x2 lies in 0xfa and
     * 0xda but not 0xf8, so it recomputes the enabled state, not the alpha.
     */
    private boolean onEnabledChanged(ObservableField<Boolean> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onNoteChanged(ObservableField<String> ObservableField, int fieldId) {
        // Bit 0x4 falls under mask 0xc4, so it re-reads the remark and rewrites remarkInput.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onProductSummaryChanged(ObservableField<String> ObservableField, int fieldId) {
        // Bit 0x8 re-reads productSummary for productSummaryInput (0xc8) and re-evaluates the button
        // (0xfa, 0xf8, 0xda).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onCodeChanged(ObservableField<String> ObservableField, int fieldId) {
        // Bit 0x10 rewrites amountEdit (0xd0) and re-evaluates the button's state and alpha.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 5 is the loading flag registered on the alpha path. Bit 0x20 lies in 0xfa and
     * 0xf8 but not 0xda, so it recomputes the alpha, not the enabled state.
     */
    private boolean onFlagChanged(ObservableField<Boolean> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving while views are
        // written marks a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SureClickListener currentViewModelGetSure = null;
        boolean sureButtonEnable = false;
        String currentViewModelAmountGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxCurrentViewModelEnableGet = false;
        boolean inputMissing = false;
        float uIAlphaForButton = 0.0f;
        boolean productSummaryEmpty = false;
        boolean amountEmpty = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxCurrentViewModelFlagGetEnable = false;
        ObservableField<String> productSummaryGetProductSummary = null;
        String currentViewModelProductSummary = null;
        String currentViewModelRemark = null;
        String currentViewModelTimeout = null;

        // viewModel
        OrderPayPresenter currentViewModel = viewModel;

        // 0xff covers all eight change bits; the inner masks decide what is actually re-read.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                // read viewModel.getTimeout()
                ObservableField<String> timeoutGetTimeout = null;
                if (currentViewModel != null) {
                    timeoutGetTimeout = currentViewModel.getTimeout();
                }

                // Points local field 0 at the current presenter's timeout field and drops the old
                // one; a null field leaves nothing registered.
                updateRegistration(0, timeoutGetTimeout);

                if (timeoutGetTimeout != null) {
                    // read currentViewModel.timeout.get()
                    currentViewModelTimeout = timeoutGetTimeout.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                // read viewModel.getRemark()
                ObservableField<String> remarkGetRemark = null;
                if (currentViewModel != null) {
                    remarkGetRemark = currentViewModel.getRemark();
                }

                updateRegistration(2, remarkGetRemark);

                if (remarkGetRemark != null) {
                    // read currentViewModel.remark.get()
                    currentViewModelRemark = remarkGetRemark.get();
                }
            }
            // 0xc8 is a product summary change, a presenter swap or a full invalidate, the cases
            // that rewrite productSummaryInput.
            if ((dirtyFlags & 0xc8L) != 0) {
                if (currentViewModel != null) {
                    // read currentViewModel.getProductSummary()
                    productSummaryGetProductSummary = currentViewModel.getProductSummary();
                }

                updateRegistration(3, productSummaryGetProductSummary);

                if (productSummaryGetProductSummary != null) {
                    // read currentViewModel.productSummary.get()
                    currentViewModelProductSummary = productSummaryGetProductSummary.get();
                }
            }
            // 0xfa includes every bit that affects the button (amount, summary, both loading
            // slots, presenter, full), because inputMissing starts from the amount's emptiness.
            if ((dirtyFlags & 0xfaL) != 0) {
                // read viewModel.getAmount()
                ObservableField<String> amountGetAmount = null;
                if (currentViewModel != null) {
                    amountGetAmount = currentViewModel.getAmount();
                }

                updateRegistration(4, amountGetAmount);

                if (amountGetAmount != null) {
                    // read currentViewModel.amount.get()
                    currentViewModelAmountGet = amountGetAmount.get();
                }
                // read android.text.TextUtils.isEmpty(currentViewModel.amount.get())
                amountEmpty = TextUtils.isEmpty(currentViewModelAmountGet);
                // Bit 0x400 records a non-empty amount and 0x800 an empty one; only 0x400 is
                // tested later, to read the product summary's emptiness.
                if((dirtyFlags & 0xfaL) != 0) {
                    if(amountEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            // With no presenter, currentViewModelGetSure stays null and the button's click handler
            // is cleared.
            if ((dirtyFlags & 0xc0L) != 0 && currentViewModel != null) {
                // read currentViewModel.sure(safe)
                if (mAndroidxDatabindingViewDataBindingSafeUnboxCurrentViewModelSureSureButton == null) {
                    mAndroidxDatabindingViewDataBindingSafeUnboxCurrentViewModelSureSureButton = new SureClickListener();
                }
                currentViewModelGetSure = mAndroidxDatabindingViewDataBindingSafeUnboxCurrentViewModelSureSureButton.setViewModel(currentViewModel);
            }
        }
        // Reached only when the amount is non-empty. With an empty amount inputMissing is already
        // true, so productSummary's emptiness is not needed.
        if ((dirtyFlags & 0x400L) != 0) {
            if (currentViewModel != null) {
                // read currentViewModel.getProductSummary()
                productSummaryGetProductSummary = currentViewModel.getProductSummary();
            }

            // productSummary is registered again as local field 3 here; when the 0xc8 block
            // already ran this is the same field as before.
            updateRegistration(3, productSummaryGetProductSummary);

            if (productSummaryGetProductSummary != null) {
                // read currentViewModel.productSummary.get()
                currentViewModelProductSummary = productSummaryGetProductSummary.get();
            }
            // read android.text.TextUtils.isEmpty(currentViewModel.productSummary.get())
            productSummaryEmpty = TextUtils.isEmpty(currentViewModelProductSummary);
        }
        // inputMissing is true when the amount or productSummary is empty. Amount "12" with
        // productSummary "" gives true, while "12" with "3" gives false.
        if ((dirtyFlags & 0xfaL) != 0) {
            // read android.text.TextUtils.isEmpty(currentViewModel.amount.get()) ? true : android.text.TextUtils.isEmpty(currentViewModel.productSummary.get())
            inputMissing = ((amountEmpty) ? (true) : (productSummaryEmpty));
            // For the alpha path, 0x100 records that no input is missing, so the loading flag must
            // be read; 0x200 records that one is missing.
            if((dirtyFlags & 0xf8L) != 0) {
                if(inputMissing) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // For the enabled path, 0x1000 and 0x2000 record the same choice; 0x1000 leads to
            // reading the loading flag as local field 1.
            if((dirtyFlags & 0xdaL) != 0) {
                if(inputMissing) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        // safeUnbox turns a null Boolean into false, so a missing loading field counts as not
        // loading.
        if ((dirtyFlags & 0x1000L) != 0) {
            // read viewModel.getLoading()
            ObservableField<Boolean> loadingGetLoading = null;
            if (currentViewModel != null) {
                loadingGetLoading = currentViewModel.getLoading();
            }

            updateRegistration(1, loadingGetLoading);

            // read androidx.databinding.ViewDataBinding.safeUnbox(currentViewModel.loading.get())
            androidxDatabindingViewDataBindingSafeUnboxCurrentViewModelEnableGet = ViewDataBinding.safeUnbox(loadingGetLoading != null ? loadingGetLoading.get() : null);
        }
        // Reads the same loading flag again, registered as local field 5, so loading changes also
        // reach the alpha path through bit 0x20.
        if ((dirtyFlags & 0x100L) != 0) {
            // read viewModel.getLoading()
            ObservableField<Boolean> loadingGetLoading = null;
            if (currentViewModel != null) {
                loadingGetLoading = currentViewModel.getLoading();
            }

            updateRegistration(5, loadingGetLoading);

            // read androidx.databinding.ViewDataBinding.safeUnbox(currentViewModel.loading.get())
            androidxDatabindingViewDataBindingSafeUnboxCurrentViewModelFlagGetEnable = ViewDataBinding.safeUnbox(loadingGetLoading != null ? loadingGetLoading.get() : null);
        }
        // A missing input forces the dim branch without looking at loading. For example, amount
        // "12" with summary "3" gives alpha 0.3 while loading is true and 1.0 once it is false;
        // summary "" gives 0.3 either way.
        if ((dirtyFlags & 0xf8L) != 0) {
            if(inputMissing) {
                    // read true
                    androidxDatabindingViewDataBindingSafeUnboxCurrentViewModelFlagGetEnable = true;
            }
            if((dirtyFlags & 0xf8L) != 0) {
                // Bits 0x8000 and 0x4000 record which alpha branch was taken.
                if(androidxDatabindingViewDataBindingSafeUnboxCurrentViewModelFlagGetEnable) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(currentViewModel.loading.get()) ? 0.3f : 1.0f
            uIAlphaForButton = ((androidxDatabindingViewDataBindingSafeUnboxCurrentViewModelFlagGetEnable) ? (0.3f) : (1.0f));
        }
        if ((dirtyFlags & 0xdaL) != 0) {
            // disabled while a required field is empty or the view model is loading
            sureButtonEnable = !((inputMissing) ? (true) : (androidxDatabindingViewDataBindingSafeUnboxCurrentViewModelEnableGet));
        }
        // batch finished
        if ((dirtyFlags & 0xf8L) != 0) {
            // View.setAlpha exists only from API level 11.
            if(getBuildSdkInt() >= 11) {
                    this.sureButton.setAlpha(uIAlphaForButton);
            }
        }
        // Example: amount "12", summary "3" and loading false enable the button; loading true, or
        // an empty amount or summary, disables it.
        if ((dirtyFlags & 0xdaL) != 0) {
            this.sureButton.setEnabled(sureButtonEnable);
        }
        // Re-pointed only on a presenter swap or a full invalidate.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.sureButton.setOnClickListener(currentViewModelGetSure);
        }
        // 0xd0 is an amount change, a presenter swap or a full invalidate.
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.amountEdit, currentViewModelAmountGet);
        }
        // Watchers are attached only on a full invalidate. The listeners read viewModel when they
        // fire, so a presenter swap needs no re-attach.
        if ((dirtyFlags & 0x80L) != 0) {
            // Only the after-change listener is supplied; the adapter tracks the watcher it added,
            // so a repeated call replaces it instead of adding another.
            TextViewBindingAdapter.setTextWatcher(this.amountEdit, null, null, null, amountListener);
            TextViewBindingAdapter.setTextWatcher(this.productSummaryInput, null, null, null, productSummaryListener);
            TextViewBindingAdapter.setTextWatcher(this.remarkInput, null, null, null, remarkListener);
            TextViewBindingAdapter.setTextWatcher(this.timeoutInput, null, null, null, timeoutListener);
        }
        // 0xc8 is a product summary change, a presenter swap or a full invalidate.
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.productSummaryInput, currentViewModelProductSummary);
        }
        // 0xc4 is a remark change, a presenter swap or a full invalidate.
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.remarkInput, currentViewModelRemark);
        }
        // 0xc1 is a timeout change, a presenter swap or a full invalidate.
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.timeoutInput, currentViewModelTimeout);
        }
    }
}
