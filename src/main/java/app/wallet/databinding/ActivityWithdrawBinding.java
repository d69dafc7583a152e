/*
 * Declares the typed view references and the presenter slot for the withdraw screen layout, and
 * funnels every way of creating one into the data binding runtime. The inflate overloads go to
 * ViewDataBinding.inflateInternal and bindView goes to bind, both with the activity_withdraw
 * layout. The shorter overloads fill in DataBindingUtil's default component. A concrete subclass
 * supplies the views in constructor order and implements setViewModel, which must store into
 * mViewModel for getViewModel to see it.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sk.weichat.R;

public abstract class ActivityWithdrawBinding extends ViewDataBinding {
    public final AppCompatEditText etAmount;
    public final CardView cardView;
    public final RelativeLayout remarkLayout;
    public final TextView tvTitle;
    public final TextView tvRemark;
    public final TextView tvSymbol;
    public final TextView tvBalance;
    public final Button btnSure;

    /**
     * Views arrive already found and cast by the subclass, in this argument order;
     * _localFieldCount is how many observable fields the subclass tracks.
     */
    protected ActivityWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      AppCompatEditText etAmount, CardView cardView, RelativeLayout remarkLayout, TextView tvTitle, TextView tvRemark, TextView tvSymbol, TextView tvBalance, Button btnSure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etAmount = etAmount;
        this.cardView = cardView;
        this.remarkLayout = remarkLayout;
        this.tvTitle = tvTitle;
        this.tvRemark = tvRemark;
        this.tvSymbol = tvSymbol;
        this.tvBalance = tvBalance;
        this.btnSure = btnSure;
    }

    /**
     * Implementations store the presenter and schedule a rebind, so the views refresh on the next
     * frame rather than at once.
     */
    public abstract void setViewModel(WithdrawPresenter viewModel);

    public WithdrawPresenter getViewModel() {
        return mViewModel;
    }

    /**
     * Stays null until setViewModel runs, so getViewModel returns null for a fresh binding.
     */
    @Bindable
    protected WithdrawPresenter mViewModel;

    public static ActivityWithdrawBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWithdrawBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The layout id here is the one the runtime matches when choosing which binding class to
        // build.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_withdraw, root, attachToRoot, bindingComponent);
    }

    public static ActivityWithdrawBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWithdrawBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes no parent and no attachment, so the caller must add the returned root view
        // itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_withdraw, null, false, bindingComponent);
    }

    public static ActivityWithdrawBinding bindView(View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWithdrawBinding bindView(View view, Object bindingComponent) {
        // Builds the binding around a view that is already inflated instead of inflating a new
        // one.
        return (ActivityWithdrawBinding) bind(bindingComponent, view, R.layout.activity_withdraw);
    }
}
