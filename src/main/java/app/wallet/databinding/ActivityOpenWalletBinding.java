/*
 * Holds the open-wallet form's views and its view model for a subclass that supplies setViewModel
 * and the rebinding. The constructor only passes the observable slot count upward and stores the
 * views it is given. The Impl class in this package chooses which bindings slot each view comes
 * from.
 */
package app.wallet.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the open-wallet form (activity_open_wallet) to an OpenWalletViewModel.
 */
public abstract class ActivityOpenWalletBinding extends ViewDataBinding {
    public final Button sureButton;
    public final RelativeLayout mark;
    public final RelativeLayout rlCard;
    public final RelativeLayout rlName;
    public final RelativeLayout rlNick;
    public final RelativeLayout rlPhone;
    public final RelativeLayout rlProfession;
    public final Spinner spinner;

    @Bindable
    protected OpenWalletViewModel viewModel;

    protected ActivityOpenWalletBinding(Object bindingComponent, View root, int localFieldCount, Button sureButton,
            RelativeLayout mark, RelativeLayout rlCard, RelativeLayout rlName, RelativeLayout rlNick,
            RelativeLayout rlPhone, RelativeLayout rlProfession, Spinner spinner) {
        // localFieldCount is the number of observable slots the subclass registers; the Impl in
        // this package passes 4.
        super(bindingComponent, root, localFieldCount);
        this.sureButton = sureButton;
        this.mark = mark;
        this.rlCard = rlCard;
        this.rlName = rlName;
        this.rlNick = rlNick;
        this.rlPhone = rlPhone;
        this.rlProfession = rlProfession;
        this.spinner = spinner;
    }

    /**
     * The Impl in this package stores the model, sets its dirty bit, notifies property 1 and
     * requests a rebind.
     */
    public abstract void setViewModel(@Nullable OpenWalletViewModel viewModel);

    @Nullable
    public OpenWalletViewModel getViewModel() {
        return viewModel;
    }
}
