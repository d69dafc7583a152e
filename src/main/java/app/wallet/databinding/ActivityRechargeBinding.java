/*
 * Holds the recharge screen's view references and its presenter for a concrete subclass to fill
 * in. The subclass passes the views found in the layout to the constructor, which stores each one
 * once. The subclass also implements setViewModel, while getViewModel just returns the stored
 * field.
 */
package app.wallet.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_recharge to a RechargePresenter.
 */
public abstract class ActivityRechargeBinding extends ViewDataBinding {
    public final Button sureButton;
    public final AppCompatEditText amountEditText;
    public final CardView cardView;
    public final RelativeLayout remarkLayout;
    public final TextView tvTitle;
    public final TextView tvRemark;
    public final TextView tvSymbol;

    @Bindable
    protected RechargePresenter viewModel;

    protected ActivityRechargeBinding(Object bindingComponent, View root, int localFieldCount, Button sureButton,
            AppCompatEditText amountEditText, CardView cardView, RelativeLayout remarkLayout, TextView tvTitle,
            TextView tvRemark, TextView tvSymbol) {
        // localFieldCount sizes the parent's table of watched observables, with one slot for each
        // observable the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.sureButton = sureButton;
        this.amountEditText = amountEditText;
        this.cardView = cardView;
        this.remarkLayout = remarkLayout;
        this.tvTitle = tvTitle;
        this.tvRemark = tvRemark;
        this.tvSymbol = tvSymbol;
    }

    /**
     * Implementations must write the presenter to viewModel, because getViewModel reads only that
     * field. Null is allowed.
     */
    public abstract void setViewModel(@Nullable RechargePresenter viewModel);

    @Nullable
    public RechargePresenter getViewModel() {
        return viewModel;
    }
}
