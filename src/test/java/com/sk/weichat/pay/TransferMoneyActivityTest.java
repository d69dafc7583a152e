/*
 * Drives TransferMoneyActivity as Alice (10001) sending money to Bob (10002) against the local
 * server. The test enters an amount on the popup number pad, picks a pay type from a list dialog,
 * and checks the posted transfer message and Alice's server balance. The test object itself
 * subscribes to EventBus for EventTransfer, and it must unregister and destroy its screen after
 * each test. The cases cover a paid balance transfer with a remark, a failing balance transfer,
 * the wallet SDK path, and a pay-result event that completes the transfer.
 */
package com.sk.weichat.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.sk.weichat.R;
import com.sk.weichat.ServerTestCase;
import com.sk.weichat.bean.event.EventTransfer;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.ui.yeepay.EventYeepayResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.wallet.databinding.SharePreUtil;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

@RunWith(RobolectricTestRunner.class)
public class TransferMoneyActivityTest extends ServerTestCase {
    /**
     * Filled by onEvent while the test is registered on the bus, in posting order.
     */
    public final List<ChatMessage> posted = new ArrayList<>();
    private ActivityController<TransferMoneyActivity> screen;

    /**
     * EventBus calls this for each EventTransfer posted between listen and stopListening.
     */
    @Subscribe
    public void onEvent(EventTransfer event) {
        posted.add(event.getChatMessage());
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    /** Also destroys the test's screen, so its EventBus subscription ends with the test. */
    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
        // screen stays null if a test never calls open.
        if (screen != null) screen.destroy();
    }

    private TransferMoneyActivity open() {
        screen = Robolectric.buildActivity(TransferMoneyActivity.class,
                new Intent().putExtra("userId", "10002").putExtra("nickName", "Bob"));
        return screen.setup().get();
    }

    /** Taps the keys of the amount pad. */
    private void typeOnPad(TransferMoneyActivity activity, String... keys) {
        activity.findViewById(R.id.et_transfer).performClick();
        // Tapping the amount field opens the pad, so the click must come first; the pad is the
        // latest popup window's content.
        ViewGroup pad = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        for (String key : keys) {
            for (int i = 0; i < pad.getChildCount(); i++) {
                Button button = (Button) pad.getChildAt(i);
                // Presses every button whose label equals the key, and silently skips a key that
                // has no button.
                if (button.getText().toString().equals(key)) button.performClick();
            }
        }
    }

    private static void choosePayType(TransferMoneyActivity activity, int item) {
        // The transfer button opens a list dialog of pay types. The tests use item 0 for the
        // balance and item 1 for the wallet SDK.
        activity.findViewById(R.id.transfer_btn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private void assertTransferMessage(String remark) {
        assertEquals(1, posted.size());
        ChatMessage message = posted.get(0);
        // Expects message type 29, the amount with two decimals as content, and the remark carried
        // in filePath.
        assertEquals(29, message.getType());
        assertEquals("3.00", message.getContent());
        assertEquals(remark, message.getFilePath());
        assertEquals("10002", message.getToUserId());
        // Alice's balance is 1000.00 before paying, as the failure cases assert, so sending 3.00
        // leaves 997.00.
        assertEquals("997.00", server.account("10001").balance.toPlainString());
    }

    @Test
    public void transferWithRemarkIsPaidFromTheBalance() {
        // Flags the pay password as set in the shared preferences before the screen opens.
        SharePreUtil.getInstance(app).setPayPasswordSet(true);
        TransferMoneyActivity activity = open();
        activity.findViewById(R.id.transfer_btn).performClick();
        // With no amount entered, tapping transfer only shows the enter-amount toast.
        waitForToast(activity.getString(R.string.transfer_input_money));

        // Keys 3 . 4 5 6 produce 3.45: the field keeps two decimals, so the final 6 is dropped.
        typeOnPad(activity, "3", ".", "4", "5", "6");
        assertEquals("3.45", ((TextView) activity.findViewById(R.id.et_transfer)).getText().toString());
        // Three deletes remove 5, 4 and the point, leaving 3, which is sent as 3.00.
        typeOnPad(activity, "Del", "Del", "Del");
        activity.findViewById(R.id.transfer_edit_desc_tv).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.verify_edit)).setText("Lunch with Bob");
        dialog.findViewById(R.id.verify_ok).performClick();
        TextView desc = activity.findViewById(R.id.transfer_desc_tv);
        // The typed remark "Lunch with Bob" is shown and sent as "Lunch with".
        assertEquals("Lunch with", desc.getText().toString());
        assertEquals(View.VISIBLE, desc.getVisibility());

        choosePayType(activity, 0);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.passwordInputView)).setText("123456");
        waitFor(activity::isFinishing);
        assertTransferMessage("Lunch with");
    }

    @Test
    public void aBalanceTransferThatCannotBeSentSaysSo() {
        SharePreUtil.getInstance(app).setPayPasswordSet(true);
        TransferMoneyActivity activity = open();
        typeOnPad(activity, "3");
        // Makes the local server's secure-send route throw, so the app's call fails.
        server.route("/TRANSFER_SECURE_SEND", (a, p) -> {
            throw new IllegalStateException("down");
        });
        choosePayType(activity, 0);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.passwordInputView)).setText("123456");
        // The failure shows the network-error toast, the screen stays open and Alice's balance is
        // unchanged.
        waitForToast(activity.getString(R.string.error_network));
        assertFalse(activity.isFinishing());
        assertEquals("1000.00", server.account("10001").balance.toPlainString());
    }

    @Test
    public void walletPayTypeGoesThroughTheWalletSdk() {
        // Flags safety authorization in the shared preferences before the screen opens.
        SharePreUtil.getInstance(app).setSafetyAuthorized(true);
        TransferMoneyActivity activity = open();
        typeOnPad(activity, "3");
        choosePayType(activity, 1);
        // Without the test switch the wallet SDK reports "Not paid" as a toast, and nothing is
        // charged.
        waitForToast("Not paid");
        assertFalse(activity.isFinishing());
        assertEquals("1000.00", server.account("10001").balance.toPlainString());

        // Makes WalletPay report success. The finally block switches it back so that later tests
        // see the default.
        WalletPay.setPayForTests(true);
        try {
            choosePayType(activity, 1);
            waitFor(activity::isFinishing);
        } finally {
            WalletPay.setPayForTests(false);
        }
        // The wallet path carries no remark, and the message gets a non-empty object id.
        assertTransferMessage(null);
        assertTrue(posted.get(0).getObjectId().length() > 0);
    }

    @Test
    public void payResultEventFinishesTheTransfer() {
        SharePreUtil.getInstance(app).setSafetyAuthorized(true);
        TransferMoneyActivity activity = open();
        typeOnPad(activity, "3");
        choosePayType(activity, 1);
        waitForToast("Not paid");
        // The event is delivered while post runs, so the screen is already finishing without any
        // wait, and the order id becomes the message's object id.
        EventBus.getDefault().post(new EventYeepayResult("order-9"));
        assertTrue(activity.isFinishing());
        assertEquals("order-9", posted.get(0).getObjectId());
        assertEquals("3.00", posted.get(0).getContent());
    }
}
