/*
 * Declares the accept-screen binding. The constructor stores the views the layout exposes by id
 * and passes the observed-field count to ViewDataBinding, and the view model lives in a @Bindable
 * field. setViewModel is left to the concrete binding, which must store the model in that field
 * for getViewModel to return it.
 */
package app.wallet.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_accept to an AcceptViewModel.
 */
public abstract class ActivityAcceptBinding extends ViewDataBinding {
    public final RelativeLayout requestIdRow;
    public final RelativeLayout walletRow;
    public final Button queryTransferButton;
    public final View divider;

    @Bindable
    protected AcceptViewModel viewModel;

    protected ActivityAcceptBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout requestIdRow,
            RelativeLayout walletRow, Button queryTransferButton, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.requestIdRow = requestIdRow;
        this.walletRow = walletRow;
        this.queryTransferButton = queryTransferButton;
        this.divider = divider;
    }

    public abstract void setViewModel(@Nullable AcceptViewModel viewModel);

    @Nullable
    public AcceptViewModel getViewModel() {
        return viewModel;
    }
}
