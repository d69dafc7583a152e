/*
 * Abstract data-binding base for a screen of spinners, row layouts, tip labels and a confirm
 * button, plus a bindable WalletStartModel. The constructor hands the binding component, root and
 * observable-slot count to ViewDataBinding, then stores each view in its final field. A concrete
 * subclass supplies setViewModel, and getViewModel returns whatever mViewModel holds.
 */
package app.wallet.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the start screen (activity_start) to a WalletStartModel.
 */
public abstract class SettingsBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final TextView keyboardLabel;
    public final RelativeLayout mark;
    public final RelativeLayout rlButtonColor;
    public final RelativeLayout rlButtonTextColor;
    public final RelativeLayout rlColor;
    public final RelativeLayout rlIsOnlySupportBalance;
    public final RelativeLayout rlKeyboard;
    public final RelativeLayout rlTitleTextColor;
    public final RelativeLayout rlWallet;
    /**
     * Six spinners, each with a matching rl row layout of the same suffix. Four of them also have
     * a tv tip label.
     */
    public final Spinner spinnerButtonColor;
    public final Spinner spinnerButtonTextColor;
    public final Spinner spinnerColor;
    public final Spinner spinnerIsOnlySupportBalance;
    public final Spinner spinnerKeyboard;
    public final Spinner spinnerTitleTextColor;
    /** The "open wallet" text. */
    public final TextView openWalletText;
    public final TextView tvButtonColorTip;
    public final TextView tvButtonTextColorTip;
    public final TextView tvColorTip;
    public final TextView tvIsOnlySupportBalance;
    public final TextView tvTitleTextColorTip;

    /**
     * Read by getViewModel. Nothing in this class assigns it, so it stays null until a subclass or
     * same-package code sets it.
     */
    @Bindable
    protected WalletStartModel mViewModel;

    /**
     * Each view lands in the field of the same name, so callers must pass them in this exact
     * order. openWalletText sits between spinnerTitleTextColor and tvButtonColorTip, not with the
     * other text views. localFieldCount goes to ViewDataBinding as the number of observable slots.
     */
    protected SettingsBinding(Object bindingComponent, View root, int localFieldCount, Button confirmButton,
            TextView keyboardLabel, RelativeLayout mark, RelativeLayout rlButtonColor, RelativeLayout rlButtonTextColor,
            RelativeLayout rlColor, RelativeLayout rlIsOnlySupportBalance, RelativeLayout rlKeyboard,
            RelativeLayout rlTitleTextColor, RelativeLayout rlWallet, Spinner spinnerButtonColor,
            Spinner spinnerButtonTextColor, Spinner spinnerColor, Spinner spinnerIsOnlySupportBalance,
            Spinner spinnerKeyboard, Spinner spinnerTitleTextColor, TextView openWalletText, TextView tvButtonColorTip,
            TextView tvButtonTextColorTip, TextView tvColorTip, TextView tvIsOnlySupportBalance,
            TextView tvTitleTextColorTip) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.keyboardLabel = keyboardLabel;
        this.mark = mark;
        this.rlButtonColor = rlButtonColor;
        this.rlButtonTextColor = rlButtonTextColor;
        this.rlColor = rlColor;
        this.rlIsOnlySupportBalance = rlIsOnlySupportBalance;
        this.rlKeyboard = rlKeyboard;
        this.rlTitleTextColor = rlTitleTextColor;
        this.rlWallet = rlWallet;
        this.spinnerButtonColor = spinnerButtonColor;
        this.spinnerButtonTextColor = spinnerButtonTextColor;
        this.spinnerColor = spinnerColor;
        this.spinnerIsOnlySupportBalance = spinnerIsOnlySupportBalance;
        this.spinnerKeyboard = spinnerKeyboard;
        this.spinnerTitleTextColor = spinnerTitleTextColor;
        this.openWalletText = openWalletText;
        this.tvButtonColorTip = tvButtonColorTip;
        this.tvButtonTextColorTip = tvButtonTextColorTip;
        this.tvColorTip = tvColorTip;
        this.tvIsOnlySupportBalance = tvIsOnlySupportBalance;
        this.tvTitleTextColorTip = tvTitleTextColorTip;
    }

    /**
     * Abstract, so the concrete binding decides how the model is stored and which views it
     * refreshes.
     */
    public abstract void setViewModel(@Nullable WalletStartModel viewModel);

    /**
     * Null until a model has been stored.
     */
    @Nullable
    public WalletStartModel getViewModel() {
        return mViewModel;
    }
}
