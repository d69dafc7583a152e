/*
 * Robolectric tests that build the wallet's SDK screens against the test server from
 * ServerTestCase and check their toasts, shown texts and the server's account state. Each test
 * acts through the Screens helpers (click, fill or type by label or view id) and waits for the
 * asynchronous outcome with waitFor or waitForToast. Two pieces of static state are shared:
 * Constants.walletId, set to the known wallet before each test, and the SDK's pay-for-tests
 * switch, switched off after each test. The first test covers the account screen and password
 * check; the second covers the services list, an order query and a red packet sent and read back.
 */
package com.welmebex.wepay.ui.activity;

import static com.sk.weichat.Screens.byText;
import static com.sk.weichat.Screens.click;
import static com.sk.weichat.Screens.fill;
import static com.sk.weichat.Screens.text;
import static com.sk.weichat.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.sk.weichat.R;
import com.sk.weichat.ServerTestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.wallet.databinding.Constants;

@RunWith(RobolectricTestRunner.class)
public class SdkScreensTest extends ServerTestCase {

    @Before
    public void walletOfTheHub() {
        // Static and shared across tests, so a test that changes it (as the first test does) still
        // starts from the known wallet.
        Constants.walletId = "10000000000000005";
    }

    @After
    public void notPaying() {
        // Switched off after every test so a later test does not inherit paying mode.
        WalletPay.setPayForTests(false);
    }

    @Test
    public void accountShowsTheServersStatusAndValidatePasswordReachesTheSdk() {
        // Status "0" on the server is what the screen below must show as "Real name not verified".
        server.account("10001").idCardRzStatus = "0";
        // a wallet the server does not know: the failed request says so
        Constants.walletId = "404";
        Robolectric.buildActivity(AccountActivity.class).setup();
        // The failed account request is reported only by this toast.
        waitForToast(app.getString(R.string.unknown_err));
        // Restored before the second activity is built, so its request asks for the known wallet.
        Constants.walletId = "10000000000000005";
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        waitFor(() -> byText(account, "Pay password is set") != null);
        assertTrue(byText(account, "Real name not verified") != null);
        // The pay-password row is selected because a password is set; the real-name row is not,
        // matching status "0".
        assertTrue(byText(account, "支付密码").isSelected());
        assertEquals(false, byText(account, "实名认证").isSelected());

        // With paying on, confirming reaches the SDK, which stores a certificate under the key
        // merchantId/walletId.
        WalletPay.setPayForTests(true);
        ValidatePwdSettingActivity validate = Robolectric.buildActivity(ValidatePwdSettingActivity.class).setup().get();
        click(validate, "确定");
        waitFor(() -> app.getSharedPreferences("wepay_certificates", Context.MODE_PRIVATE)
                .contains(Constants.merchantId + "/" + Constants.walletId));
    }

    @Test
    public void servicesAcceptAndRedPackets() {
        ServicesActivity services = Robolectric.buildActivity(ServicesActivity.class).setup().get();
        // The services list holds exactly four entries.
        assertEquals(4, ((RecyclerView) services.findViewById(R.id.services_list)).getAdapter().getItemCount());
        click(services, "银行卡管理");
        waitForToast("银行卡管理");

        AcceptActivity accept = Robolectric.buildActivity(AcceptActivity.class).setup().get();
        fill(accept, "请求号", "1");
        click(accept, "查询订单");
        // Request number "1" is unknown to the server, so the query fails with the generic error.
        waitForToast(accept.getString(R.string.unknown_err));

        WalletPay.setPayForTests(true);
        RedPacketListActivity send = Robolectric.buildActivity(RedPacketListActivity.class).setup().get();
        click(send, "塞钱进红包");
        // Clicking with amount and count empty gives only this prompt.
        waitForToast("请输入红包金额和个数");
        type(send, R.id.rp_amount, "6.6");
        type(send, R.id.rp_count, "3");
        click(send, "塞钱进红包");
        // A successful send is seen as the screen finishing.
        waitFor(send::isFinishing);
        EndingActivity done = Robolectric.buildActivity(EndingActivity.class,
                shadowOf(send).getNextStartedActivity()).setup().get();
        assertEquals("红包已发出", text(done, R.id.ending_title));
        // setScale(2) throws if the balance needs more than two decimals. Sending 6.60 from
        // 1000.00 leaves 993.40.
        assertEquals("993.40", server.account("10001").balance.setScale(2).toPlainString());

        RedPacketsActivity records = Robolectric.buildActivity(RedPacketsActivity.class,
                new Intent().putExtra("name", "Alice Wang")).setup().get();
        // The name extra is shown followed by "的红包".
        assertEquals("Alice Wang的红包", text(records, R.id.rp_name));
        RecyclerView list = records.findViewById(R.id.rp_records);
        // Records load asynchronously, so the test waits for at least one before clicking.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TextView amount = ShadowDialog.getLatestDialog().findViewById(R.id.rp_detail_amount);
        // The detail dialog shows the amount with two decimals and the count, matching the 6.6 and
        // 3 entered above.
        assertEquals("¥6.60", amount.getText().toString());
        assertEquals("共3个", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.rp_detail_count)).getText().toString());
    }
}
