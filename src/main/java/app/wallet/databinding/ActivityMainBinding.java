/*
 * Shows a view model's observable balance in a text view and binds fifteen views to click handlers
 * that are method references on that view model. setViewModel, onFieldChange and invalidateAll
 * only set bits in mDirtyFlags under the instance lock and then request a rebind. executeBindings
 * takes and clears those bits, then reruns only the sections whose mask they hit. The bindings
 * array must keep its layout: root, then balance, then the handler views in listener order.
 */
package app.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the wallet hub (activity_main) to a WalletMainViewModel: view binding_1 shows the balance,
 * views binding_2 to binding_16 call the hub's handlers.
 */
public class ActivityMainBinding extends ViewDataBinding {
    /**
     * Size of handlerViews and of the listener array built in executeBindings, which must hold at
     * least this many entries in handler-view order.
     */
    private static final int HANDLER_COUNT = 15;

    public final TextView balanceText;
    private final View[] handlerViews = new View[HANDLER_COUNT];

    @Bindable
    protected WalletMainViewModel viewModel;

    /** 0x1 balance changed, 0x2 new view model, 0x4 everything. */
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // 15 + 2 = 17 slots: slot 0 is the root, slot 1 the balance text, slots 2 to 16 the
        // handler views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, HANDLER_COUNT + 2, null, null));
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, id 0, used only for the balance field.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.balanceText = (TextView) bindings[1];
        this.balanceText.setTag(null);
        for (int i = 0; i < HANDLER_COUNT; i++) {
            // Handler i comes from slot i + 2, so handler 0 is slot 2 and handler 14 is slot 16.
            handlerViews[i] = (View) bindings[i + 2];
            handlerViews[i].setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops pending bits, but 0x4 lies in both masks (0x7 and 0x6), so it alone
            // reruns every section.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 == variableId) {
            setViewModel((WalletMainViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable WalletMainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of the binding itself, apart from scheduling the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public WalletMainViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the balance field and field id 0 means its whole value changed; anything else
        // returns false and requests no rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied once so the whole pass uses one view model even if setViewModel runs meanwhile.
        WalletMainViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> balance = viewModel == null ? null : viewModel.getBalance();
            // Called even with null, so the previous balance field stops being observed when the
            // view model or field goes away.
            updateRegistration(0, balance);
            TextViewBindingAdapter.setText(balanceText, balance == null ? null : balance.get());
        }
        // 0x6 leaves out 0x1, so a balance change alone does not rebuild listeners; a null view
        // model gives an all-null array that clears every handler.
        if ((dirtyFlags & 0x6L) != 0) {
            View.OnClickListener[] listeners = viewModel == null ? new View.OnClickListener[HANDLER_COUNT]
                    : new View.OnClickListener[]{
                    viewModel::onRecharge, viewModel::onWithdraw, viewModel::onTransfer, viewModel::send,
                    viewModel::onRedPackets, viewModel::onAccept, viewModel::onOrderPay, viewModel::onOrderRefund,
                    viewModel::onAccount, viewModel::onBill, viewModel::onCardList, viewModel::onSafety,
                    viewModel::deleteCertificate, viewModel::onValidatePwdSetting, viewModel::onServices};
            for (int i = 0; i < HANDLER_COUNT; i++) {
                // Index i pairs view slot i + 2 with the i-th reference, for example slot 2 with
                // onRecharge.
                handlerViews[i].setOnClickListener(listeners[i]);
            }
        }
    }
}
