/*
 * Keeps a RefundPresenter's order id and refund amount in step with two text inputs and drives the
 * submit button from them. A presenter swap, a change to either observable field, or a full
 * invalidate sets bits in mDirtyFlags and asks for a rebind. executeBindings takes and clears
 * those bits under the lock, re-reads only the values whose masks match, and then writes the
 * views. Typed text flows back through two inverse listeners into the same fields. The button's
 * click calls the presenter's refund method. Its enabled state follows the order id, and its alpha
 * follows both inputs.
 */
package app.wallet.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sk.weichat.R;

public class ActivityOrderRefundBindingImpl extends ActivityOrderRefundBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray viewIdMap;

    static {
        sIncludes = null;
        // Gives the views that have no binding expression their slots 4 to 8 in the bindings
        // array; slots 0 to 3 hold the root and the three bound views.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.requestId, 4);
        viewIdMap.put(R.id.view, 5);
        viewIdMap.put(R.id.rl_wallet, 6);
        viewIdMap.put(R.id.tv, 7);
        viewIdMap.put(R.id.tv_symbol, 8);

    }


    /**
     * One instance is kept in mRefundListener and re-pointed at each new presenter instead of
     * creating a new listener on every rebind.
     */
    public static class RefundClickListener implements View.OnClickListener{

        private RefundPresenter viewModel;
        public RefundClickListener setViewModel(RefundPresenter viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null presenter lets the caller pass the result straight to
            // setOnClickListener, which clears the click handler.
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.refund(arg0);
        }
    }

    // views
    private final ConstraintLayout root;
    private final AppCompatEditText orderIdInput;
    private final Button submitButton;

    // click listener reused across rebinds
    private RefundClickListener mRefundListener;

    // listeners
    private InverseBindingListener amountListener = new InverseBindingListener() {
        // Runs on each text change of amountInput and copies the text into
        // viewModel.getRefundAmount(). With no presenter, or a null field, the edit is dropped.
        // Only presenter and field are checked.
        @Override
        public void onChange() {
            // Inverse of viewModel.getRefundAmount()
            String amountePresenterGetRefundAmountGet = ((TextViewBindingAdapter.getTextString(amountInput)));
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getRefundAmount()
            ObservableField<String> viewModelRefundAmount = null;
            // viewModel
            RefundPresenter viewModel = ActivityOrderRefundBindingImpl.this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelRefundAmount = viewModel.getRefundAmount();

                boolean viewModelRefundAmountJavaLangObjectNull = false;

                viewModelRefundAmountJavaLangObjectNull = (viewModelRefundAmount) != (null);
                if (viewModelRefundAmountJavaLangObjectNull) {

                    // Setting the field notifies local field 1, which sets bit 0x2. The rebind
                    // that follows rewrites amountInput and recomputes the button alpha.
                    viewModelRefundAmount.set(((String) (amountePresenterGetRefundAmountGet)));
                }
            }
        }
    };
    private InverseBindingListener orderIdListener = new InverseBindingListener() {
        // Copies orderIdInput's text into viewModel.getOrderId(). The same null rule applies.
        @Override
        public void onChange() {
            // Inverse of viewModel.getOrderId()
            String orderId = ((TextViewBindingAdapter.getTextString(orderIdInput)));
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getOrderId()
            ObservableField<String> viewModelOrderId = null;
            // viewModel
            RefundPresenter viewModel = ActivityOrderRefundBindingImpl.this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelOrderId = viewModel.getOrderId();

                boolean viewModelOrderIdJavaLangObjectNull = false;

                viewModelOrderIdJavaLangObjectNull = (viewModelOrderId) != (null);
                if (viewModelOrderIdJavaLangObjectNull) {

                    // Notifies local field 0, which sets bit 0x1, so the rebind rewrites
                    // orderIdInput and recomputes the button's enabled state and alpha.
                    viewModelOrderId.set(orderId);
                }
            }
        }
    };

    /**
     * Bit 0x1 means orderId changed, 0x2 refundAmount changed, 0x4 presenter replaced, 0x8 full
     * invalidate. Higher bits are only set on the local copy inside executeBindings. Starting at
     * -1 marks everything pending until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityOrderRefundBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 9-slot array. Slot 0 holds the root, slots 1 to 3 hold orderIdInput,
        // amountInput and submitButton, and slots 4 to 8 hold the views listed in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, viewIdMap));
    }
    private ActivityOrderRefundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields this binding registers: local field 0 is the order
        // id and local field 1 the refund amount.
        super(bindingComponent, root, 2
                , (AppCompatEditText) bindings[2]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (View) bindings[5]
        );
        // initialize fields
        this.amountInput.setTag(null);
        // The tags clearing here were set by the layout so that mapBindings could find these
        // views; they are cleared once the views are held in fields.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.orderIdInput = (AppCompatEditText) bindings[1];
        this.orderIdInput.setTag(null);
        this.submitButton = (Button) bindings[3];
        this.submitButton.setTag(null);
        // Records this binding on the root view so that later lookups of the root's binding return
        // this object.
        setRootTag(root);
        // Schedules the first full bind; without it no view would be written until a presenter or
        // field change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces the initial -1. Bit 0x8 lies inside every
                // mask executeBindings tests (0xf, 0xe, 0xd, 0xc), so a full invalidate rewrites
                // every view and attaches the text watchers.
                mDirtyFlags = 0x8L;
        }
        // Only schedules executeBindings; it does not run the bindings now.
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
        // Only variable id 1 maps to the presenter; any other id changes nothing and returns
        // false.
        if (1 == variableId) {
            setViewModel((RefundPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(RefundPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in masks 0xf, 0xe, 0xd and 0xc, so a new presenter re-reads both fields
            // and re-points the click listener. The watchers are not reattached because they read
            // viewModel each time they fire.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that its own bindable viewModel property changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration in executeBindings: 0 for the
        // order id field, 1 for the refund amount field.
        switch (localFieldId) {
            case 0 :
                return onOrderIdChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onRefundAmountChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onOrderIdChanged(ObservableField<String> ObservableField, int fieldId) {
        // Only fieldId 0, a change of the field's whole value, counts. Returning true lets the
        // base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onRefundAmountChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives while the views
        // are being written marks a fresh pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RefundClickListener refundClickListener = null;
        boolean submitButtonEnabled = false;
        String currentViewModelAmountGet = null;
        float submitButtonAlpha = 0.0f;
        boolean refundAmountEmpty = false;
        boolean orderIdEmpty = false;
        boolean inputMissing = false;
        ObservableField<String> refundAmountGetRefundAmount = null;
        String currentViewModelOrderIdCode = null;

        // viewModel
        RefundPresenter currentViewModel = viewModel;

        // 0xf covers all four change bits, so the order id is read on every pass that has anything
        // to do.
        if ((dirtyFlags & 0xfL) != 0) {
            // read viewModel.getOrderId()
            ObservableField<String> orderIdGetOrderId = null;
            if (currentViewModel != null) {
                orderIdGetOrderId = currentViewModel.getOrderId();
            }

            // Points local field 0 at the current presenter's order id field. The previous field
            // is dropped, and a null field leaves nothing registered.
            updateRegistration(0, orderIdGetOrderId);

            if (orderIdGetOrderId != null) {
                // read currentViewModel.OrderId.get()
                currentViewModelOrderIdCode = orderIdGetOrderId.get();
            }
            // read android.text.TextUtils.isEmpty(currentViewModel.OrderId.get())
            orderIdEmpty = TextUtils.isEmpty(currentViewModelOrderIdCode);
            // Bits 0x10 and 0x20 record a non-empty and an empty order id.
            if((dirtyFlags & 0xdL) != 0) {
                if(orderIdEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Bits 0x100 and 0x200 record the same choice; 0x100 is what later lets the refund
            // amount's emptiness be read.
            if((dirtyFlags & 0xfL) != 0) {
                if(orderIdEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // With no presenter, refundClickListener stays null and the button's click handler is
            // cleared at the end.
            if ((dirtyFlags & 0xcL) != 0 && currentViewModel != null) {
                // read currentViewModel.refund(safe)
                if (mRefundListener == null) {
                    mRefundListener = new RefundClickListener();
                }
                refundClickListener = mRefundListener.setViewModel(currentViewModel);
            }
            // 0xe means the refund amount, the presenter or everything changed, so amountInput
            // must be rewritten.
            if ((dirtyFlags & 0xeL) != 0) {
                if (currentViewModel != null) {
                    // read currentViewModel.getRefundAmount()
                    refundAmountGetRefundAmount = currentViewModel.getRefundAmount();
                }

                updateRegistration(1, refundAmountGetRefundAmount);

                if (refundAmountGetRefundAmount != null) {
                    // read currentViewModel.refundAmount.get()
                    currentViewModelAmountGet = refundAmountGetRefundAmount.get();
                }
            }
        }
        // Enabled depends only on the order id. For example, order id "A1" with an empty amount
        // gives enabled true here, while inputMissing below is true and the alpha is 0.3.
        if ((dirtyFlags & 0xdL) != 0) {
            // read android.text.TextUtils.isEmpty(currentViewModel.OrderId.get()) ? false : true
            submitButtonEnabled = ((orderIdEmpty) ? (false) : (true));
        }
        // Set only for a non-empty order id. When only the order id changed (bit 0x1) the 0xe
        // block is skipped, so this is where the amount is read and kept registered.
        if ((dirtyFlags & 0x100L) != 0) {
            if (currentViewModel != null) {
                // read currentViewModel.getRefundAmount()
                refundAmountGetRefundAmount = currentViewModel.getRefundAmount();
            }

            updateRegistration(1, refundAmountGetRefundAmount);

            if (refundAmountGetRefundAmount != null) {
                // read currentViewModel.refundAmount.get()
                currentViewModelAmountGet = refundAmountGetRefundAmount.get();
            }
            // read android.text.TextUtils.isEmpty(currentViewModel.refundAmount.get())
            refundAmountEmpty = TextUtils.isEmpty(currentViewModelAmountGet);
        }
        // inputMissing is true if either field is empty. An empty order id decides it without reading
        // the refund amount.
        if ((dirtyFlags & 0xfL) != 0) {
            // read android.text.TextUtils.isEmpty(currentViewModel.OrderId.get()) ? true : android.text.TextUtils.isEmpty(currentViewModel.refundAmount.get())
            inputMissing = ((orderIdEmpty) ? (true) : (refundAmountEmpty));
            // Bits 0x40 and 0x80 record whether an input is missing.
            if((dirtyFlags & 0xfL) != 0) {
                if(inputMissing) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // dimmed while either field is empty
            submitButtonAlpha = ((inputMissing) ? (0.3f) : (1.0f));
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // amountInput shows refundAmount, while orderIdInput shows orderId.
            TextViewBindingAdapter.setText(this.amountInput, currentViewModelAmountGet);
        }
        // Only a full invalidate sets 0x8, so the watchers are attached once per invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            // Only the after-change listener is given. The adapter tracks the watcher it added, so
            // a repeated call replaces it instead of stacking a second one.
            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, amountListener);
            TextViewBindingAdapter.setTextWatcher(this.orderIdInput, null, null, null, orderIdListener);
        }
        // 0xd covers the order id, the presenter or a full invalidate, which are the inputs to
        // both the text and the enabled state.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.orderIdInput, currentViewModelOrderIdCode);
            this.submitButton.setEnabled(submitButtonEnabled);
        }
        // The listener changes only with the presenter or on a full invalidate.
        if ((dirtyFlags & 0xcL) != 0) {
            this.submitButton.setOnClickListener(refundClickListener);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // View.setAlpha exists only from API level 11, so older platforms keep the default
            // opacity.
            if(getBuildSdkInt() >= 11) {
                    this.submitButton.setAlpha(submitButtonAlpha);
            }
        }
    }
}
