/*
 * Ties the settings screen's wallet-id field, confirm button and open-wallet text to a
 * WalletStartModel. Setters and observable callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the instance lock, rereads the
 * model and pushes text, alpha, enabled state and click listeners into the views. Typing in the
 * wallet-id field flows back through an inverse listener into viewModel.walletId, whose change
 * notification marks that field dirty again so the button state follows the text.
 */
package app.wallet.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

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

public class SettingsBindingImpl extends SettingsBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no binding expression get slots 4 to 23 in the bindings array.
        // Slots 0 to 3 hold the root, the wallet-id edit text, the open-wallet text and the
        // confirm button, which is why mapBindings is asked for 24 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mark, 4);
        sViewsWithIds.put(R.id.rl_keyboard, 5);
        sViewsWithIds.put(R.id.keyboard_text, 6);
        sViewsWithIds.put(com.douxin98979695.app.R.id.spinner_keyboard, 7);
        sViewsWithIds.put(R.id.rl_isOnlySupportBalance, 8);
        sViewsWithIds.put(R.id.tv_isOnlySupportBalance, 9);
        sViewsWithIds.put(com.douxin98979695.app.R.id.spinner_isOnlySupportBalance, 10);
        sViewsWithIds.put(R.id.rl_Color, 11);
        sViewsWithIds.put(R.id.tv_color_tip, 12);
        sViewsWithIds.put(com.douxin98979695.app.R.id.spinner_color, 13);
        sViewsWithIds.put(R.id.rl_titleTextColor, 14);
        sViewsWithIds.put(R.id.tv_titleTextColor_tip, 15);
        sViewsWithIds.put(com.douxin98979695.app.R.id.spinner_titleTextColor, 16);
        sViewsWithIds.put(R.id.rl_buttonColor, 17);
        sViewsWithIds.put(R.id.tv_buttonColor_tip, 18);
        sViewsWithIds.put(com.douxin98979695.app.R.id.spinner_buttonColor, 19);
        sViewsWithIds.put(R.id.rl_buttonTextColor, 20);
        sViewsWithIds.put(R.id.tv_buttonTextColor_tip, 21);
        sViewsWithIds.put(com.douxin98979695.app.R.id.spinner_buttonTextColor, 22);
        sViewsWithIds.put(R.id.rl_wallet, 23);
    }
    /**
     * These listener objects are created on first need and reused across passes; each pass only
     * points them at the current view model.
     */
    @Nullable
    private SettingsBindingImpl.OpenWalletClickListener mViewModelOpenWalletListener;
    @Nullable
    private SettingsBindingImpl.SureClickListener mViewModelSureListener;

    // writes the edited text back into viewModel.walletId
    private InverseBindingListener walletIdEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            WalletStartModel viewModel = mViewModel;

            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelWalletId = viewModel.getWalletId();

                boolean viewModelWalletIdJavaLangObjectNull = (viewModelWalletId) != (null);
                if (viewModelWalletIdJavaLangObjectNull) {
                    viewModelWalletId.set(callbackArg_0);
                }
            }
        }
    };
    // 0x1: viewModel.walletId, 0x2: viewModel, 0x4: initial binding
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final AppCompatEditText mboundView1;

    public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding can watch: only viewModel.walletId,
        // under local id 0.
        super(bindingComponent, root, 1
            , (Button) bindings[3]
            , (TextView) bindings[6]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[20]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[23]
            , (Spinner) bindings[19]
            , (Spinner) bindings[22]
            , (Spinner) bindings[13]
            , (Spinner) bindings[10]
            , (Spinner) bindings[7]
            , (Spinner) bindings[16]
            , (TextView) bindings[2]
            , (TextView) bindings[18]
            , (TextView) bindings[21]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[15]
            );
        // Clears the tags that mapBindings used to find these views, and setRootTag records this
        // binding on the root so it can later be looked up from the view.
        this.confirmButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.openWalletText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every mask tested in executeBindings includes
                // 0x4. That one bit rereads everything and is also the only bit that installs the
                // text watcher.
                mDirtyFlags = 0x4L;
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
        // Only variable id 1 is handled; any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (1 == variableId) {
            setViewModel((WalletStartModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WalletStartModel ViewModel) {
        // A new model sets 0x2, so the next pass re-registers walletId on the new model and
        // repoints both click listeners. notifyPropertyChanged(1) tells observers of this binding
        // that the model changed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onWalletIdChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onWalletIdChanged(ObservableField<String> ViewModelWalletId, int fieldId) {
        // fieldId 0 is what ObservableField reports when set is called. Marking 0x1 makes the next
        // pass recompute text, alpha and enabled state, and returning true lets the base class
        // schedule that pass.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a change arriving while views
            // are being written sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WalletStartModel viewModel = mViewModel;
        boolean viewModelWalletIdNotEmpty = false;
        long dirtyFlagsWalletId = dirtyFlags & 0x7L;
        String viewModelWalletIdGet;
        float viewModelWalletIdAlpha;
        OpenWalletClickListener viewModelOpenWalletListener;
        SureClickListener viewModelSureListener;
        if (dirtyFlagsWalletId != 0) {
            // read viewModel.walletId
            ObservableField<String> viewModelWalletId = null;
            if ((viewModel) != (null)) {
                viewModelWalletId = viewModel.getWalletId();
            }
            // Moves the local-id-0 watch to the current walletId so its later set calls reach
            // onFieldChange; a null here leaves nothing watched.
            updateRegistration(0, viewModelWalletId);

            if ((viewModelWalletId) != (null)) {
                // read viewModel.walletId.get()
                viewModelWalletIdGet = viewModelWalletId.get();
            }
            else {
                viewModelWalletIdGet = null;
            }

            // read TextUtils.isEmpty(viewModel.walletId.get())
            boolean viewModelWalletIdEmpty = TextUtils.isEmpty(viewModelWalletIdGet);
            // The 0x10 and 0x8 bits only record which branch of the empty test was taken on this
            // local copy; no later mask reads them.
            if (dirtyFlagsWalletId != 0) {
                if (viewModelWalletIdEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            viewModelWalletIdNotEmpty = !viewModelWalletIdEmpty;
            // read TextUtils.isEmpty(viewModel.walletId.get()) ? 0.3f : 1.0f
            viewModelWalletIdAlpha = viewModelWalletIdEmpty ? 0.3f : 1.0f;

            // Listeners are rebuilt only when the model or the initial pass is dirty. When only
            // walletId changed they stay null here but are never applied, because the 0x6 test
            // below fails.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                OpenWalletClickListener openWalletListener = mViewModelOpenWalletListener;
                if (openWalletListener == null) {
                    openWalletListener = new OpenWalletClickListener();
                    mViewModelOpenWalletListener = openWalletListener;
                }
                viewModelOpenWalletListener = openWalletListener.setValue(viewModel);

                SureClickListener sureListener = mViewModelSureListener;
                if (sureListener == null) {
                    sureListener = new SureClickListener();
                    mViewModelSureListener = sureListener;
                }
                viewModelSureListener = sureListener.setValue(viewModel);
            }
            else {
                viewModelSureListener = null;
                viewModelOpenWalletListener = null;
            }
        }
        else {
            viewModelSureListener = null;
            viewModelWalletIdGet = null;
            viewModelOpenWalletListener = null;
            viewModelWalletIdAlpha = 0.0f;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // setAlpha exists only from API level 11, so older devices keep full opacity.
            if (getBuildSdkInt() >= 11) {
                this.confirmButton.setAlpha(viewModelWalletIdAlpha);
            }
            this.confirmButton.setEnabled(viewModelWalletIdNotEmpty);
            // The model text is written into the same field that feeds it. The binding adapter
            // skips the write when the text already matches, so an edit that just reached the
            // model is not pushed back into the view.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelWalletIdGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.confirmButton.setOnClickListener(viewModelSureListener);
            this.openWalletText.setOnClickListener(viewModelOpenWalletListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Installed only on the initial pass. Because the watcher reads mViewModel at change
            // time, it keeps working after setViewModel replaces the model.
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, walletIdEditandroidTextAttrChanged);
        }
    }

    /**
     * Click adapter for confirmButton that forwards clicks to the model's sure method. setValue
     * returns null for a null model, so the button is then given no listener at all.
     */
    public static class SureClickListener implements View.OnClickListener {
        private WalletStartModel value;
        public SureClickListener setValue(WalletStartModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.sure(arg0);
        }
    }
    /**
     * The same pattern for openWalletText, forwarding clicks to openWallet.
     */
    public static class OpenWalletClickListener implements View.OnClickListener {
        private WalletStartModel value;
        public OpenWalletClickListener setValue(WalletStartModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.openWallet(arg0);
        }
    }
}
