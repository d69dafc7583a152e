/*
 * Checks the wallet home and the screens it opens against the test server's account state. This
 * covers opening the wallet, the change balance screen, the cloud wallet behind a safety check,
 * and the bank card certificate. It also covers the refusal for a wallet not yet opened and the
 * balance shown by both balance screens and the pay password dialog. WalletPay's test flag is set
 * where a flow must pass and is reset after each test.
 */
package com.sk.weichat.ui.me.redpacket;

import static com.sk.weichat.Screens.next;
import static com.sk.weichat.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.sk.weichat.R;
import com.sk.weichat.ServerTestCase;
import com.sk.weichat.ui.wallet.activity.OpenWalletActivity;
import com.sk.weichat.util.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.wallet.databinding.Constants;
import app.wallet.databinding.SharePreUtil;

@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest extends ServerTestCase {

    @After
    public void notPaying() {
        WalletPay.setPayForTests(false);
    }

    private boolean certificate() {
        // The certificate store is the wepay_certificates preferences, keyed by merchant id, a
        // slash and the wallet id.
        return app.getSharedPreferences("wepay_certificates", Context.MODE_PRIVATE)
                .contains(Constants.merchantId + "/10000000000000005");
    }

    @Test
    public void walletHomeOpensChangeCloudWalletAndBankCards() {
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        SharePreUtil prefs = SharePreUtil.getInstance(activity);
        // The home loads wallet state from the server in the background; the wait ends once the
        // opened flag and the wallet id are stored.
        waitFor(() -> prefs.isWalletOpened() && "10000000000000005".equals(prefs.getWalletId()));
        // The pay password flag is stored per user, with the user id appended to the key.
        assertTrue(PreferenceUtil.getBoolean(activity, "isPayPasswordSet10001", false));

        activity.findViewById(R.id.my_change).performClick();
        assertEquals(WxPayBlance.class.getName(), next(activity));

        // the cloud wallet first passes the SDK's safety check
        WalletPay.setPayForTests(true);
        activity.findViewById(R.id.my_cloud_wallet).performClick();
        // The first click only runs the check and starts no screen, so next returns null.
        waitFor(prefs::isSafetyAuthorized);
        assertEquals(null, next(activity));
        activity.findViewById(R.id.my_cloud_wallet).performClick();
        assertEquals(YunWxPayBlance.class.getName(), next(activity));

        // bank cards: the server's card-list token goes to the SDK, which installs the certificate
        assertTrue(WalletPay.getInstance().deleteCer(activity, Constants.merchantId, "10000000000000005"));
        activity.findViewById(R.id.bank_card).performClick();
        waitFor(this::certificate);
        // a card list the server refuses says why
        server.account("10001").walletStatus = "0";
        activity.findViewById(R.id.bank_card).performClick();
        waitForToast("Wallet not opened");
    }

    @Test
    public void aWalletNotYetOpenedSendsTheUserToOpenIt() {
        signIn("10003");
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Idling lets the home finish loading the account without a wallet before the click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.my_cloud_wallet).performClick();
        assertEquals("您还未开通钱包，请先开通", ShadowToast.getTextOfLatestToast());
        assertEquals(OpenWalletActivity.class.getName(), next(activity));
    }

    @Test
    public void balanceScreensAndThePayPasswordDialogShowTheServersBalance() {
        // 321.5 is shown with two decimals, as ¥321.50.
        server.account("10001").balance = new java.math.BigDecimal("321.5");
        WxPayBlance change = Robolectric.buildActivity(WxPayBlance.class).setup().get();
        waitFor(() -> "¥321.50".equals(text(change, R.id.tv_balance)));
        // The cloud balance screen reads this wallet id from SharePreUtil and also shows it.
        SharePreUtil.getInstance(app).setWalletId("10000000000000005");
        YunWxPayBlance cloud = Robolectric.buildActivity(YunWxPayBlance.class).setup().get();
        waitFor(() -> "¥321.50".equals(text(cloud, R.id.tv_balance)));
        assertEquals(cloud.getString(R.string.wallet_id, "10000000000000005"), text(cloud, R.id.tv_wallet_id));

        List<String> entered = new ArrayList<>();
        PayPasswordVerifyDialog dialog = new PayPasswordVerifyDialog(change);
        dialog.setShowBalance(true);
        dialog.setMoneyText("¥8.88");
        dialog.setInputListener(entered::add);
        dialog.show();
        // The dialog's balance line uses the full-width ￥ sign, while the balance screens use ¥.
        waitFor(() -> "余额(剩余￥321.50)".equals(((TextView) dialog.findViewById(R.id.payMoney)).getText().toString()));
        assertEquals("¥8.88", ((TextView) dialog.findViewById(R.id.tvMoney)).getText().toString());
        TextView password = dialog.findViewById(R.id.passwordInputView);
        // Seven digits are typed one at a time.
        for (char digit : "1234567".toCharArray()) {
            password.append(String.valueOf(digit));
        }
        // Exactly one callback arrives, carrying the first six digits, and the dialog has closed
        // by then.
        assertEquals(List.of("123456"), entered);
        assertFalse(dialog.isShowing());
    }
}
