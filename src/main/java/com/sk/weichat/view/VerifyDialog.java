/*
 * The constructor inflates the layout and wires both buttons at once, so the setters can run
 * before show; each button dismisses the dialog first, then calls the listener.
 */
package com.sk.weichat.view;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sk.weichat.R;

/**
 * A dialog with a title, one text field and Cancel / OK; OK hands the text to the listener.
 */
public class VerifyDialog extends Dialog {
    private final TextView titleView;
    private final EditText editText;
    private final Button okButton;
    private VerifyClickListener listener;

    public VerifyDialog(Context context) {
        super(context, R.style.DefaultDialog);
        setContentView(R.layout.dialog_verify);
        titleView = findViewById(R.id.verify_title);
        editText = findViewById(R.id.verify_edit);
        okButton = findViewById(R.id.verify_ok);
        // setVerifyClickListener must have run before either button is tapped, since both handlers
        // call the stored listener.
        findViewById(R.id.verify_cancel).setOnClickListener(v -> {
            dismiss();
            listener.cancel();
        });
        okButton.setOnClickListener(v -> {
            dismiss();
            // The text is trimmed, so "  abc " reaches send as "abc".
            listener.send(editText.getText().toString().trim());
        });
    }

    public void setVerifyClickListener(String title, String hint, String text, int maxLength, VerifyClickListener listener) {
        this.listener = listener;
        titleView.setText(title);
        editText.setHint(hint);
        // The filter is applied before setText, so a longer starting text is cut to maxLength:
        // with 5, "abcdefg" shows as "abcde".
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.setText(text);
        // Puts the cursor after the last character.
        editText.setSelection(editText.length());
    }

    public void setOkButton(int resId) {
        okButton.setText(resId);
    }

    public interface VerifyClickListener {
        void cancel();

        void send(String text);
    }
}
