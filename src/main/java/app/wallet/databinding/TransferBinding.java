/*
 * Base binding for the transfer layout. It exposes the nine views that carry ids, including the
 * submit button and amount field, and holds the TransferModel that the subclass binds into them.
 * Static inflate and bind helpers all resolve to the activity_transfer layout. The overloads
 * without a component use the default binding component, and those that take one are deprecated.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sk.weichat.R;

/**
 * Base for the transfer screen binding. It exposes the views that have IDs and holds the
 * TransferModel; ActivityTransferBindingImpl fills in the bindings.
 */
public abstract class TransferBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    @NonNull
    public final AppCompatEditText amountEdit;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final RelativeLayout walletIdLayout;
    @NonNull
    public final RelativeLayout remarkLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView receiverText;
    @NonNull
    public final TextView remarkText;
    @NonNull
    public final TextView symbolText;
    /**
     * The subclass's inverse text listeners read this field at change time; it is written only
     * through setViewModel.
     */
    @Bindable
    protected TransferModel viewModel;

    /**
     * _localFieldCount tells the base class how many observables the subclass may register; the
     * other arguments become the public view fields.
     */
    protected TransferBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button submitButton, AppCompatEditText amountEdit, CardView cardView,
            RelativeLayout walletIdLayout, RelativeLayout remarkLayout, TextView titleText,
            TextView receiverText, TextView remarkText, TextView symbolText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.amountEdit = amountEdit;
        this.cardView = cardView;
        this.walletIdLayout = walletIdLayout;
        this.remarkLayout = remarkLayout;
        this.titleText = titleText;
        this.receiverText = receiverText;
        this.remarkText = remarkText;
        this.symbolText = symbolText;
    }

    public abstract void setViewModel(@Nullable TransferModel viewModel);

    @Nullable
    public TransferModel getViewModel() {
        return viewModel;
    }

    /**
     * root and attachToRoot go to the inflater; with attachToRoot false the caller attaches the
     * returned root itself.
     */
    @NonNull
    public static TransferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TransferBinding>inflateInternal(inflater, R.layout.activity_transfer, root, attachToRoot, component);
    }

    /**
     * No parent and no attaching, so layout parameters that a parent would supply are not applied
     * to the root.
     */
    @NonNull
    public static TransferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<TransferBinding>inflateInternal(inflater, R.layout.activity_transfer, null, false, component);
    }

    /**
     * For a view already inflated from activity_transfer; the cast in the overload below relies on
     * that.
     */
    public static TransferBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransferBinding bind(@NonNull View view, @Nullable Object component) {
        return (TransferBinding)bind(component, view, R.layout.activity_transfer);
    }
}
