/*
 * A dialog that stores its title, text and listener in setContent and applies them only when
 * onCreate builds the view.
 */
package com.sk.weichat.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.sk.weichat.R;

/**
 * A dialog with a title, a text and cancel / confirm buttons.
 */
public class SelectionFrame extends Dialog {
    private String title;
    private String content;
    private OnFrameClickListener listener;

    public interface OnFrameClickListener {
        void onCancelClick();

        void onConfirmClick();
    }

    public SelectionFrame(Context context) {
        super(context);
    }

    /**
     * Must be called before the first show, because onCreate reads these fields then and both
     * buttons call this listener.
     */
    public void setContent(String title, String content, OnFrameClickListener listener) {
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selection_frame);
        ((TextView) findViewById(R.id.selection_title)).setText(title);
        ((TextView) findViewById(R.id.selection_content)).setText(content);
        // Neither button dismisses the dialog; closing it is left to the listener.
        findViewById(R.id.selection_cancel).setOnClickListener(v -> listener.onCancelClick());
        findViewById(R.id.selection_confirm).setOnClickListener(v -> listener.onConfirmClick());
    }
}
