/*
 * Declares the views of one transaction row and the WalletBill.Transaction it shows, and routes
 * every way of creating the binding into the data binding runtime. The inflate overloads call
 * ViewDataBinding.inflateInternal and bindView calls bind, all with the item_transaction_rl
 * layout. Overloads without a component pass DataBindingUtil's default. A concrete subclass
 * supplies the views and implements setTransaction to store into mTransaction.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sk.weichat.R;
import com.sk.weichat.bean.WalletBill;

public abstract class ItemTransactionBinding extends ViewDataBinding {
    public final ImageView ivArrow;
    public final RelativeLayout rlRoot;
    public final TextView tvDateTime;
    public final TextView tvDirection;
    public final TextView tvNum;
    public final TextView tvPaymentType;

    /**
     * Null until setTransaction runs, which getTransaction reports as null.
     */
    @Bindable
    protected WalletBill.Transaction mTransaction;

    /**
     * The subclass passes the views already cast, in this argument order; rlRoot is the row's root
     * view.
     */
    protected ItemTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView ivArrow, RelativeLayout rlRoot, TextView tvDateTime, TextView tvDirection, TextView tvNum, TextView tvPaymentType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.rlRoot = rlRoot;
        this.tvDateTime = tvDateTime;
        this.tvDirection = tvDirection;
        this.tvNum = tvNum;
        this.tvPaymentType = tvPaymentType;
    }

    /**
     * Implementations store the row's transaction and schedule a rebind rather than updating views
     * immediately.
     */
    public abstract void setTransaction(WalletBill.Transaction transaction);

    public WalletBill.Transaction getTransaction() {
        return mTransaction;
    }

    /**
     * Adapters usually call this with attachToRoot false and the list as root, so the row gets
     * that parent's layout parameters.
     */
    public static ItemTransactionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTransactionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_transaction_rl, root, attachToRoot, bindingComponent);
    }

    public static ItemTransactionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTransactionBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates without a parent, so layout parameters from the row's root are not applied
        // until it is attached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_transaction_rl, null, false, bindingComponent);
    }

    public static ItemTransactionBinding bindView(View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTransactionBinding bindView(View view, Object bindingComponent) {
        // Wraps an already inflated row view instead of inflating a new one.
        return (ItemTransactionBinding) bind(bindingComponent, view, R.layout.item_transaction_rl);
    }
}
