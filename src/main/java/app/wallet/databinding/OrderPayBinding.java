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

/**
 * Declares the views and the view-model variable of activity_order_pay. The subclass supplies the
 * binding logic.
 */
public abstract class OrderPayBinding extends ViewDataBinding {

  @NonNull
  public final Button sureButton;
  @NonNull
  public final CardView mark;
  @NonNull
  public final AppCompatEditText amountEdit;
  @NonNull
  public final RelativeLayout passwordLayout;
  @NonNull
  public final RelativeLayout phoneEdit;
  @NonNull
  public final RelativeLayout rlNick;
  @NonNull
  public final RelativeLayout rlProfession;
  @NonNull
  public final Spinner spinner;
  @NonNull
  public final TextView tvMark;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvNick;
  @NonNull
  public final TextView tvPassword;
  @NonNull
  public final TextView tvPhone;
  @NonNull
  public final TextView tvProfession;
  @NonNull
  public final TextView valueLabel;

  @Bindable
  protected OrderPayPresenter viewModel;

  protected OrderPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button sureButton, AppCompatEditText amountEdit, CardView mark, RelativeLayout passwordLayout,
      RelativeLayout phoneEdit, RelativeLayout rlNick, RelativeLayout rlProfession,
      Spinner spinner, TextView tvMark, TextView tvName, TextView tvNick, TextView tvPassword,
      TextView tvPhone, TextView tvProfession, TextView valueLabel) {
    // _localFieldCount is the number of observable slots the subclass can register.
    super(_bindingComponent, _root, _localFieldCount);
    this.sureButton = sureButton;
    this.mark = mark;
    this.amountEdit = amountEdit;
    this.passwordLayout = passwordLayout;
    this.phoneEdit = phoneEdit;
    this.rlNick = rlNick;
    this.rlProfession = rlProfession;
    this.spinner = spinner;
    this.tvMark = tvMark;
    this.tvName = tvName;
    this.tvNick = tvNick;
    this.tvPassword = tvPassword;
    this.tvPhone = tvPhone;
    this.tvProfession = tvProfession;
    this.valueLabel = valueLabel;
  }

  public abstract void setViewModel(@Nullable OrderPayPresenter viewModel);

  @Nullable
  public OrderPayPresenter getViewModel() {
    return viewModel;
  }

  @NonNull
  public static OrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderPayBinding>inflateInternal(inflater, R.layout.activity_order_pay, root, attachToRoot, component);
  }

  @NonNull
  public static OrderPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OrderPayBinding>inflateInternal(inflater, R.layout.activity_order_pay, null, false, component);
  }

  /**
   * The view must be the root of an activity_order_pay layout.
   */
  public static OrderPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderPayBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderPayBinding)bind(component, view, R.layout.activity_order_pay);
  }
}
