/*
 * Keeps the open-wallet form in step with an OpenWalletViewModel in both directions. Edits in the
 * four text inputs flow through inverse listeners into the model's observable fields. A change to
 * any observed field, a new model or invalidateAll ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits, re-reads only the values whose masks
 * match, and re-registers for the observables it read. It then pushes text, the click listener and
 * the sure button's enabled state and alpha into the views.
 */
package app.wallet.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sk.weichat.R;

/**
 * Binds the open-wallet layout to a view model using a bit set of dirty flags. Every read and write
 * of mDirtyFlags happens under the lock on this instance.
 */
public class ActivityOpenWalletBindingImpl extends ActivityOpenWalletBinding {

    // Inverse Binding Event Handlers
    private InverseBindingListener nameChangeListener = new InverseBindingListener() {
        // Runs when the user edits the name input and copies its text into viewModel.getName().
        // The edit is dropped when there is no model or no name field. The set fires
        // onChangeViewModelName (flag 0x8) and a rebind, and TextViewBindingAdapter.setText skips
        // the write when the view already holds that text, so the round trip ends there.
        @Override
        public void onChange() {
            String name = TextViewBindingAdapter.getTextString(mboundView1);
            OpenWalletViewModel OpenWalletViewModel = viewModel;
            if ((OpenWalletViewModel != null)) {
                ObservableField<String> name1 = OpenWalletViewModel.getName();
                if ((name1 != null)) {
                    name1.set(name);
                }
            }
        }
    };
    /**
     * Same write-back for the ID card input (mboundView2) into getIdCardNo(); the resulting change
     * sets flag 0x4.
     */
    private InverseBindingListener idCardNoChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String idCardNo = TextViewBindingAdapter.getTextString(mboundView2);
            OpenWalletViewModel OpenWalletViewModel = viewModel;
            if ((OpenWalletViewModel != null)) {
                ObservableField<String> idCardNo1 = OpenWalletViewModel.getIdCardNo();
                if ((idCardNo1 != null)) {
                    idCardNo1.set(idCardNo);
                }
            }
        }
    };
    /**
     * Same write-back for the phone input (mboundView3) into getPhone(); the resulting change sets
     * flag 0x1.
     */
    private InverseBindingListener phoneChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phone = TextViewBindingAdapter.getTextString(mboundView3);
            OpenWalletViewModel OpenWalletViewModel = viewModel;
            if ((OpenWalletViewModel != null)) {
                ObservableField<String> phone1 = OpenWalletViewModel.getPhone();
                if ((phone1 != null)) {
                    phone1.set(phone);
                }
            }
        }
    };
    /**
     * Same write-back for the bank card input (mboundView4) into getBankCardNo(); the resulting
     * change sets flag 0x2.
     */
    private InverseBindingListener bankCardNoChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String bankCardNo = TextViewBindingAdapter.getTextString(mboundView4);
            OpenWalletViewModel OpenWalletViewModel = viewModel;
            if ((OpenWalletViewModel != null)) {
                ObservableField<String> bankCardNo1 = OpenWalletViewModel.getBankCardNo();
                if ((bankCardNo1 != null)) {
                    bankCardNo1.set(bankCardNo);
                }
            }
        }
    };

    /**
     * No included layouts, so mapBindings has nothing extra to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Places views found by ID into slots 6 to 12 of the bindings array; slots 0 to 5 (root,
        // four inputs, button) are the views the constructor clears tags on.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mark, 6);
        sViewsWithIds.put(R.id.rl_name, 7);
        sViewsWithIds.put(R.id.rl_card, 8);
        sViewsWithIds.put(R.id.rl_phone, 9);
        sViewsWithIds.put(R.id.rl_nick, 10);
        sViewsWithIds.put(R.id.rl_profession, 11);
        sViewsWithIds.put(com.douxin98979695.app.R.id.spinner, 12);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Name input; filled from viewModel.getName() and written back by nameChangeListener.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView1;
    /**
     * ID card input; filled from getIdCardNo() and written back by idCardNoChangeListener.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView2;
    /**
     * Phone input; filled from getPhone() and written back by phoneChangeListener.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView3;
    /**
     * Bank card input; filled from getBankCardNo() and written back by bankCardNoChangeListener.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView4;
    // variables
    @Nullable
    private SureClickListener mViewModelSureListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x20 before the
     * first pass.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills a 13-slot array, which the private constructor
     * casts into fields.
     */
    public ActivityOpenWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityOpenWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // 4 is the number of observable registrations, matching local field IDs 0 to 3 used by
        // updateRegistration and onFieldChange; the other arguments are the superclass's view
        // references from slots 5 to 12.
        super(bindingComponent, root, 4
                , (Button) bindings[5]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[11]
                , (android.widget.Spinner) bindings[12]
        );
        // Clears the tags that mapping used to locate these views.
        this.sureButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatEditText) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Runs last, after every view field is assigned, to schedule the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only flag 5 is set, but every section mask in executeBindings contains 0x20, so the
            // next pass rebinds everything and also attaches the text watchers.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x20 left by the constructor, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable ID 1 is accepted; any other ID returns false so the caller knows this
        // binding does not hold it.
        boolean variableSet = true;
        // 1: viewModel
        if (1 == variableId) {
            setViewModel((OpenWalletViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OpenWalletViewModel viewModel) {
        // Assigned before flag 0x10 is raised so the next pass reads the new model; the old
        // model's fields stay registered until that pass moves each registration through
        // updateRegistration.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that variable 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from a registered observable by the local ID it was registered under in
        // executeBindings: 0 phone, 1 bank card, 2 ID card, 3 name. A true result makes the base
        // class request a rebind; unknown IDs return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelBankCardNo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelIdCardNo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        // Field ID 0 means the whole field value changed; any other property ID is ignored and
        // causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBankCardNo(androidx.databinding.ObservableField<java.lang.String> ViewModelBankCardNo, int fieldId) {
        // Bank card change: flag 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIdCardNo(androidx.databinding.ObservableField<java.lang.String> ViewModelIdCardNo, int fieldId) {
        // ID card change: flag 0x4, which also re-evaluates the sure button.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        // Name change: flag 0x8, which also re-evaluates the sure button.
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
            // Copying and clearing in one locked step means changes arriving during this pass set
            // fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhoneGet = null;
        SureClickListener viewModelSureListener = null;
        java.lang.String viewModelBankCardNoGet = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelIdCardNoGet = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelPhone = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelIdCardNo = null;
        boolean viewModelIdCardNoEmpty = false;
        androidx.databinding.ObservableField<java.lang.String> ViewModelName = null;
        boolean viewModelNameEmpty = false;
        androidx.databinding.ObservableField<java.lang.String> ViewModelBankCardNo = null;
        OpenWalletViewModel viewModel = this.viewModel;

        // 0x3f covers flags 0 to 5, so any model-side change enters the read phase.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is the phone field, a new model or a full rebind.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        ViewModelPhone = viewModel.getPhone();
                    }
                    // Moves registration 0 onto the current phone field, or drops it when null, so
                    // later phone changes reach onFieldChange case 0.
                    updateRegistration(0, ViewModelPhone);


                    if (ViewModelPhone != null) {
                        // read viewModel.phone.get()
                        viewModelPhoneGet = ViewModelPhone.get();
                    }
            }
            // The click listener depends only on the model itself (0x30).
            if ((dirtyFlags & 0x30L) != 0) {



                        if (viewModel != null) {
                            // One SureClickListener is kept and retargeted rather than created on
                            // each pass.
                            if (mViewModelSureListener == null) {
                                mViewModelSureListener = new SureClickListener();
                            }
                            // Returns the listener itself because viewModel is non-null here; with
                            // no model the local stays null and the button's listener is cleared
                            // below.
                            viewModelSureListener = mViewModelSureListener.setValue(viewModel);
                        }
            }
            // 0x32 is the bank card field, a new model or a full rebind.
            if ((dirtyFlags & 0x32L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.bankCardNo
                            ViewModelBankCardNo = viewModel.getBankCardNo();
                        }
                        updateRegistration(1, ViewModelBankCardNo);


                        if (ViewModelBankCardNo != null) {
                            // read viewModel.bankCardNo.get()
                            viewModelBankCardNoGet = ViewModelBankCardNo.get();
                        }
            }
            // 0x3c includes both ID card and name, because the button state depends on both
            // fields.
            if ((dirtyFlags & 0x3cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.idCardNo
                        ViewModelIdCardNo = viewModel.getIdCardNo();
                    }
                    updateRegistration(2, ViewModelIdCardNo);


                    if (ViewModelIdCardNo != null) {
                        // read viewModel.idCardNo.get()
                        viewModelIdCardNoGet = ViewModelIdCardNo.get();
                    }


                    // read viewModel.idCardNo.get() is empty
                    viewModelIdCardNoEmpty = TextUtils.isEmpty(viewModelIdCardNoGet);
                // Records the ID card result in the local copy: 0x200 when empty, 0x100 when
                // filled. Only 0x100 is tested later, so an empty ID card decides the button
                // without checking the name.
                if((dirtyFlags & 0x3cL) != 0) {
                    if(viewModelIdCardNoEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            // 0x38 is the name field, a new model or a full rebind.
            if ((dirtyFlags & 0x38L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.name
                        ViewModelName = viewModel.getName();
                    }
                    updateRegistration(3, ViewModelName);


                    if (ViewModelName != null) {
                        // read viewModel.name.get()
                        viewModelName = ViewModelName.get();
                    }
            }
        }

        // Reached only when the ID card is filled; re-reads the name to compute
        // viewModelNameEmpty. Example: ID card "A1" and name "" give 0x100 and nameEmpty true, so
        // the button stays disabled.
        if ((dirtyFlags & 0x100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    ViewModelName = viewModel.getName();
                }
                updateRegistration(3, ViewModelName);


                if (ViewModelName != null) {
                    // read viewModel.name.get()
                    viewModelName = ViewModelName.get();
                }


                // read viewModel.name.get() is empty
                viewModelNameEmpty = TextUtils.isEmpty(viewModelName);
        }

        // Defaults used when no button section runs; the view writes below are guarded by the same
        // masks.
        boolean sureButtonEnabled = false;
        float sureButtonAlpha = 0;

        if ((dirtyFlags & 0x3cL) != 0) {

            // the button is enabled only when both idCardNo and name are filled in
            if (viewModelIdCardNoEmpty) {
                // Example: ID card "" leaves nameEmpty false from its default, so this override is
                // what disables the button.
                viewModelNameEmpty = true;
            }
            // Example: ID card "A1" and name "N" give enabled true and alpha 1.0; emptying either
            // gives false and 0.3.
            sureButtonEnabled = !(viewModelNameEmpty);
            // 0x40 and 0x80 are set only on the local copy; no later mask in this method tests
            // them.
            if((dirtyFlags & 0x3cL) != 0) {
                if(sureButtonEnabled) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                sureButtonAlpha = ((sureButtonEnabled) ? (1.0f) : (0.3f));
        }
        if ((dirtyFlags & 0x3cL) != 0) {

            // View.setAlpha exists only from API 11, so older builds get the enabled state alone.
            if (getBuildSdkInt() >= 11) {
                    this.sureButton.setAlpha(sureButtonAlpha);
            }
            this.sureButton.setEnabled(sureButtonEnabled);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // A null listener here removes click handling when there is no model.
            this.sureButton.setOnClickListener(viewModelSureListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Name text is written on a name change, a new model or a full rebind (0x38).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelName);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Watchers are attached only when flag 0x20 is set, which happens through
            // invalidateAll; each calls its inverse listener when the text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, nameChangeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, idCardNoChangeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, phoneChangeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, null, null, null, bankCardNoChangeListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // ID card text refreshes on its own change, a new model or a full rebind (0x34), but
            // not on a name change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelIdCardNoGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Phone text on 0x31.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Bank card text on 0x32.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelBankCardNoGet);
        }


    }
    // Listener Stub Implementations
    public static class SureClickListener implements android.view.View.OnClickListener{
        private OpenWalletViewModel value;
        /**
         * Points the shared listener at value and returns it, or returns null for a null value so
         * the caller clears the button's listener.
         */
        public SureClickListener setValue(OpenWalletViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click and the clicked view to the bound model's sure method.
            this.value.sure(view); 
        }
    }
    // dirty flag
/* flag mapping
        flag 0 (0x1L): viewModel.phone
        flag 1 (0x2L): viewModel.bankCardNo
        flag 2 (0x4L): viewModel.idCardNo
        flag 3 (0x8L): viewModel.name
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): idCardNo and name are both filled in
        flag 7 (0x80L): idCardNo or name is empty
        flag 8 (0x100L): idCardNo is filled in
        flag 9 (0x200L): idCardNo is empty
    flag mapping end*/
}
