package app.wallet.databinding;

import com.fenretix.sdk.wepay.ui.base.BaseActivity;
import com.sk.weichat.util.ToastUtil;
import com.welmebex.wepay.net.exception.NetErrorType;

/**
 * A failed wallet server call: hides the screen's loading dialog and tells what went wrong.
 */
public class ErrorConsumer implements Consumer<Object> {
    private final BaseActivity activity;

    public ErrorConsumer(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object t) {
        handleError((Throwable) t);
    }

    public void handleError(Throwable t) {
        activity.hideLoadingDialog();
        ToastUtil.showToast(activity, NetErrorType.INSTANCE.getErrorMessage(t, activity));
    }
}
