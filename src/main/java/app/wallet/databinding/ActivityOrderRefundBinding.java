/*
 * Declares typed view handles and a RefundPresenter variable for the activity_order_refund layout,
 * plus static factories that produce a binding for it. The inflate overloads build the layout,
 * either under a parent or on its own. The bind overloads wrap a view that is already inflated.
 * The short forms pass the default binding component to the deprecated forms that take one.
 * Subclasses receive the located views through the constructor and must implement setViewModel.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sk.weichat.R;

public abstract class ActivityOrderRefundBinding extends ViewDataBinding {

    @Bindable
    protected RefundPresenter viewModel;
    public final AppCompatEditText amountInput;
    public final RelativeLayout requestIdRow;
    public final RelativeLayout refundAmountRow;
    public final TextView refundAmountLabel;
    public final TextView symbolText;
    public final View divider;

    /**
     * Keeps the views that were already found in the inflated layout as final handles;
     * localFieldCount goes to the base class as the number of observable slots the subclass
     * tracks.
     */
    protected ActivityOrderRefundBinding(Object bindingComponent, View root, int localFieldCount, AppCompatEditText amountInput, RelativeLayout requestIdRow, RelativeLayout refundAmountRow, TextView refundAmountLabel, TextView symbolText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.amountInput = amountInput;
        this.requestIdRow = requestIdRow;
        this.refundAmountRow = refundAmountRow;
        this.refundAmountLabel = refundAmountLabel;
        this.symbolText = symbolText;
        this.divider = divider;
    }

    public RefundPresenter getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(RefundPresenter refundPresenter);

    /**
     * The boolean says whether the inflated layout is attached to viewGroup or only uses it for
     * layout parameters.
     */
    public static ActivityOrderRefundBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOrderRefundBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_order_refund, viewGroup, z, obj);
    }

    public static ActivityOrderRefundBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOrderRefundBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_order_refund, null, false, obj);
    }

    /**
     * Wraps an existing view inflated from activity_order_refund instead of inflating a new one.
     */
    public static ActivityOrderRefundBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOrderRefundBinding bind(View view, Object obj) {
        return (ActivityOrderRefundBinding) bind(obj, view, R.layout.activity_order_refund);
    }
}
