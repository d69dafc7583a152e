/*
 * Two-button dialog that passes taps on its recollect and return buttons to a TimeoutListener. The
 * view and window size are set up in onCreate, so they take effect when the dialog is first shown.
 * setListener may be called before or after that, and taps that arrive while no listener is set
 * are ignored.
 */
package com.sk.weichat.auth.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.sk.weichat.R;

public class TimeoutDialog extends Dialog implements View.OnClickListener {

    /**
     * Used only to inflate the layout; the sizing code calls getContext instead.
     */
    private Context context;

    private TimeoutListener listener;

    public TimeoutDialog(Context context) {
        super(context, R.style.DefaultDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_time_out, null);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams p = window.getAttributes();
        int screenWidth = DensityUtils.getDisplayWidth(getContext());
        // The screen width is converted to dp, reduced by 40 dp and converted back, which leaves
        // about 20 dp on each side. For example, a 1080 px screen at density 3 gives 360 dp, then
        // 320 dp, then 960 px.
        int width = DensityUtils.px2dip(getContext(), screenWidth) - 40;
        p.width = DensityUtils.dip2px(getContext(), width);
        // Only the width is fixed; the height follows the content.
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        Button btnRecollect = view.findViewById(R.id.btn_dialog_recollect);
        btnRecollect.setOnClickListener(this);
        Button btnReturn = view.findViewById(R.id.btn_dialog_return);
        btnReturn.setOnClickListener(this);
    }

    public void setListener(TimeoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Neither branch dismisses the dialog, so whether it closes after a tap is up to the
        // listener.
        switch (view.getId()) {
            case R.id.btn_dialog_recollect:
                if (listener != null)
                    listener.onRecollect();
                break;
            case R.id.btn_dialog_return:
                if (listener != null)
                    listener.onReturn();
                break;
            default:
                break;
        }
    }

    public interface TimeoutListener{
        void onRecollect();

        void onReturn();
    }
}
