/*
 * Builds a titled message dialog with at most one button. The nested builder collects the title,
 * message, button text and button listener, and create inflates widget_face_dialog into a
 * DefaultDialog using the DefaultDialog theme and fills it from those values. Setters chain and
 * may be called in any order. Nothing is read until create, so each create call produces a new
 * dialog from the values set so far.
 */
package com.sk.weichat.auth.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sk.weichat.R;

public class DefaultDialog extends Dialog{

    public DefaultDialog(Context context) {
        super(context);
    }

    public DefaultDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class DefaultDialogBuilder {
        private Context context;
        private String title;
        private String message;
        private String buttonText;
        private DialogInterface.OnClickListener buttonListener;

        public DefaultDialogBuilder(Context context){
            this.context = context;
        }

        public DefaultDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public DefaultDialogBuilder setMessage(int message) {
            // getText returns a CharSequence, and the cast needs the resource to resolve to a
            // plain String. A styled text resource makes this line throw ClassCastException, and
            // the same holds for the other int overloads.
            this.message = (String) context.getText(message);
            return this;
        }

        public DefaultDialogBuilder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public DefaultDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DefaultDialogBuilder setButton(int text, DialogInterface.OnClickListener listener) {
            this.buttonText = (String) context.getText(text);
            this.buttonListener = listener;
            return this;
        }

        public DefaultDialogBuilder setButton(String text, DialogInterface.OnClickListener listener) {
            this.buttonText = text;
            this.buttonListener = listener;
            return this;
        }

        /**
         * Only builds the dialog; the caller still has to call show on the result.
         */
        public DefaultDialog create(){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Final so the anonymous click handler below can hand this same dialog to
            // buttonListener.
            final DefaultDialog dialog = new DefaultDialog(context, R.style.DefaultDialog);
            View layout = inflater.inflate(R.layout.widget_face_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.dialog_title)).setText(title);
            // The title above is set even when null. The button appears only when it has text, and
            // its listener is attached only inside this branch, so a listener passed with null
            // text is dropped and the button is hidden.
            if (buttonText != null){
                ((TextView) layout.findViewById(R.id.dialog_button)).setText(buttonText);
                if (buttonListener != null){
                    layout.findViewById(R.id.dialog_button).setOnClickListener(new View.OnClickListener(){

                        @Override
                        public void onClick(View view) {
                            // The click is reported as BUTTON_NEGATIVE whatever the button says.
                            // Nothing here dismisses the dialog, so the listener must call dismiss
                            // if the dialog should close.
                            buttonListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            }else{
                layout.findViewById(R.id.dialog_button).setVisibility(View.GONE);
            }
            // With no message, dialog_message keeps whatever text the layout inflated with.
            if (message != null){
                ((TextView) layout.findViewById(R.id.dialog_message)).setText(message);
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
