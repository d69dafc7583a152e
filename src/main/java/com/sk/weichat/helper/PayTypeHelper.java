/*
 * Shows a two-item list dialog and reports the chosen pay type to the listener.
 */
package com.sk.weichat.helper;

import android.app.AlertDialog;
import android.content.Context;

import com.sk.weichat.R;

/**
 * Asks how to pay: from the balance (DEFAULT) or through the cloud wallet (YEEPAY).
 */
public final class PayTypeHelper {
    private PayTypeHelper() {
    }

    public static void selectPayType(Context context, OnPayTypeSelected listener) {
        String[] items = {context.getString(R.string.pay_type_balance), context.getString(R.string.pay_type_wallet)};
        // Index 0 maps to DEFAULT and any other index to YEEPAY, so reordering the items array
        // must change this test; dismissing without a choice never calls the listener.
        new AlertDialog.Builder(context)
                .setTitle(R.string.pay_type_title)
                .setItems(items, (dialog, which) -> listener.onSelected(which == 0 ? PayType.DEFAULT : PayType.YEEPAY))
                .show();
    }

    public enum PayType {
        DEFAULT, YEEPAY
    }

    public interface OnPayTypeSelected {
        void onSelected(PayType type);
    }
}
