/*
 * Keeps the accept screen's inputs and buttons in step with an AcceptViewModel through a dirty-bit
 * scheme. Setters and field-change callbacks OR bits into dirtyFlags under the instance lock and
 * request a rebind. executeBindings later takes and clears those bits, reads walletId() and
 * requestId(), and pushes text, enabled state, alpha and click handlers only to the views whose
 * bits are set. Text typed into the two inputs flows back into the model through two
 * InverseBindingListeners. Three reusable click stubs forward clicks to the model's send,
 * queryOrder and queryTransfer methods.
 */
package app.wallet.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sk.weichat.R;

/**
 * Binds activity_accept to an AcceptViewModel. walletIdInput is two-way bound to walletId() and
 * requestIdInput to requestId(). Button enabled state and alpha follow whether those fields are
 * empty.
 */
public class ActivityAcceptBindingImpl extends ActivityAcceptBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    /**
     * Gives views that carry no binding expression fixed slots in the array filled by mapBindings;
     * slots 6, 7 and 8 are passed to the superclass constructor below.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.requestId, 6);
        VIEW_IDS.put(R.id.view, 7);
        VIEW_IDS.put(R.id.rl_wallet, 8);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final AppCompatEditText requestIdInput;
    @NonNull
    private final AppCompatEditText walletIdInput;
    @NonNull
    private final Button queryOrderButton;
    @NonNull
    private final Button sendButton;
    // click listener stubs, reused between bindings
    @Nullable
    private SendClickListener sendListener;
    /**
     * The three stubs start null, are created the first time executeBindings needs them, and after
     * that are only pointed at the current model through setValue.
     */
    @Nullable
    private QueryOrderClickListener queryOrderListener;
    @Nullable
    private QueryTransferClickListener queryTransferListener;
    // Inverse Binding Event Handlers

    private InverseBindingListener requestIdWatcher = new InverseBindingListener() {
        // Runs on each edit of requestIdInput and copies its text into viewModel.requestId(); with
        // no model or a null field the edit is dropped. The model is read at edit time, so the
        // watcher stays valid across setViewModel calls. Storing a new value makes the field
        // notify its registration at local id 1, which marks bit 0x2 for the next rebind.
        @Override
        public void onChange() {
            // Inverse of viewModel.requestId
            String viewModelRequestId = TextViewBindingAdapter.getTextString(requestIdInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            AcceptViewModel viewModel = ActivityAcceptBindingImpl.this.viewModel;
            // viewModel.requestId != null
            boolean viewModelRequestIdJavaLangObjectNull = false;
            // viewModel.requestId()
            ObservableField<String> viewModelRequestId1 = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelRequestId1 = viewModel.requestId();

                viewModelRequestIdJavaLangObjectNull = (viewModelRequestId1) != (null);
                if (viewModelRequestIdJavaLangObjectNull) {

                    viewModelRequestId1.set(((String) (viewModelRequestId)));
                }
            }
        }
    };
    /**
     * Copies walletIdInput's text into viewModel.walletId(). If the view model or the field is
     * null, the edit is dropped.
     */
    private InverseBindingListener walletIdWatcher = new InverseBindingListener() {
        // Attached to walletIdInput only on a full invalidate (bit 0x8). A newly stored value
        // comes back through onChangeViewModelWalletId as bit 0x1.
        @Override
        public void onChange() {
            // Inverse of viewModel.walletId
            String viewModelWalletId = TextViewBindingAdapter.getTextString(walletIdInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            AcceptViewModel viewModel = ActivityAcceptBindingImpl.this.viewModel;
            // viewModel.walletId != null
            boolean viewModelWalletIdJavaLangObjectNull = false;
            // viewModel.walletId()
            ObservableField<String> viewModelWalletId1 = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelWalletId1 = viewModel.walletId();

                viewModelWalletIdJavaLangObjectNull = (viewModelWalletId1) != (null);
                if (viewModelWalletIdJavaLangObjectNull) {

                    viewModelWalletId1.set(((String) (viewModelWalletId)));
                }
            }
        }
    };

    // 0x1: viewModel.walletId changed, 0x2: viewModel.requestId changed, 0x4: viewModel set,
    // 0x8: invalidate all
    private long dirtyFlags = -1;

    /**
     * mapBindings walks the inflated tree and fills a 9-slot array: tagged views land in slots 0
     * to 5 and the VIEW_IDS views in slots 6 to 8.
     */
    public ActivityAcceptBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private ActivityAcceptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields: local id 0 is walletId() and local id 1 is
        // requestId(), matching the onFieldChange cases and the updateRegistration calls.
        super(bindingComponent, root, 2
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[8]
                , (Button) bindings[4]
                , (View) bindings[7]
        );
        // Clears the tag each mapped view carried so that mapBindings could find it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.requestIdInput = (AppCompatEditText) bindings[1];
        this.requestIdInput.setTag(null);
        this.walletIdInput = (AppCompatEditText) bindings[2];
        this.walletIdInput.setTag(null);
        this.queryOrderButton = (Button) bindings[3];
        this.queryOrderButton.setTag(null);
        this.sendButton = (Button) bindings[5];
        this.sendButton.setTag(null);
        this.queryTransferButton.setTag(null);
        // Records this binding on the root view, so the root can later be mapped back to this
        // object.
        setRootTag(root);
        // The flags start at -1, which already reads as pending; invalidateAll narrows that to 0x8
        // and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing, since 0x8 alone is enough: the masks 0xf,
            // 0xe, 0xd and 0xc tested in executeBindings all contain it.
            dirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than 1, telling the caller this layout declares no such
        // variable.
        boolean variableSet = true;
        // 1 is the id of the "data" variable
        if (1 == variableId) {
            // An object of another type makes the cast throw ClassCastException; null passes and
            // unbinds the model.
            setViewModel((AcceptViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AcceptViewModel ViewModel) {
        // Stored before the bit is raised, so the rebind it triggers already sees the new model.
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 reaches every model-dependent step: click stubs (0xc), requestId() (0xe),
            // walletId() text (0xd) and the send button (0xf).
            dirtyFlags |= 0x4L;
        }
        // Tells anyone observing this binding that variable id 1, "data", has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the first argument of the updateRegistration calls in executeBindings;
        // any other id returns false, meaning nothing was marked dirty.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelWalletId((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelRequestId((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * ObservableField reports a change of its single value with field id 0, so only that id marks
     * walletId() dirty; returning true tells the caller a rebind is needed.
     */
    private boolean onChangeViewModelWalletId(ObservableField<String> ViewModelWalletId, int fieldId) {
        // 0 is the id of "_all"
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 reaches requestIdInput's text and the query buttons (mask 0xe) and the send button
     * (0xf), but not walletIdInput (0xd).
     */
    private boolean onChangeViewModelRequestId(ObservableField<String> ViewModelRequestId, int fieldId) {
        // 0 is the id of "_all"
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock: a change that arrives while the views are being
        // updated sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so that every step below uses the same model even if setViewModel runs
        // meanwhile.
        AcceptViewModel viewModel1 = viewModel;
        // The local copy may gain bits that are never stored back: 0x40/0x80 mean walletId() is
        // non-empty/empty, 0x10/0x20 mean requestId() is non-empty/empty, 0x100/0x200 mean send is
        // enabled/disabled.
        long dirtyAny = dirtyFlags & 0xfL;
        String viewModelWalletId;
        boolean viewModelWalletIdEmpty;
        QueryTransferClickListener queryTransferClickListener;
        ObservableField<String> viewModelRequestIdField;
        String viewModelRequestId;
        QueryOrderClickListener queryOrderClickListener;
        SendClickListener sendClickListener;
        float actionButtonsAlpha;
        boolean actionButtonsEnabled;
        boolean viewModelRequestIdEmpty;
        // Zero here means none of the view blocks below run, so the defaults set in the else
        // branch never reach a view.
        if (dirtyAny != 0) {
            ObservableField<String> viewModelWalletIdField;
            if (viewModel1 != null) {
                viewModelWalletIdField = viewModel1.walletId();
            } else {
                viewModelWalletIdField = null;
            }
            // Moves the change listener to the current walletId() field and drops any earlier one.
            // A null field only unregisters.
            this.updateRegistration(0, viewModelWalletIdField);
            if (viewModelWalletIdField != null) {
                viewModelWalletId = viewModelWalletIdField.get();
            } else {
                viewModelWalletId = null;
            }
            // TextUtils.isEmpty treats null and "" alike, so a missing model or field counts as
            // empty.
            viewModelWalletIdEmpty = TextUtils.isEmpty(viewModelWalletId);
            if (dirtyAny != 0) {
                if (viewModelWalletIdEmpty) {
                    // Bits from 0x10 upward exist only in the local copy; 0x40 steers the
                    // requestId() re-read further down.
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // Click stubs are rebound only when the model was set or everything was invalidated;
            // with a null model all three stay null and the buttons lose their handlers.
            if ((dirtyFlags & 0xcL) != 0 && viewModel1 != null) {
                SendClickListener sendListener = this.sendListener;
                // Created once and reused; setValue returns the stub itself here because the model
                // is known to be non-null.
                if (sendListener == null) {
                    sendListener = new SendClickListener();
                    this.sendListener = sendListener;
                }
                sendClickListener = sendListener.setValue(viewModel1);
                QueryOrderClickListener queryOrderListener = this.queryOrderListener;
                if (queryOrderListener == null) {
                    queryOrderListener = new QueryOrderClickListener();
                    this.queryOrderListener = queryOrderListener;
                }
                queryOrderClickListener = queryOrderListener.setValue(viewModel1);
                QueryTransferClickListener queryTransferListener = this.queryTransferListener;
                if (queryTransferListener == null) {
                    queryTransferListener = new QueryTransferClickListener();
                    this.queryTransferListener = queryTransferListener;
                }
                queryTransferClickListener = queryTransferListener.setValue(viewModel1);
            } else {
                queryOrderClickListener = null;
                queryTransferClickListener = null;
                sendClickListener = null;
            }
            // 0xe means requestId() changed, the view model was set, or everything was invalidated.
            long dirtyViewModelRequestId = dirtyFlags & 0xeL;
            if (dirtyViewModelRequestId != 0) {
                if (viewModel1 != null) {
                    viewModelRequestIdField = viewModel1.requestId();
                } else {
                    viewModelRequestIdField = null;
                }
                // Keeps local id 1 on the current requestId() field, as id 0 is kept on walletId()
                // above.
                this.updateRegistration(1, viewModelRequestIdField);
                if (viewModelRequestIdField != null) {
                    viewModelRequestId = viewModelRequestIdField.get();
                } else {
                    viewModelRequestId = null;
                }
                viewModelRequestIdEmpty = TextUtils.isEmpty(viewModelRequestId);
                if (dirtyViewModelRequestId != 0) {
                    if (viewModelRequestIdEmpty) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // An empty requestId() gives alpha 0.3 and disabled action buttons. Any text gives
                // 1.0 and enabled.
                actionButtonsAlpha = viewModelRequestIdEmpty ? 0.3f : 1.0f;
                actionButtonsEnabled = !viewModelRequestIdEmpty;
            } else {
                // Only a lone walletId() change (bit 0x1) reaches here, leaving the requestId()
                // values at their defaults for now.
                viewModelRequestIdField = null;
                viewModelRequestId = null;
                actionButtonsEnabled = false;
                actionButtonsAlpha = 0.0f;
                viewModelRequestIdEmpty = false;
            }
        } else {
            viewModelRequestIdField = null;
            viewModelRequestId = null;
            queryTransferClickListener = null;
            viewModelWalletId = null;
            sendClickListener = null;
            queryOrderClickListener = null;
            actionButtonsEnabled = false;
            viewModelWalletIdEmpty = false;
            actionButtonsAlpha = 0.0f;
            viewModelRequestIdEmpty = false;
        }
        // viewModel.walletId is not empty, so viewModel.requestId decides the send button's state
        if ((dirtyFlags & 0x40L) != 0) {
            // Example: flags 0x1 with walletId()="abc" gain 0x40 and land here with requestIdEmpty
            // still at its default false; reading requestId() again gives the real value, so the
            // send state below matches both fields.
            if (viewModel1 != null) {
                viewModelRequestIdField = viewModel1.requestId();
            }
            // With no model the field is null at this point, so this call only drops the
            // registration at id 1.
            this.updateRegistration(1, viewModelRequestIdField);
            if (viewModelRequestIdField != null) {
                viewModelRequestId = viewModelRequestIdField.get();
            }
            viewModelRequestIdEmpty = TextUtils.isEmpty(viewModelRequestId);
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModelRequestIdEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        long dirtySend = dirtyFlags & 0xfL;
        boolean sendButtonEnabled;
        float sendButtonAlpha;
        if (dirtySend != 0) {
            // send stays disabled while either field is empty
            if (viewModelWalletIdEmpty) {
                viewModelRequestIdEmpty = true;
            }
            if (dirtySend != 0) {
                dirtyFlags |= viewModelRequestIdEmpty ? 0x200L : 0x100L;
            }
            // With walletId="x" and requestId="", send is disabled at 0.3. With walletId="" and
            // requestId="y", it is still disabled, because of the override above. Only when both
            // are non-empty does send get 1.0 and become enabled.
            sendButtonEnabled = !viewModelRequestIdEmpty;
            sendButtonAlpha = viewModelRequestIdEmpty ? 0.3f : 1.0f;
        } else {
            // These defaults never reach the view, since the 0xf block below is skipped under the
            // same condition.
            sendButtonAlpha = 0.0f;
            sendButtonEnabled = false;
        }
        // A change to walletId() alone leaves the request text and the query buttons untouched.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.requestIdInput, viewModelRequestId);
            this.queryOrderButton.setEnabled(actionButtonsEnabled);
            this.queryTransferButton.setEnabled(actionButtonsEnabled);
            // View.setAlpha exists only from API level 11, so older builds get the enabled state
            // alone.
            if (getBuildSdkInt() >= 11) {
                this.queryOrderButton.setAlpha(actionButtonsAlpha);
                this.queryTransferButton.setAlpha(actionButtonsAlpha);
            }
        }
        // Watchers are set only on a full invalidate, which the constructor triggers, not on each
        // model change; the null arguments mean no before, on or after text-change callbacks are
        // installed.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.requestIdInput, null, null, null, requestIdWatcher);
            TextViewBindingAdapter.setTextWatcher(this.walletIdInput, null, null, null, walletIdWatcher);
        }
        // 0xd covers walletId() changes, view model set and invalidate-all. A change to requestId()
        // alone leaves walletIdInput untouched.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.walletIdInput, viewModelWalletId);
        }
        // Passing a null stub clears the button's handler, which is what a null model yields.
        if ((dirtyFlags & 0xcL) != 0) {
            this.queryOrderButton.setOnClickListener(queryOrderClickListener);
            this.sendButton.setOnClickListener(sendClickListener);
            this.queryTransferButton.setOnClickListener(queryTransferClickListener);
        }
        // Send depends on both fields, so any dirty bit refreshes its alpha and enabled state.
        if ((dirtyFlags & 0xfL) != 0) {
            if (getBuildSdkInt() >= 11) {
                this.sendButton.setAlpha(sendButtonAlpha);
            }
            this.sendButton.setEnabled(sendButtonEnabled);
        }
    }
    // Listener Stub Implementations
    public static class QueryTransferClickListener implements android.view.View.OnClickListener{
        private AcceptViewModel value;
        /**
         * Returns null for a null model, so the button gets no handler rather than one whose
         * onClick would hit a null value.
         */
        public QueryTransferClickListener setValue(AcceptViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.queryTransfer(arg0); 
        }
    }
    /**
     * Same pattern, bound to queryOrderButton and forwarding clicks to the model's queryOrder.
     */
    public static class QueryOrderClickListener implements android.view.View.OnClickListener{
        private AcceptViewModel value;
        public QueryOrderClickListener setValue(AcceptViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.queryOrder(arg0); 
        }
    }
    /**
     * Same pattern again, bound to sendButton and forwarding clicks to send.
     */
    public static class SendClickListener implements android.view.View.OnClickListener{
        private AcceptViewModel value;
        public SendClickListener setValue(AcceptViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.send(arg0); 
        }
    }
}
