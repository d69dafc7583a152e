/*
 * Each test fills a pay screen, checks the toasts for bad input, then pays and checks the balance
 * on the server account. Before each test, walletOfTheHub sets Constants.walletId and waits until
 * the refreshed wallet id is saved; after each test, WalletPay's test-pay switch is turned off.
 * payTwice is the shared path of a successful payment: a tap with paying off, a tap with it on,
 * and then the EndingActivity built from the intent the finished screen started. Account 10001
 * holds 1000.00 at the start of each test, as the recharge result of 1050.00 shows.
 */
package com.welmebex.wepay.ui.activity;

import static com.sk.weichat.Screens.button;
import static com.sk.weichat.Screens.byText;
import static com.sk.weichat.Screens.click;
import static com.sk.weichat.Screens.fill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.sk.weichat.R;
import com.sk.weichat.ServerTestCase;
import com.sk.weichat.util.WalletUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.wallet.databinding.Constants;
import app.wallet.databinding.SharePreUtil;
import localserver.LocalServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The wallet SDK screens that pay: recharge, withdrawal, transfer, order pay and refund. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest extends ServerTestCase {

    @Before
    public void walletOfTheHub() {
        // as the start screen and the hub leave it
        Constants.walletId = "10000000000000005";
        WalletUtil.refreshWalletStatus(app);
        waitFor(() -> SharePreUtil.getInstance(app).getWalletId() != null);
    }

    @After
    public void notPaying() {
        WalletPay.setPayForTests(false);
    }

    private String balance(String userId) {
        // The scale gives two decimals, so 1050 reads as "1050.00". setScale(2) throws if the
        // balance has more decimals.
        return server.account(userId).balance.setScale(2).toPlainString();
    }

    /** Clicks once unpaid (the screen stays usable), then pays; returns the result screen. */
    private EndingActivity payTwice(Activity activity, String button) {
        // The first tap, with paying off, must leave the screen open. The wait lasts at least 300
        // ms and, except on the withdrawal screen, until the button is enabled again.
        click(activity, button);
        long end = System.currentTimeMillis() + 300;
        // the withdrawal button shows only whether an amount is typed
        waitFor(() -> System.currentTimeMillis() > end
                && (activity instanceof WithdrawActivity || button(activity, button).isEnabled()));
        assertFalse(activity.isFinishing());
        WalletPay.setPayForTests(true);
        long clicked = System.currentTimeMillis();
        // With paying on, the tap must return in under a second, so the payment must not block the
        // click. The screen then finishes and its started intent opens the result screen.
        click(activity, button);
        assertTrue("the click waited", System.currentTimeMillis() - clicked < 1000);
        waitFor(activity::isFinishing);
        Intent result = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(EndingActivity.class, result).setup().get();
    }

    private static String ending(EndingActivity ending, int id) {
        return com.sk.weichat.Screens.text(ending, id);
    }

    @Test
    public void rechargeAndWithdraw() {
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // A lone "." in the amount field is refused with the amount toast.
        fill(recharge, "0.00", ".");
        click(recharge, "充值");
        waitForToast("请输入正确的金额");
        fill(recharge, "0.00", "50");
        EndingActivity done = payTwice(recharge, "充值");
        assertEquals("充值成功", ending(done, R.id.ending_title));
        assertEquals("¥50.0", ending(done, R.id.ending_amount));
        // The recharge of 50 takes 1000.00 to 1050.00.
        assertEquals("1050.00", balance("10001"));
        // The switch is reset so payTwice's first withdrawal tap is unpaid again.
        WalletPay.setPayForTests(false);

        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class,
                new Intent().putExtra("amount", "1050.00")).setup().get();
        fill(withdraw, "0.00", ".");
        click(withdraw, "下一步");
        waitForToast("请输入正确的金额");
        // The withdrawal checks run in this order: 2000 is more than the 1050.00 passed in the
        // "amount" extra, 5 is below the minimum of 10, and 全部提现 fills in the full 1050.00.
        fill(withdraw, "0.00", "2000");
        click(withdraw, "下一步");
        waitForToast("提现金额超出零钱余额");
        fill(withdraw, "0.00", "5");
        click(withdraw, "下一步");
        waitForToast("最小提现金额为10元");
        click(withdraw, "全部提现");
        assertEquals("1050.00", byText(withdraw, "1050.00").getText().toString());
        fill(withdraw, "0.00", "100");
        done = payTwice(withdraw, "下一步");
        assertEquals("提现成功", ending(done, R.id.ending_title));
        assertEquals("¥100.0", ending(done, R.id.ending_amount));
        // Withdrawing 100 takes 1050.00 to 950.00.
        assertEquals("950.00", balance("10001"));
    }

    @Test
    public void aRechargeOrWithdrawalWhoseStatusCannotBeReadSaysSo() {
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        fill(recharge, "0.00", "50");
        WalletPay.setPayForTests(true);
        // With paying on, a failed status query shows the server's message. A thrown route gives
        // "HTTP 500". Either way the button comes back and the screen stays open.
        server.route("/walletRechargeQueryUrl", (a, p) -> LocalServer.Reply.fail("Recharge not found"));
        click(recharge, "充值");
        waitForToast("Recharge not found");
        waitFor(() -> button(recharge, "充值").isEnabled());
        server.route("/walletRechargeQueryUrl", (a, p) -> {
            throw new IllegalStateException("down");
        });
        click(recharge, "充值");
        waitForToast("HTTP 500");
        waitFor(() -> button(recharge, "充值").isEnabled());
        assertFalse(recharge.isFinishing());

        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class,
                new Intent().putExtra("amount", "1050.00")).setup().get();
        fill(withdraw, "0.00", "100");
        server.route("/withdrawQueryUrl", (a, p) -> LocalServer.Reply.fail("Withdrawal not found"));
        click(withdraw, "下一步");
        waitForToast("Withdrawal not found");
        server.route("/withdrawQueryUrl", (a, p) -> {
            throw new IllegalStateException("down");
        });
        click(withdraw, "下一步");
        waitForToast("HTTP 500");
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void transferToAnotherWallet() {
        TransferActivity transfer = Robolectric.buildActivity(TransferActivity.class).setup().get();
        fill(transfer, "钱包ID", "10000000000000006");
        click(transfer, "转账");
        waitForToast("请输入正确的金额");
        fill(transfer, "0.00", "1.5");
        EndingActivity done = payTwice(transfer, "转账");
        assertEquals("转账成功", ending(done, R.id.ending_title));
        assertEquals("¥1.5", ending(done, R.id.ending_amount));
        assertEquals("收款钱包 10000000000000006", ending(done, R.id.ending_detail));
        // The transfer of 1.5 to the other wallet takes account 10002 from 200.00 to 201.50.
        assertEquals("201.50", balance("10002"));
    }

    @Test
    public void orderPayOnlineAndInTheAppThenRefund() throws Exception {
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class).setup().get();
        fill(pay, "商品摘要", "Tea");
        click(pay, "支付");
        waitForToast("请输入正确的金额");
        fill(pay, "0.00", "12.5");
        EndingActivity done = payTwice(pay, "支付");
        assertEquals("支付成功", ending(done, R.id.ending_title));
        assertEquals("¥12.5", ending(done, R.id.ending_amount));
        assertEquals("Tea", ending(done, R.id.ending_detail));
        // The online order of 12.5 takes 1000.00 to 987.50.
        assertEquals("987.50", balance("10001"));

        OrderPayActivity appPay = Robolectric.buildActivity(OrderPayActivity.class).setup().get();
        ((Spinner) appPay.findViewById(R.id.spinner_payMode)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        fill(appPay, "商品摘要", "Cake");
        click(appPay, "支付");
        waitForToast("订单有效时长为1-1440分钟");
        fill(appPay, "1440", "30");
        click(appPay, "支付");
        waitForToast("请输入正确的金额");
        fill(appPay, "0.00", "3");
        // The in-app payment must return from the click within a second. It takes 3 off the
        // balance (987.50 to 984.50) and starts no result screen.
        long clicked = System.currentTimeMillis();
        click(appPay, "支付");
        assertTrue("the click waited", System.currentTimeMillis() - clicked < 1000);
        waitFor(() -> "984.50".equals(balance("10001")));
        assertNull(shadowOf(appPay).getNextStartedActivity());

        // the paid online order is refunded by its serial number
        Request bills = new Request.Builder().url(app.getString(R.string.server_url)
                + "/billListUrl?access_token=token-10001&tradeType=ONLINEPAY&pageSize=1").build();
        String serial = JSONObject.parseObject(new OkHttpClient().newCall(bills).execute().body().string())
                .getJSONObject("data").getJSONArray("pageData").getJSONObject(0).getString("serialNumber");
        OrderRefundActivity refund = Robolectric.buildActivity(OrderRefundActivity.class).setup().get();
        fill(refund, "流水号", serial);
        click(refund, "退款");
        waitForToast("请输入正确的金额");
        fill(refund, "0.00", "12.5");
        click(refund, "退款");
        waitForToast("退款成功");
        // The refund of 12.5 takes 984.50 to 997.00.
        assertEquals("997.00", balance("10001"));
    }
}
