/*
 * Keeps a withdraw form and its presenter in sync through a bit mask of pending changes. Setting
 * the presenter, or any change to one of its observed fields, ORs a bit into mDirtyFlags and asks
 * for a rebind. executeBindings then snapshots and clears the mask under a lock. It reads only the
 * fields whose bits, or the presenter and first-bind bits, are set, re-registers observers with
 * updateRegistration and pushes the values to the views. Clicks go through two reusable holder
 * objects that forward to the presenter's sure and initAmount methods.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sk.weichat.R;

/**
 * Keeps the withdraw screen in step with a WithdrawPresenter. Four observable string fields (next
 * text, remark, balance, amount) flow into the views, and edits in the amount and remark boxes
 * flow back.
 */
public class ActivityWithdrawBindingImpl extends ActivityWithdrawBinding {

    /**
     * No included layouts, so mapBindings has nothing nested to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the array mapBindings fills; the private constructor casts
        // slots 6 to 10 to the card, title, symbol, remark layout and remark views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 6);
        sViewsWithIds.put(R.id.tv, 7);
        sViewsWithIds.put(R.id.tv_symbol, 8);
        sViewsWithIds.put(R.id.rl_withdraw_remark, 9);
        sViewsWithIds.put(R.id.tv_remark, 10);
    }

    /**
     * Slot 0 of the bindings array, the layout's root.
     */
    private final ConstraintLayout mboundView0;
    private final TextView tvWithdrawAll;
    private final AppCompatEditText etRemark;
    /**
     * Both click holders are created lazily in executeBindings and then reused on every later
     * rebind.
     */
    private SureClickListener mSureListener;
    private WithdrawAllClickListener withdrawAllListener;
    // Writes the edited amount back into the view model
    private InverseBindingListener etAmountandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // If the presenter or its amount field is null the edit is dropped. Setting the field
            // fires onAmountFieldChange, which marks 0x8 and rebinds etAmount with the same text.
            String text = TextViewBindingAdapter.getTextString(etAmount);
            WithdrawPresenter viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> amount = viewModel.getAmount();
                if (amount != null) {
                    amount.set(text);
                }
            }
        }
    };
    // Writes the edited remark back into the view model
    private InverseBindingListener etRemarkandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same round trip as the amount box, using the remark field, whose change sets bit
            // 0x2.
            String text = TextViewBindingAdapter.getTextString(etRemark);
            WithdrawPresenter viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> remark = viewModel.getRemark();
                if (remark != null) {
                    remark.set(text);
                }
            }
        }
    };
    // 0x1-0x8: observable fields, 0x10: view model, 0x20: first binding
    private long mDirtyFlags = -1L;

    public ActivityWithdrawBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and returns 11 slots, using sViewsWithIds for views
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves observer slots 0 to 3 for the fields used with updateRegistration. Slot
        // 7, the view with id tv, becomes tvTitle.
        super(bindingComponent, root, 4, (AppCompatEditText) bindings[1], (CardView) bindings[6],
                (RelativeLayout) bindings[9], (TextView) bindings[7], (TextView) bindings[10],
                (TextView) bindings[8], (TextView) bindings[3], (Button) bindings[5]);
        this.etAmount.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvWithdrawAll = (TextView) bindings[2];
        this.tvWithdrawAll.setTag(null);
        this.etRemark = (AppCompatEditText) bindings[4];
        this.etRemark.setTag(null);
        this.tvBalance.setTag(null);
        this.btnSure.setTag(null);
        // Ties the root view to this binding so a later bindView on it can find the existing
        // instance.
        setRootTag(root);
        // Forces the first full bind, which is also the only pass that installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: any pending bits are replaced by 0x20, which alone passes
            // every mask in executeBindings because each mask includes 0x20.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left over means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the presenter; any other id returns false so the caller knows this
        // binding has no such variable.
        if (1 == variableId) {
            setViewModel((WithdrawPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(WithdrawPresenter ViewModel) {
        // Bit 0x10 makes the next pass fetch all four fields again and rebuild the click
        // listeners. A null presenter therefore clears the texts and removes both click handlers.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies anything observing this binding's presenter property, id 1.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 next text, 1 remark, 2 balance, 3
        // amount.
        switch (localFieldId) {
            // Each case casts to ObservableField, which holds only because updateRegistration put
            // exactly those fields in slots 0 to 3.
            case 0:
                return onNextTextFieldChange((ObservableField<String>) object, fieldId);
            case 1:
                return onRemarkFieldChange((ObservableField<String>) object, fieldId);
            case 2:
                return onBalanceFieldChange((ObservableField<String>) object, fieldId);
            case 3:
                return onAmountFieldChange((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onNextTextFieldChange(ObservableField<String> NextText, int fieldId) {
        // ObservableField.set notifies with field id 0. Returning true tells the runtime to
        // schedule a rebind for the bit just set.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onRemarkFieldChange(ObservableField<String> Remark, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onBalanceFieldChange(ObservableField<String> Balance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onAmountFieldChange(ObservableField<String> Amount, int fieldId) {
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
        long dirtyFlags;
        synchronized (this) {
            // Snapshot-and-clear under the lock: a change arriving while views are updated sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WithdrawPresenter viewModel = mViewModel;
        String viewModelNextTextValue;
        SureClickListener viewModelSureListener;
        WithdrawAllClickListener viewModelWithdrawAllListener;
        String viewModelRemarkValue;
        String viewModelBalanceValue;
        String viewModelAmountValue;
        float btnSureAlpha;
        boolean btnSureEnabled;

        // 0x3f covers all six bits; with none set every value stays at its default and no view is
        // touched.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is the next-text bit, the presenter bit and the first-bind bit.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField<String> viewModelNextText;
                if (viewModel != null) {
                    viewModelNextText = viewModel.getNextText();
                } else {
                    viewModelNextText = null;
                }
                // Passing null unregisters the observer on the previous field. A new field is
                // observed in slot 0, matching case 0 in onFieldChange.
                updateRegistration(0, viewModelNextText);
                if (viewModelNextText != null) {
                    viewModelNextTextValue = viewModelNextText.get();
                } else {
                    viewModelNextTextValue = null;
                }
            } else {
                viewModelNextTextValue = null;
            }
            // Listeners are only rebuilt when the presenter changes or on first bind. With a null
            // presenter both stay null, so the later setOnClickListener calls clear the clicks.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                SureClickListener sureListener = mSureListener;
                if (sureListener == null) {
                    sureListener = new SureClickListener();
                    mSureListener = sureListener;
                }
                // setValue returns the holder itself here, because the branch already ensures the
                // presenter is not null.
                viewModelSureListener = sureListener.setValue(viewModel);
                WithdrawAllClickListener allListener = withdrawAllListener;
                if (allListener == null) {
                    allListener = new WithdrawAllClickListener();
                    withdrawAllListener = allListener;
                }
                viewModelWithdrawAllListener = allListener.setValue(viewModel);
            } else {
                viewModelWithdrawAllListener = null;
                viewModelSureListener = null;
            }
            // 0x32 adds the remark bit 0x2 to the presenter and first-bind bits.
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<String> viewModelRemark;
                if (viewModel != null) {
                    viewModelRemark = viewModel.getRemark();
                } else {
                    viewModelRemark = null;
                }
                updateRegistration(1, viewModelRemark);
                if (viewModelRemark != null) {
                    viewModelRemarkValue = viewModelRemark.get();
                } else {
                    viewModelRemarkValue = null;
                }
            } else {
                viewModelRemarkValue = null;
            }
            // 0x34 uses the balance bit 0x4.
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<String> viewModelBalance;
                if (viewModel != null) {
                    viewModelBalance = viewModel.getBalance();
                } else {
                    viewModelBalance = null;
                }
                updateRegistration(2, viewModelBalance);
                if (viewModelBalance != null) {
                    viewModelBalanceValue = viewModelBalance.get();
                } else {
                    viewModelBalanceValue = null;
                }
            } else {
                viewModelBalanceValue = null;
            }
            // 0x38 is the amount bit 0x8 plus the presenter and first-bind bits.
            long amountFlags = dirtyFlags & 0x38L;
            if (amountFlags != 0) {
                ObservableField<String> viewModelAmount;
                if (viewModel != null) {
                    viewModelAmount = viewModel.getAmount();
                } else {
                    viewModelAmount = null;
                }
                updateRegistration(3, viewModelAmount);
                if (viewModelAmount != null) {
                    viewModelAmountValue = viewModelAmount.get();
                } else {
                    viewModelAmountValue = null;
                }
                // TextUtils.isEmpty treats null as empty. A missing presenter or amount field
                // therefore disables the button just as "" does, while "50" enables it at full
                // alpha.
                boolean amountEmpty = TextUtils.isEmpty(viewModelAmountValue);
                if (amountFlags != 0) {
                    dirtyFlags |= amountEmpty ? 0x80L : 0x40L;
                }
                // the sure button is dimmed and disabled while no amount is entered
                btnSureAlpha = amountEmpty ? 0.3f : 1.0f;
                btnSureEnabled = !amountEmpty;
            } else {
                viewModelAmountValue = null;
                // These defaults never reach the button: with amountFlags zero the 0x38 check
                // below fails and the button is left as it was.
                btnSureAlpha = 0.0f;
                btnSureEnabled = false;
            }
        } else {
            viewModelWithdrawAllListener = null;
            viewModelAmountValue = null;
            viewModelNextTextValue = null;
            viewModelSureListener = null;
            viewModelBalanceValue = null;
            viewModelRemarkValue = null;
            btnSureAlpha = 0.0f;
            btnSureEnabled = false;
        }

        if ((dirtyFlags & 0x38L) != 0) {
            // The amount text is pushed together with the button state, so the button follows
            // whatever the box currently shows.
            TextViewBindingAdapter.setText(this.etAmount, viewModelAmountValue);
            this.btnSure.setEnabled(btnSureEnabled);
            // View.setAlpha exists only from API level 11, so older builds keep full opacity.
            if (getBuildSdkInt() >= 11) {
                this.btnSure.setAlpha(btnSureAlpha);
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The watchers are installed only on a first-bind pass. They feed edits back through
            // the two inverse listeners defined above.
            TextViewBindingAdapter.setTextWatcher(this.etAmount, null, null, null, etAmountandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etRemark, null, null, null, etRemarkandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // A null listener removes click handling from the view.
            this.tvWithdrawAll.setOnClickListener(viewModelWithdrawAllListener);
            this.btnSure.setOnClickListener(viewModelSureListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Pushing the remark back into etRemark after a user edit does not loop, because the
            // field only changes again on a new edit.
            TextViewBindingAdapter.setText(this.etRemark, viewModelRemarkValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // tvBalance is display only; it has no inverse listener, so the balance changes only
            // from the presenter side.
            TextViewBindingAdapter.setText(this.tvBalance, viewModelBalanceValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The next text becomes the sure button's label, not the text of tvTitle.
            TextViewBindingAdapter.setText(this.btnSure, viewModelNextTextValue);
        }
    }

    /**
     * Holds the current presenter. setValue returns null for a null presenter, so a view is never
     * given a holder that would dereference null in onClick.
     */
    public static class SureClickListener implements android.view.View.OnClickListener {
        private WithdrawPresenter value;

        public SureClickListener setValue(WithdrawPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the tapped view to the presenter's sure method.
            this.value.sure(view);
        }

    }

    /**
     * Same holder pattern as SureClickListener, but the tap goes to the presenter's initAmount
     * instead.
     */
    public static class WithdrawAllClickListener implements android.view.View.OnClickListener {
        private WithdrawPresenter value;

        public WithdrawAllClickListener setValue(WithdrawPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.initAmount(view);
        }

    }

}
