/*
 * Holds the description text and confirm button of an update dialog and funnels every way of
 * creating the binding into the data binding runtime. The inflate overloads use
 * ViewDataBinding.inflateInternal and bindView uses bind, all with the webox_dialog_update layout.
 * The versions without a component pass DataBindingUtil's default. No binding variables are
 * declared, so callers fill the two views directly.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sk.weichat.R;

public abstract class WeboxDialogUpdateBinding extends ViewDataBinding {
    public final TextView tvDesc;
    public final Button btnSure;

    /**
     * The subclass passes both views already cast; _localFieldCount is the number of observable
     * fields the subclass tracks, if any.
     */
    protected WeboxDialogUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextView tvDesc, Button btnSure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDesc = tvDesc;
        this.btnSure = btnSure;
    }

    /**
     * The root argument supplies layout parameters; with attachToRoot false the caller adds the
     * view itself.
     */
    public static WeboxDialogUpdateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WeboxDialogUpdateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.webox_dialog_update, root, attachToRoot, component);
    }

    public static WeboxDialogUpdateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WeboxDialogUpdateBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and no attachment, as a dialog's content view usually needs.
        return ViewDataBinding.inflateInternal(inflater, R.layout.webox_dialog_update, null, false, component);
    }

    public static WeboxDialogUpdateBinding bindView(View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WeboxDialogUpdateBinding bindView(View view, Object component) {
        // Wraps an existing dialog view rather than inflating a fresh one.
        return (WeboxDialogUpdateBinding) bind(component, view, R.layout.webox_dialog_update);
    }
}
