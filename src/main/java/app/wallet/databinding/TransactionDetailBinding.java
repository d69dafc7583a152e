/*
 * Base binding for the transaction-detail layout. It holds the four TextViews that carry ids and
 * the Transaction being shown, and offers static inflate and bind helpers that all resolve to the
 * activity_transaction_detail layout. The subclass implements setTransaction and turns the
 * transaction into text for the layout's other views.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sk.weichat.R;
import com.sk.weichat.bean.WalletBill;

/**
 * 交易详情
 */
public abstract class TransactionDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView typeTipsText;
    @NonNull
    public final TextView typeText;
    /**
     * Written only through setTransaction; getTransaction returns whatever was last set, which is
     * null before the first call.
     */
    @Bindable
    protected WalletBill.Transaction transaction;

    protected TransactionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView amountText, TextView labelText, TextView typeTipsText,
            TextView typeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.labelText = labelText;
        this.typeTipsText = typeTipsText;
        this.typeText = typeText;
    }

    public abstract void setTransaction(@Nullable WalletBill.Transaction transaction);

    @Nullable
    public WalletBill.Transaction getTransaction() {
        return transaction;
    }

    /**
     * root and attachToRoot are passed to the inflater; with attachToRoot false the caller adds
     * the returned root itself. This form uses the default binding component.
     */
    @NonNull
    public static TransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TransactionDetailBinding>inflateInternal(inflater, R.layout.activity_transaction_detail, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place the root view
     * itself.
     */
    @NonNull
    public static TransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<TransactionDetailBinding>inflateInternal(inflater, R.layout.activity_transaction_detail, null, false, component);
    }

    /**
     * For a view already inflated from this layout; the cast in the overload below relies on that.
     */
    public static TransactionDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransactionDetailBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (TransactionDetailBinding)bind(component, view, R.layout.activity_transaction_detail);
    }
}
