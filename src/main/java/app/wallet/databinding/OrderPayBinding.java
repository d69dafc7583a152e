/*
 * Declares the view references and the presenter slot for the order-pay layout, plus static ways
 * to inflate or bind it; a subclass supplies setViewModel and the rebinding. Each inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with R.layout.activity_order_pay. The
 * overloads without a component argument use DataBindingUtil's default component.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sk.weichat.R;

public abstract class OrderPayBinding extends ViewDataBinding {

  @NonNull
  public final Button sureButton;
  @NonNull
  public final CardView cardView;
  @NonNull
  public final AppCompatEditText amountEdit;
  @NonNull
  public final RelativeLayout rlFace;
  @NonNull
  public final RelativeLayout rlRemark;
  @NonNull
  public final RelativeLayout rlTargetWalletId;
  @NonNull
  public final RelativeLayout rlTimeout;
  @NonNull
  public final Spinner spinner;
  @NonNull
  public final TextView tv;
  @NonNull
  public final TextView tvColorTip;
  @NonNull
  public final TextView tvReceiver;
  @NonNull
  public final TextView tvRemark;
  @NonNull
  public final TextView tvSymbol;
  @NonNull
  public final TextView tvTimeout;
  @NonNull
  public final TextView tvTimeoutUnit;

  @Bindable
  protected OrderPayPresenter viewModel;

  /**
   * _localFieldCount is the number of observable registrations the subclass uses. The parameter
   * order (sureButton, amountEdit, cardView, ...) differs from the field order, so callers must
   * pass views in this signature's order.
   */
  protected OrderPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button sureButton, AppCompatEditText amountEdit, CardView cardView, RelativeLayout rlFace,
      RelativeLayout rlRemark, RelativeLayout rlTargetWalletId, RelativeLayout rlTimeout,
      Spinner spinner, TextView tv, TextView tvColorTip, TextView tvReceiver, TextView tvRemark,
      TextView tvSymbol, TextView tvTimeout, TextView tvTimeoutUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sureButton = sureButton;
    this.cardView = cardView;
    this.amountEdit = amountEdit;
    this.rlFace = rlFace;
    this.rlRemark = rlRemark;
    this.rlTargetWalletId = rlTargetWalletId;
    this.rlTimeout = rlTimeout;
    this.spinner = spinner;
    this.tv = tv;
    this.tvColorTip = tvColorTip;
    this.tvReceiver = tvReceiver;
    this.tvRemark = tvRemark;
    this.tvSymbol = tvSymbol;
    this.tvTimeout = tvTimeout;
    this.tvTimeoutUnit = tvTimeoutUnit;
  }

  /**
   * Implementations store the presenter and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable OrderPayPresenter viewModel);

  @Nullable
  public OrderPayPresenter getViewModel() {
    return viewModel;
  }

  @NonNull
  public static OrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent; attachToRoot has LayoutInflater's meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_order_pay under root and returns the binding attached to the new views.
    return ViewDataBinding.<OrderPayBinding>inflateInternal(inflater, R.layout.activity_order_pay, root, attachToRoot, component);
  }

  @NonNull
  public static OrderPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<OrderPayBinding>inflateInternal(inflater, R.layout.activity_order_pay, null, false, component);
  }

  public static OrderPayBinding bind(@NonNull View view) {
    // Binds a view tree that was already inflated from activity_order_pay, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout ID selects this binding type.
    return (OrderPayBinding)bind(component, view, R.layout.activity_order_pay);
  }
}
