/*
 * Robolectric tests of the start screen and the hub (MainActivity) against the test server from
 * ServerTestCase. The start test checks that only a wallet id the server knows opens the hub,
 * carrying the owner's name, and that the open-wallet button starts OpenWalletActivity. The hub
 * test checks the shown balance, the business screen started by each label, and the certificate
 * install and delete buttons. Certificates are detected in the "wepay_certificates" preferences
 * under merchantId/walletId. The SDK's pay-for-tests switch is turned on in the hub test and
 * switched off after each test.
 */
package com.welmebex.wepay.ui.activity;

import static com.sk.weichat.Screens.byText;
import static com.sk.weichat.Screens.click;
import static com.sk.weichat.Screens.fill;
import static com.sk.weichat.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.sk.weichat.R;
import com.sk.weichat.ServerTestCase;
import com.sk.weichat.ui.wallet.activity.OpenWalletActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.wallet.databinding.Constants;
import app.wallet.databinding.SharePreUtil;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest extends ServerTestCase {

    @After
    public void notPaying() {
        WalletPay.setPayForTests(false);
    }

    @Test
    public void sureOpensTheHubOfAKnownWalletOnly() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        fill(activity, "钱包ID", "10000000000000099");
        click(activity, "确定");
        // An unknown id fails with the generic error; the checks below confirm that no screen was
        // started and the start screen stays open.
        waitForToast(activity.getString(R.string.unknown_err));
        assertNull(next(activity));
        assertFalse(activity.isFinishing());

        fill(activity, "钱包ID", "10000000000000005");
        click(activity, "确定");
        Intent hub = waitForNext(activity);
        assertEquals(MainActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals("Alice Wang", hub.getStringExtra("name"));
        // A known id is also written to the static Constants.walletId.
        assertEquals("10000000000000005", Constants.walletId);

        click(activity, "开通钱包");
        assertEquals(OpenWalletActivity.class.getName(), next(activity));
    }

    private static Intent waitForNext(android.app.Activity activity) {
        // One-element array because the lambda can only capture effectively final locals.
        // Robolectric's getNextStartedActivity removes the intent it returns, so the first
        // non-null intent must be kept here.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private boolean certificate() {
        // Same key format, merchantId/walletId, that the SDK tests use for an installed
        // certificate.
        return app.getSharedPreferences("wepay_certificates", Context.MODE_PRIVATE)
                .contains(Constants.merchantId + "/" + Constants.walletId);
    }

    @Test
    public void hubShowsTheBalanceAndOpensEachBusiness() {
        // Set before the hub is built, so the hub works with the known wallet.
        Constants.walletId = "10000000000000005";
        MainActivity hub = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("name", "Alice Wang")).setup().get();
        // The balance arrives asynchronously and is shown with two decimals.
        waitFor(() -> byText(hub, "1000.00") != null);
        waitFor(() -> "10000000000000005".equals(SharePreUtil.getInstance(app).getWalletId()));
        // Button label paired with the simple name of the activity it must start; each name is
        // resolved in this test's package.
        String[][] screens = {{"充值", "RechargeActivity"}, {"提现", "WithdrawActivity"}, {"转账", "TransferActivity"},
                {"发红包", "RedPacketListActivity"}, {"红包记录", "RedPacketsActivity"}, {"收款", "AcceptActivity"},
                {"订单支付", "OrderPayActivity"}, {"订单退款", "OrderRefundActivity"}, {"账户", "AccountActivity"},
                {"账单", "BillActivity"}, {"验证密码", "ValidatePwdSettingActivity"}, {"服务", "ServicesActivity"}};
        for (String[] screen : screens) {
            click(hub, screen[0]);
            assertEquals(getClass().getPackage().getName() + "." + screen[1], next(hub));
        }

        // card list and safety: the server's token goes to the SDK, which installs the certificate
        WalletPay.setPayForTests(true);
        // The card list hands the server's token to the SDK, which installs the certificate
        // asynchronously.
        click(hub, "银行卡");
        waitFor(this::certificate);
        click(hub, "删除证书");
        // Deletion is checked right after the click without waiting, so the toast and removal are
        // expected before click returns.
        assertEquals("删除证书成功", ShadowToast.getTextOfLatestToast());
        assertFalse(certificate());
        click(hub, "安全认证");
        waitFor(this::certificate);
        // The SDK must report success deleting the certificate that the safety button
        // re-installed.
        assertTrue(WalletPay.getInstance().deleteCer(hub, Constants.merchantId, Constants.walletId));
    }
}
