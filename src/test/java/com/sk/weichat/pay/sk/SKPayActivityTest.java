/*
 * Checks the payment notices screen by reading its RecyclerView rows back as text. rows forces a
 * layout, collect walks each row's visible views, and the texts are joined with " | ". assertRows
 * then waits for the row count and checks each row, in order, against an expected fragment.
 * Notices come from the seeded history plus what the tests cause on the server: a wallet transfer
 * that Bob accepts, or a recharge made on RechargeActivity. Screens are reopened to show that
 * stored notices are not listed twice and that a destroyed screen takes no new rows.
 */
package com.sk.weichat.pay.sk;

import static com.sk.weichat.Screens.click;
import static com.sk.weichat.Screens.fill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.sk.weichat.R;
import com.sk.weichat.ServerTestCase;
import com.sk.weichat.util.WalletUtil;
import com.welmebex.wepay.ui.activity.RechargeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.wallet.databinding.Constants;
import app.wallet.databinding.SharePreUtil;

/** Alice's payment notices, as the app's chat intake fetches them from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class SKPayActivityTest extends ServerTestCase {
    /** Alice's seeded notices, oldest first: a part of each row's texts. */
    private static final List<String> HISTORY = List.of(
            "Payment certificate | ￥36.50 | Payee | Demo Shop",
            "Payment made | ￥12.00 | Payee | Demo Shop",
            "Transfer returned | ￥15.00 | Reason | Bobby did not accept it within 24 hours",
            "Red packet refund | ￥5.20 | Reason | Carol did not accept it within 24 hours");

    @After
    public void notPaying() {
        // Resets the static WalletPay test flag that the recharge test turns on, so it can't carry
        // over into later tests.
        WalletPay.setPayForTests(false);
    }

    private static void collect(View view, List<String> texts) {
        // A visible TextView adds its text and ends the walk there, so buttons count too; a hidden
        // group hides its whole subtree.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The texts of each row, laid out as the screen shows them. */
    private static List<String> rows(SKPayActivity activity) {
        // Idling the main looper first runs any adapter updates that are still posted.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out the decor view at its current size makes the RecyclerView bind
        // holders for items added since the last layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        RecyclerView list = activity.findViewById(R.id.sk_pay_rcy);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            List<String> texts = new ArrayList<>();
            // findViewHolderForAdapterPosition returns null for rows that were not laid out; the
            // tall screen set in the class's qualifiers keeps every row on screen.
            collect(list.findViewHolderForAdapterPosition(i).itemView, texts);
            // For example, texts Payment certificate, ￥36.50, Payee and Demo Shop become "Payment
            // certificate | ￥36.50 | Payee | Demo Shop".
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    private static void assertRows(List<String> expected, SKPayActivity activity) {
        // Rows arrive asynchronously, so the wait is only for at least the expected count; the
        // exact count is checked next, so extra or duplicated rows fail.
        waitFor(() -> rows(activity).size() >= expected.size());
        List<String> rows = rows(activity);
        assertEquals(rows.toString(), expected.size(), rows.size());
        for (int i = 0; i < rows.size(); i++) {
            // contains, not equals, because each expected string is only part of a row; the row
            // text is the failure message.
            assertTrue(rows.get(i), rows.get(i).contains(expected.get(i)));
        }
    }

    @Test
    public void acceptedTransferShowsAfterTheHistory() throws Exception {
        // Alice creates the transfer, the evoke call pays it, and Bob takes it through
        // WALLET_TRANSFER_RECEIVE, all before the screen opens.
        JSONObject created = JSON.parseObject(call("/TRANSFER_CREATE", "token-10001", "amount", "3", "toUserId", "10002"));
        call("/sdk/evoke", "", "token", created.getString("token"), "authType", "TRANSFER",
                "walletId", created.getString("walletId"), "merchantId", server.account("10001").merchantId);
        call("/WALLET_TRANSFER_RECEIVE", "token-10002", "id", created.getString("id"));

        List<String> expected = new ArrayList<>(HISTORY);
        // The accepted notice follows the four seeded ones.
        expected.add("Transfer accepted | ￥3.00 | Reason | Bobby");
        ActivityController<SKPayActivity> first = Robolectric.buildActivity(SKPayActivity.class).setup();
        assertEquals("Payment notices", ((TextView) first.get().findViewById(R.id.tv_title_center)).getText().toString());
        assertRows(expected, first.get());
        first.destroy();
        // opened again, the screen lists the stored notices, none twice
        ActivityController<SKPayActivity> again = Robolectric.buildActivity(SKPayActivity.class).setup();
        assertRows(expected, again.get());
        again.destroy();
    }

    @Test
    public void completedRechargeIsAppendedToTheOpenScreen() {
        // Sets the wallet id the refresh works on; the wait ends once the refresh has stored a
        // wallet id in SharePreUtil.
        Constants.walletId = "10000000000000005";
        WalletUtil.refreshWalletStatus(app);
        waitFor(() -> SharePreUtil.getInstance(app).getWalletId() != null);
        // This screen is opened and destroyed before the recharge, and its adapter is checked
        // again at the end.
        ActivityController<SKPayActivity> closed = Robolectric.buildActivity(SKPayActivity.class).setup();
        assertRows(HISTORY, closed.get());
        closed.destroy();
        ActivityController<SKPayActivity> notices = Robolectric.buildActivity(SKPayActivity.class).setup();
        assertRows(HISTORY, notices.get());

        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        fill(recharge, "0.00", "50");
        // The flag is set only after the form is filled, just before the recharge click.
        WalletPay.setPayForTests(true);
        click(recharge, "充值");
        // The recharge screen finishes once paid; the notice may still arrive later, which
        // assertRows waits for.
        waitFor(recharge::isFinishing);
        List<String> expected = new ArrayList<>(HISTORY);
        expected.add("Recharge | ￥50.00 | Method | Bank card | Status | Success");
        // The recharge notice is appended to the screen that is still open.
        assertRows(expected, notices.get());
        notices.destroy();
        // a screen closed earlier took no new notice
        assertEquals(HISTORY.size(), ((RecyclerView) closed.get().findViewById(R.id.sk_pay_rcy)).getAdapter().getItemCount());
    }
}
