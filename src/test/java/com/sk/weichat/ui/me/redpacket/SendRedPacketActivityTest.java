/*
 * Drives the red-packet send screen against the test server from ServerTestCase. Each test opens a
 * screen with open(), fills one tab page and taps send with send(), answers or dismisses the
 * pay-password dialog, and then reads the finished activity's result intent through sentMessage().
 * The screens list is state shared by the helpers: open() adds each controller to it, and
 * destroyScreens() tears them all down after the test. Balances are read from the server account
 * of user 10001, which holds 1000.00 at the start of a test, as the refusal test asserts.
 */
package com.sk.weichat.ui.me.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.sk.weichat.R;
import com.sk.weichat.ServerTestCase;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.ui.smarttab.SmartTabLayout;
import com.sk.weichat.ui.yeepay.EventYeepayResult;
import com.sk.weichat.ui.yeepay.EventYeepayVerify;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.wallet.databinding.SharePreUtil;
import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class SendRedPacketActivityTest extends ServerTestCase {
    private final List<ActivityController<SendRedPacketActivity>> screens = new ArrayList<>();

    /** Destroys the test's screens, so their EventBus subscriptions end with the test. */
    @After
    public void destroyScreens() {
        for (ActivityController<SendRedPacketActivity> screen : screens) screen.destroy();
    }

    /**
     * The pay-password flag is set in SharePreUtil before the activity is created, so the screen
     * starts with it already set. The intent carries userId 10002, and setup() takes the activity
     * through create, start and resume before returning it.
     */
    private SendRedPacketActivity open() {
        SharePreUtil.getInstance(app).setPayPasswordSet(true);
        ActivityController<SendRedPacketActivity> screen = Robolectric.buildActivity(SendRedPacketActivity.class,
                new Intent().putExtra("userId", "10002"));
        screens.add(screen);
        return screen.setup().get();
    }

    /** Types into a field of the page shown and taps its send button. */
    private static void send(SendRedPacketActivity activity, int page, String money, int tipField, String tip) {
        // The tab is clicked first so the pager shows that page. getChildAt(page) relies on the
        // pager's child index matching the page index: page 0 holds the blessing field and page 1
        // the password field, as the callers pass them.
        activity.<SmartTabLayout>findViewById(R.id.smarttablayout_redpacket).getTabAt(page).performClick();
        View pager = activity.findViewById(R.id.viewpagert_redpacket);
        View pageView = ((androidx.viewpager.widget.ViewPager) pager).getChildAt(page);
        ((TextView) pageView.findViewById(R.id.edit_money)).setText(money);
        ((TextView) pageView.findViewById(tipField)).setText(tip);
        pageView.findViewById(R.id.btn_sendRed).performClick();
    }

    /**
     * Fails unless the most recent dialog is the PayPasswordVerifyDialog. Nothing is tapped after
     * the text is set, so the callers' next steps depend on the dialog acting on the full password
     * once it is typed.
     */
    private static void typePayPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PayPasswordVerifyDialog);
        ((TextView) dialog.findViewById(R.id.passwordInputView)).setText(password);
    }

    /**
     * Waits for the screen to finish and checks its result code. It then parses the "chatMessage"
     * extra as JSON into a ChatMessage and checks the type and sender that every sent packet must
     * carry.
     */
    private ChatMessage sentMessage(SendRedPacketActivity activity, int resultCode) {
        waitFor(activity::isFinishing);
        assertEquals(resultCode, shadowOf(activity).getResultCode());
        ChatMessage message = JSON.parseObject(shadowOf(activity).getResultIntent().getStringExtra("chatMessage"), ChatMessage.class);
        assertEquals(28, message.getType());
        assertEquals("10001", message.getFromUserId());
        return message;
    }

    /**
     * A normal packet from page 0 ends with result code 10 and a password packet from page 1 ends
     * with 11. Each one debits 5.00, so the balance goes from 1000.00 to 995.00 and then to
     * 990.00.
     */
    @Test
    public void normalAndPasswordPacketsArePaidFromTheBalance() {
        SendRedPacketActivity normal = open();
        send(normal, 0, "5", R.id.edit_blessing, "Happy new year");
        typePayPassword("123456");
        ChatMessage message = sentMessage(normal, 10);
        assertEquals("Happy new year", message.getContent());
        assertEquals("1", message.getFilePath());
        assertEquals("995.00", server.account("10001").balance.toPlainString());

        SendRedPacketActivity password = open();
        send(password, 1, "5", R.id.edit_password, " open sesame ");
        typePayPassword("123456");
        message = sentMessage(password, 11);
        // The password was typed with spaces around it, and the message carries it trimmed.
        assertEquals("open sesame", message.getContent());
        assertEquals("3", message.getFilePath());
        // The upload schedule is 0 on this balance path; the cloud-wallet path below gives 1.
        assertEquals(0, message.getUploadSchedule());
        assertEquals("990.00", server.account("10001").balance.toPlainString());
    }

    @Test
    public void wrongPayPasswordAndOverMaximumAreRefused() {
        SendRedPacketActivity activity = open();
        // 500.01 is above the maximum that red_packet_range is formatted with (500.0), so only the
        // range toast appears and no password dialog opens.
        send(activity, 0, "500.01", R.id.edit_blessing, "");
        waitForToast(activity.getString(R.string.red_packet_range, 500.0));
        assertFalse(ShadowDialog.getLatestDialog() instanceof PayPasswordVerifyDialog);

        send(activity, 0, "5", R.id.edit_blessing, "");
        // A wrong password gets the server's refusal toast. The screen stays open and nothing is
        // debited.
        typePayPassword("654321");
        waitForToast("Wrong pay password");
        assertFalse(activity.isFinishing());
        assertEquals("1000.00", server.account("10001").balance.toPlainString());
    }

    @Test
    public void cloudWalletPathAndPayResultEventFinishTheSend() {
        SendRedPacketActivity activity = open();
        send(activity, 0, "5", R.id.edit_blessing, "Hi");
        // The password dialog is dismissed so the balance payment never happens.
        // requestSendRedPacket is then called directly while WalletPay is in test-pay mode.
        ShadowDialog.getLatestDialog().dismiss();
        WalletPay.setPayForTests(true);
        try {
            activity.requestSendRedPacket("1", "5", "1", "Hi", null);
            waitFor(activity::isFinishing);
        } finally {
            // Resetting the switch in finally keeps a failed wait from leaving later code in
            // test-pay mode.
            WalletPay.setPayForTests(false);
        }
        ChatMessage message = sentMessage(activity, 10);
        assertEquals(1, message.getUploadSchedule());
        assertEquals("Hi", message.getContent());
        assertEquals("995.00", server.account("10001").balance.toPlainString());

        // the wallet's pay-result screen reports a payment, or an order to verify, by event
        SendRedPacketActivity second = open();
        send(second, 1, "8", R.id.edit_password, "abc");
        ShadowDialog.getLatestDialog().dismiss();
        // No password is typed here. The posted result event alone makes the open screen finish,
        // with the event's id as the message's objectId and result code 11 because the packet is
        // from page 1.
        EventBus.getDefault().post(new EventYeepayResult("packet-7"));
        message = sentMessage(second, 11);
        assertEquals("packet-7", message.getObjectId());
        assertEquals("abc", message.getContent());

        SendRedPacketActivity third = open();
        send(third, 0, "8", R.id.edit_blessing, "");
        ShadowDialog.getLatestDialog().dismiss();
        EventBus.getDefault().post(new EventYeepayVerify("packet-8"));
        message = sentMessage(third, 10);
        assertEquals("packet-8", message.getObjectId());
        // The verify event finishes a page-0 packet with code 10. Its empty greeting is replaced
        // by the auspicious string.
        assertEquals(third.getString(R.string.auspicious), message.getContent());
    }
}
