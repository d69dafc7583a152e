/*
 * Backs a refund form with two text inputs (order id and refund amount) and a submit button,
 * keeping them in step with the ObservableFields of a RefundPresenter in both directions. Changes
 * are recorded as bits in dirtyFlags (by setViewModel, invalidateAll or the field callbacks), and
 * executeBindings later takes and clears those bits and updates only the views that depend on
 * them. Typing in either input flows back through an InverseBindingListener into the matching
 * field. The submit button is enabled from the order id, dimmed when either value is empty, and
 * wired to a reusable RefundClickHandler that forwards clicks to the presenter.
 */
package app.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OrderRefundFormBinding extends app.wallet.databinding.ActivityOrderRefundBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the ids of views that have no binding expression to their slot in the bindings array.
     * Slots 0 to 3 hold the root, order id input, amount input and button, so these ids start at
     * slot 4.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(com.sk.weichat.R.id.requestId, 4);
        viewIds.put(com.sk.weichat.R.id.view, 5);
        viewIds.put(com.sk.weichat.R.id.rl_wallet, 6);
        viewIds.put(com.sk.weichat.R.id.tv, 7);
        viewIds.put(com.sk.weichat.R.id.tv_symbol, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText orderIdInput;
    /**
     * Cached between rebinds so executeBindings re-points a single handler at each new presenter
     * instead of allocating one per bind.
     */
    @Nullable
    private app.wallet.databinding.OrderRefundFormBinding.RefundClickHandler clickHandler;
    @NonNull
    private final android.widget.Button submitButton;
    /**
     * Bit 0x4 schedules every expression that reads the presenter; variable id 1 is the one that
     * setVariable routes here.
     */
    @Override
    public void setViewModel(@Nullable app.wallet.databinding.RefundPresenter Wallet) {
        this.viewModel = Wallet;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    // listeners
    private androidx.databinding.InverseBindingListener refundAmountListener = new androidx.databinding.InverseBindingListener() {
        // Copies the amount text into the presenter's refundAmount field; if the presenter or its
        // field is null, the typed text is dropped.
        @Override
        public void onChange() {
            // Inverse of wallet.getRefundAmount()
            //         is wallet.getRefundAmount().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(amountInput);
            // localize variables for thread safety
            // wallet.getRefundAmount() != null
            boolean walletRefundAmountJavaLangObjectNull = false;
            // wallet
            app.wallet.databinding.RefundPresenter wallet = app.wallet.databinding.OrderRefundFormBinding.this.viewModel;
            // wallet != null
            boolean walletJavaLangObjectNull = false;
            // wallet.getRefundAmount()
            androidx.databinding.ObservableField<java.lang.String> walletRefundAmount = null;
            // wallet != null
            walletJavaLangObjectNull = (wallet) != (null);
            if (walletJavaLangObjectNull) {
                walletRefundAmount = wallet.getRefundAmount();
                walletRefundAmountJavaLangObjectNull = (walletRefundAmount) != (null);
                if (walletRefundAmountJavaLangObjectNull) {
                    // Setting the field notifies the registration made in slot 1, so the binding
                    // marks 0x2 and rebinds from the new value.
                    walletRefundAmount.set(((java.lang.String)(callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same as above, for orderIdInput and the order id field.
     */
    private androidx.databinding.InverseBindingListener orderIdListener = new androidx.databinding.InverseBindingListener() {
        // Mirrors the amount listener, writing into orderId, whose registration sits in slot 0 and
        // sets bit 0x1.
        @Override
        public void onChange() {
            // Inverse of wallet.getOrderId()
            //         is wallet.getOrderId().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(orderIdInput);
            // localize variables for thread safety
            // wallet.getOrderId() != null
            boolean walletOrderIdJavaLangObjectNull = false;
            // wallet
            app.wallet.databinding.RefundPresenter wallet = app.wallet.databinding.OrderRefundFormBinding.this.viewModel;
            // wallet != null
            boolean walletJavaLangObjectNull = false;
            // wallet.getOrderId()
            androidx.databinding.ObservableField<java.lang.String> walletOrderId = null;
            // wallet != null
            walletJavaLangObjectNull = (wallet) != (null);
            if (walletJavaLangObjectNull) {
                walletOrderId = wallet.getOrderId();
                walletOrderIdJavaLangObjectNull = (walletOrderId) != (null);
                if (walletOrderIdJavaLangObjectNull) {
                    walletOrderId.set(((java.lang.String)(callbackArg_0)));
                }
            }
        }
    };
    // dirty flags: 0x01 orderId, 0x02 refundAmount, 0x04 wallet, 0x08 everything
    private long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Resolves the inflated views into a nine-slot array, matching the five ids in viewIds plus
     * slots 0 to 3.
     */
    public OrderRefundFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIds));
    }
    private OrderRefundFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up is the number of observable field slots, used by updateRegistration with
        // ids 0 and 1.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[5]
            );
        // Clearing the tags of bound views keeps them from being taken for binding markers after
        // mapping.
        this.amountInput.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderIdInput = (androidx.appcompat.widget.AppCompatEditText) bindings[1];
        this.orderIdInput.setTag(null);
        this.submitButton = (android.widget.Button) bindings[3];
        this.submitButton.setTag(null);
        setRootTag(root);
        // Starts from the full-rebind bit so the first executeBindings sets every view, including
        // the text watchers that are attached only on 0x8.
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, the flags with 0x8; every mask used in executeBindings includes
     * 0x8, so no update is lost.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 1 is accepted; any other id leaves state unchanged and returns false so the caller
     * knows it was not consumed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
                setViewModel((app.wallet.databinding.RefundPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateRegistration: 0 for orderId, 1 for
        // refundAmount.
        switch (localFieldId) {
            case 0 :
                return onPrimaryTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSecondaryTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onPrimaryTextChanged(androidx.databinding.ObservableField<java.lang.String> OrderId, int fieldId) {
        switch (fieldId) {
            // Only property id 0, the whole-field change sent by ObservableField.set, marks the
            // binding dirty; other ids return false.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondaryTextChanged(androidx.databinding.ObservableField<java.lang.String> RefundAmount, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock so changes arriving during this bind set
        // fresh bits and cause another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.wallet.databinding.RefundPresenter wallet = this.viewModel;
        // wallet.getOrderId().get()
        java.lang.String walletOrderIdGet = null;
        // TextUtils.isEmpty(orderId)
        boolean orderIdEmpty = false;
        // wallet.getRefundAmount()
        androidx.databinding.ObservableField<java.lang.String> walletRefundAmount = null;
        // wallet.getRefundAmount().get()
        java.lang.String walletRefundAmountGet = null;
        // order id or refund amount is empty
        boolean inputMissing = false;
        float submitButtonAlpha = 0f;
        app.wallet.databinding.OrderRefundFormBinding.RefundClickHandler refundClickListener = null;

        // Mask 0xf means any of the four input bits; the order id is read on every bind because
        // the enabled state and alpha depend on it.
        if ((dirtyFlags & 0xfL) != 0) {
            androidx.databinding.ObservableField<java.lang.String> walletOrderId = null;
            if (wallet != null) {
                // read wallet.getOrderId()
                walletOrderId = wallet.getOrderId();
            }
            // Re-registering slot 0 on each bind moves the observer to the presenter's current
            // orderId, or drops it when the presenter is null.
            updateRegistration(0, walletOrderId);
            if (walletOrderId != null) {
                // read wallet.getOrderId().get()
                walletOrderIdGet = walletOrderId.get();
            }
            orderIdEmpty = android.text.TextUtils.isEmpty(walletOrderIdGet);
            // 0xd is order id, presenter or full rebind; 0x10 and 0x20 record which branch was
            // taken and are not read later in this method.
            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= orderIdEmpty ? 0x20L : 0x10L;
            }
            // 0x100 marks a non-empty order id and gates the refund amount check below; 0x200
            // marks an empty one.
            if ((dirtyFlags & 0xfL) != 0) {
                if (orderIdEmpty) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // Only a presenter change or full rebind rebinds the click handler; with a null
            // presenter the listener stays null and the button's listener is cleared.
            if ((dirtyFlags & 0xcL) != 0 && wallet != null) {
                app.wallet.databinding.OrderRefundFormBinding.RefundClickHandler handler = this.clickHandler;
                if (handler == null) {
                    handler = new app.wallet.databinding.OrderRefundFormBinding.RefundClickHandler();
                    this.clickHandler = handler;
                }
                refundClickListener = handler.bindWallet(wallet);
            }
            // 0xe covers amount, presenter and full rebind, so an order id change alone does not
            // re-read or rewrite the amount.
            if ((dirtyFlags & 0xeL) != 0) {
                if (wallet != null) {
                    // read wallet.getRefundAmount()
                    walletRefundAmount = wallet.getRefundAmount();
                }
                updateRegistration(1, walletRefundAmount);
                if (walletRefundAmount != null) {
                    // read wallet.getRefundAmount().get()
                    walletRefundAmountGet = walletRefundAmount.get();
                }
            }
        }
        // The result is applied only under the same 0xd mask, so the false fallback is never
        // written to the button.
        boolean submitButtonEnabled = (dirtyFlags & 0xdL) != 0 ? !orderIdEmpty : false;
        // the refund amount only matters when the order id is filled in
        if ((dirtyFlags & 0x100L) != 0) {
            // Re-read here because this path can run when the 0xe block did not, for example when
            // only the order id changed.
            if (wallet != null) {
                walletRefundAmount = wallet.getRefundAmount();
            }
            updateRegistration(1, walletRefundAmount);
            if (walletRefundAmount != null) {
                walletRefundAmountGet = walletRefundAmount.get();
            }
            inputMissing = android.text.TextUtils.isEmpty(walletRefundAmountGet);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // An empty order id forces the dimmed state whatever the amount holds. Example: order
            // id "A1" with amount "" sets 0x100, inputMissing becomes true and alpha 0.3 while the
            // button stays enabled; "A1" with "5" gives alpha 1.0.
            if (orderIdEmpty) {
                inputMissing = true;
            }
            dirtyFlags |= inputMissing ? 0x80L : 0x40L;
            submitButtonAlpha = inputMissing ? 0.3f : 1.0f;
        }

        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountInput, walletRefundAmountGet);
        }
        // Watchers are attached only on a full rebind, so each input carries exactly one inverse
        // listener across later partial binds.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, refundAmountListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.orderIdInput, null, null, null, orderIdListener);
        }
        // Order id text and enabled state share 0xd, so both refresh on an order id, presenter or
        // full change but not on an amount change.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderIdInput, walletOrderIdGet);
            this.submitButton.setEnabled(submitButtonEnabled);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.submitButton.setOnClickListener(refundClickListener);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // View.setAlpha exists from API level 11, so older platforms keep the button at full
            // opacity.
            if(getBuildSdkInt() >= 11) {

                    this.submitButton.setAlpha(submitButtonAlpha);
            }
        }
    }

    /**
     * Holds the presenter given by the latest bind; one instance serves all rebinds through the
     * clickHandler field.
     */
    public static class RefundClickHandler implements android.view.View.OnClickListener {
        private app.wallet.databinding.RefundPresenter wallet;
        public app.wallet.databinding.OrderRefundFormBinding.RefundClickHandler bindWallet(app.wallet.databinding.RefundPresenter value) {
            this.wallet = value;
            // Returning null for a null presenter lets the caller pass the result straight to
            // setOnClickListener and clear the listener.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the presenter; this is reached only while bound to a
            // non-null presenter, because a null one yields no listener.
            this.wallet.refund(arg0);
        }
    }
}
