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
 * Binds activity_accept to an AcceptViewModel. walletIdInput is two-way bound to a() and
 * requestIdInput to b(). Button enabled state and alpha follow whether those fields are empty.
 */
public class ActivityAcceptBindingImpl extends ActivityAcceptBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Views with ids but no expressions take slots 6..8, after the tagged views 0..5.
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
    private final Button actionAButton;
    @NonNull
    private final Button sendButton;
    // click listener stubs, reused between bindings
    @Nullable
    private SendClickListener sendListener;
    @Nullable
    private ActionAClickListener actionAListener;
    @Nullable
    private ActionBClickListener actionBListener;
    // Inverse Binding Event Handlers

    private InverseBindingListener requestIdWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.b
            String viewModelB = TextViewBindingAdapter.getTextString(requestIdInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            AcceptViewModel viewModel = ActivityAcceptBindingImpl.this.viewModel;
            // viewModel.b != null
            boolean viewModelBJavaLangObjectNull = false;
            // viewModel.b()
            ObservableField<String> viewModelB1 = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelB1 = viewModel.b();

                viewModelBJavaLangObjectNull = (viewModelB1) != (null);
                if (viewModelBJavaLangObjectNull) {

                    viewModelB1.set(((String) (viewModelB)));
                }
            }
        }
    };
    /**
     * Copies walletIdInput's text into viewModel.a(). If the view model or the field is null, the edit
     * is dropped.
     */
    private InverseBindingListener walletIdWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.a
            String viewModelA = TextViewBindingAdapter.getTextString(walletIdInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            AcceptViewModel viewModel = ActivityAcceptBindingImpl.this.viewModel;
            // viewModel.a != null
            boolean viewModelAJavaLangObjectNull = false;
            // viewModel.a()
            ObservableField<String> viewModelA1 = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelA1 = viewModel.a();

                viewModelAJavaLangObjectNull = (viewModelA1) != (null);
                if (viewModelAJavaLangObjectNull) {

                    viewModelA1.set(((String) (viewModelA)));
                }
            }
        }
    };

    // 0x1: viewModel.a changed, 0x2: viewModel.b changed, 0x4: viewModel set, 0x8: invalidate all
    private long dirtyFlags = -1;

    public ActivityAcceptBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count 0..8. It must exceed the highest VIEW_IDS value.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private ActivityAcceptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields: local id 0 is a() and local id 1 is b(), matching
        // the onFieldChange cases and the updateRegistration calls.
        super(bindingComponent, root, 2
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[8]
                , (Button) bindings[4]
                , (View) bindings[7]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tags were only used by mapBindings to find these views. They are cleared, and
        // setRootTag then ties the binding to the root.
        this.rootLayout.setTag(null);
        this.requestIdInput = (AppCompatEditText) bindings[1];
        this.requestIdInput.setTag(null);
        this.walletIdInput = (AppCompatEditText) bindings[2];
        this.walletIdInput.setTag(null);
        this.actionAButton = (Button) bindings[3];
        this.actionAButton.setTag(null);
        this.sendButton = (Button) bindings[5];
        this.sendButton.setTag(null);
        this.actionBButton.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings apply everything. The text watchers are attached only
        // under 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough, because every mask tested in executeBindings (0xc, 0xd,
            // 0xe, 0xf) includes 0x8.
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
        boolean variableSet = true;
        // 1 is the id of the "data" variable
        if (1 == variableId) {
            // A wrong variable type throws ClassCastException. A null view model is accepted.
            setViewModel((AcceptViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AcceptViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 makes the next pass re-read both fields and rebuild the click listeners.
            dirtyFlags |= 0x4L;
        }
        // 1 is the BR id of "data".
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelA((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelB((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelA(ObservableField<String> ViewModelA, int fieldId) {
        // 0 is the id of "_all"
        if (fieldId == 0) {
            // ObservableField.set notifies with id 0, so every value change reaches this branch.
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelB(ObservableField<String> ViewModelB, int fieldId) {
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
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change arriving during this pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AcceptViewModel viewModel1 = viewModel;
        // The local copy may gain bits that are never stored back: 0x40/0x80 mean a() is
        // non-empty/empty, 0x10/0x20 mean b() is non-empty/empty, 0x100/0x200 mean send is
        // enabled/disabled.
        long dirtyAny = dirtyFlags & 0xfL;
        String viewModelA;
        boolean viewModelAEmpty;
        ActionBClickListener actionBClickListener;
        ObservableField<String> viewModelBField;
        String viewModelB;
        ActionAClickListener actionAClickListener;
        SendClickListener sendClickListener;
        float actionButtonsAlpha;
        boolean actionButtonsEnabled;
        boolean viewModelBEmpty;
        if (dirtyAny != 0) {
            ObservableField<String> viewModelAField;
            if (viewModel1 != null) {
                viewModelAField = viewModel1.a();
            } else {
                viewModelAField = null;
            }
            // Moves the change listener to the current a() field and drops any earlier one. A null
            // field only unregisters.
            this.updateRegistration(0, viewModelAField);
            if (viewModelAField != null) {
                viewModelA = viewModelAField.get();
            } else {
                viewModelA = null;
            }
            viewModelAEmpty = TextUtils.isEmpty(viewModelA);
            if (dirtyAny != 0) {
                if (viewModelAEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // 0xc means the view model was set or everything was invalidated. The three listener
            // objects are created once and reused.
            if ((dirtyFlags & 0xcL) != 0 && viewModel1 != null) {
                SendClickListener sendListener = this.sendListener;
                if (sendListener == null) {
                    sendListener = new SendClickListener();
                    this.sendListener = sendListener;
                }
                sendClickListener = sendListener.setValue(viewModel1);
                ActionAClickListener actionAListener = this.actionAListener;
                if (actionAListener == null) {
                    actionAListener = new ActionAClickListener();
                    this.actionAListener = actionAListener;
                }
                actionAClickListener = actionAListener.setValue(viewModel1);
                ActionBClickListener actionBListener = this.actionBListener;
                if (actionBListener == null) {
                    actionBListener = new ActionBClickListener();
                    this.actionBListener = actionBListener;
                }
                actionBClickListener = actionBListener.setValue(viewModel1);
            } else {
                actionAClickListener = null;
                actionBClickListener = null;
                sendClickListener = null;
            }
            // 0xe means b() changed, the view model was set, or everything was invalidated.
            long dirtyViewModelB = dirtyFlags & 0xeL;
            if (dirtyViewModelB != 0) {
                if (viewModel1 != null) {
                    viewModelBField = viewModel1.b();
                } else {
                    viewModelBField = null;
                }
                this.updateRegistration(1, viewModelBField);
                if (viewModelBField != null) {
                    viewModelB = viewModelBField.get();
                } else {
                    viewModelB = null;
                }
                viewModelBEmpty = TextUtils.isEmpty(viewModelB);
                if (dirtyViewModelB != 0) {
                    if (viewModelBEmpty) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // An empty b() gives alpha 0.3 and disabled action buttons. Any text gives 1.0 and
                // enabled.
                actionButtonsAlpha = viewModelBEmpty ? 0.3f : 1.0f;
                actionButtonsEnabled = !viewModelBEmpty;
            } else {
                viewModelBField = null;
                viewModelB = null;
                actionButtonsEnabled = false;
                actionButtonsAlpha = 0.0f;
                viewModelBEmpty = false;
            }
        } else {
            viewModelBField = null;
            viewModelB = null;
            actionBClickListener = null;
            viewModelA = null;
            sendClickListener = null;
            actionAClickListener = null;
            actionButtonsEnabled = false;
            viewModelAEmpty = false;
            actionButtonsAlpha = 0.0f;
            viewModelBEmpty = false;
        }
        // viewModel.a is not empty, so viewModel.b decides the send button's state
        if ((dirtyFlags & 0x40L) != 0) {
            if (viewModel1 != null) {
                viewModelBField = viewModel1.b();
            }
            this.updateRegistration(1, viewModelBField);
            if (viewModelBField != null) {
                viewModelB = viewModelBField.get();
            }
            viewModelBEmpty = TextUtils.isEmpty(viewModelB);
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModelBEmpty) {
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
            if (viewModelAEmpty) {
                viewModelBEmpty = true;
            }
            if (dirtySend != 0) {
                dirtyFlags |= viewModelBEmpty ? 0x200L : 0x100L;
            }
            // With a="x" and b="", send is disabled at 0.3. With a="" and b="y", it is still
            // disabled, because of the override above. Only when both are non-empty does send get
            // 1.0 and become enabled.
            sendButtonEnabled = !viewModelBEmpty;
            sendButtonAlpha = viewModelBEmpty ? 0.3f : 1.0f;
        } else {
            sendButtonAlpha = 0.0f;
            sendButtonEnabled = false;
        }
        // TextViewBindingAdapter.setText skips the call when the text already matches. That keeps
        // a write from requestIdWatcher from echoing back into the view and moving the cursor.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.requestIdInput, viewModelB);
            this.actionAButton.setEnabled(actionButtonsEnabled);
            this.actionBButton.setEnabled(actionButtonsEnabled);
            // View.setAlpha needs API 11.
            if (getBuildSdkInt() >= 11) {
                this.actionAButton.setAlpha(actionButtonsAlpha);
                this.actionBButton.setAlpha(actionButtonsAlpha);
            }
        }
        // Watchers are attached only on full invalidation, which the constructor triggers once.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.requestIdInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, requestIdWatcher);
            TextViewBindingAdapter.setTextWatcher(this.walletIdInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, walletIdWatcher);
        }
        // 0xd covers a() changes, view model set and invalidate-all. A change to b() alone leaves
        // walletIdInput untouched.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.walletIdInput, viewModelA);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.actionAButton.setOnClickListener(actionAClickListener);
            this.sendButton.setOnClickListener(sendClickListener);
            this.actionBButton.setOnClickListener(actionBClickListener);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            if (getBuildSdkInt() >= 11) {
                this.sendButton.setAlpha(sendButtonAlpha);
            }
            this.sendButton.setEnabled(sendButtonEnabled);
        }
    }
    // Listener Stub Implementations
    public static class ActionBClickListener implements android.view.View.OnClickListener{
        private AcceptViewModel value;
        /**
         * Returns null for a null view model so the button gets no listener. The same instance is
         * rebound on each pass.
         */
        public ActionBClickListener setValue(AcceptViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.b(arg0); 
        }
    }
    public static class ActionAClickListener implements android.view.View.OnClickListener{
        private AcceptViewModel value;
        /**
         * Returns null for a null view model so the button gets no listener. The same instance is
         * rebound on each pass.
         */
        public ActionAClickListener setValue(AcceptViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.a(arg0); 
        }
    }
    public static class SendClickListener implements android.view.View.OnClickListener{
        private AcceptViewModel value;
        /**
         * Returns null for a null view model so the button gets no listener. The same instance is
         * rebound on each pass.
         */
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
