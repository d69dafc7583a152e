/*
 * Builds a 3-column grid of twelve buttons in a popup and applies each press to the field's text
 * at its selection. show, dismiss and update check the popup's state before acting, so repeat
 * calls change nothing; decorView supplies the window the pad is shown at the bottom of.
 */
package com.sk.weichat.view;

import android.app.Activity;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.PopupWindow;

/**
 * A number pad at the bottom of the screen that types into one amount field in place of the
 * system keyboard.
 */
public class KeyboardPopup {
    private static final String DELETE = "Del";
    /**
     * The order fills the 3-column grid row by row: 1-3, 4-6, 7-9, then ".", "0" and delete.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", DELETE};

    private final View decorView;
    private final EditText editText;
    private final PopupWindow popupWindow;

    public KeyboardPopup(Activity activity, View decorView, EditText editText) {
        this.decorView = decorView;
        this.editText = editText;
        GridLayout pad = new GridLayout(activity);
        pad.setColumnCount(3);
        pad.setBackgroundColor(0xFFE0E0E0);
        // Each key is a third of the screen width, e.g. 1080 px gives 360.
        int keyWidth = activity.getResources().getDisplayMetrics().widthPixels / 3;
        for (String key : KEYS) {
            Button button = new Button(activity);
            button.setText(key);
            button.setOnClickListener(v -> press(key));
            pad.addView(button, new ViewGroup.LayoutParams(keyWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        popupWindow = new PopupWindow(pad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void press(String key) {
        Editable text = editText.getText();
        // The selection bounds are ordered and clamped to 0, so a reversed or absent (-1)
        // selection still gives a valid range.
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        if (!DELETE.equals(key)) {
            // A digit or dot replaces any selected text, or is inserted at the cursor when start
            // equals end.
            text.replace(start, end, key);
        } else if (start != end) {
            text.delete(start, end);
        } else if (start > 0) {
            // With no selection, delete removes the one character before the cursor and does
            // nothing at the start.
            text.delete(start - 1, start);
        }
    }

    public void show() {
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(decorView, Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Hides the pad when hide is true, shows it otherwise.
     */
    public void update(boolean hide) {
        if (hide) {
            dismiss();
        } else {
            show();
        }
    }
}
