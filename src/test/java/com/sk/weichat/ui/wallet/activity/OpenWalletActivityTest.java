/*
 * Opens the wallet for user 10003. The 开通钱包 button stays disabled while either field is empty.
 * Once both the name and ID number are filled, a tap finishes the screen, starts WxPayBlance, and
 * leaves the server account with walletStatus "1", the typed name and a walletId equal to the one
 * saved in SharePreUtil.
 */
package com.sk.weichat.ui.wallet.activity;

import static com.sk.weichat.Screens.button;
import static com.sk.weichat.Screens.fill;
import static com.sk.weichat.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sk.weichat.ServerTestCase;
import com.sk.weichat.ui.me.redpacket.WxPayBlance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.wallet.databinding.SharePreUtil;

@RunWith(RobolectricTestRunner.class)
public class OpenWalletActivityTest extends ServerTestCase {

    @Test
    public void opensTheWalletWithNameAndIdNumberOnly() {
        signIn("10003");
        OpenWalletActivity activity = Robolectric.buildActivity(OpenWalletActivity.class).setup().get();
        // an empty field keeps the button off
        fill(activity, "真实姓名", "Carol Zhang");
        // Idling the main looper runs any posted text-change handling first, so the disabled state
        // isn't read before the screen has reacted.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(button(activity, "开通钱包").isEnabled());

        fill(activity, "身份证号", "110101199201010021");
        // Enabling is polled rather than read at once, because the button may be updated after the
        // text change.
        waitFor(() -> button(activity, "开通钱包").isEnabled());
        button(activity, "开通钱包").performClick();
        waitFor(activity::isFinishing);
        assertEquals(WxPayBlance.class.getName(), next(activity));
        assertEquals("1", server.account("10003").walletStatus);
        assertEquals("Carol Zhang", server.account("10003").realName);
        assertEquals(server.account("10003").walletId, SharePreUtil.getInstance(activity).getWalletId());
    }
}
