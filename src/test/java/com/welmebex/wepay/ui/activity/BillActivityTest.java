/*
 * Tests BillActivity's three bill lists: all, income and expense. Each list is a
 * PullLoadMoreRecyclerView with a BillAdapter, loaded for one month at a time in pages of 20 rows.
 * The helpers read the adapter rows, rebuild the expected totals text from them, and drive the
 * month picker. Both tests first refresh the wallet status and wait for a wallet id, as the screen
 * that opens the bills would have done. They also set SystemClock to the wall clock so the Android
 * clock agrees with the Calendar used for the expected month.
 */
package com.welmebex.wepay.ui.activity;

import static com.sk.weichat.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretix.sdk.wepay.ui.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.sk.weichat.R;
import com.sk.weichat.ServerTestCase;
import com.sk.weichat.bean.WalletBill;
import com.sk.weichat.util.WalletUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import app.wallet.databinding.BillAdapter;
import app.wallet.databinding.SharePreUtil;

@RunWith(RobolectricTestRunner.class)
public class BillActivityTest extends ServerTestCase {

    private static RecyclerView list(BillActivity activity, int id) {
        // The id names the pull-to-load wrapper; the inner RecyclerView is the one that holds the
        // BillAdapter.
        return ((PullLoadMoreRecyclerView) activity.findViewById(id)).getRecyclerView();
    }

    private static List<WalletBill.Transaction> rows(RecyclerView list) {
        return ((BillAdapter) list.getAdapter()).getData();
    }

    /** "支出 ¥<expenses>元 收入 ¥<income>元" summed from the rows shown. */
    private static String totals(List<WalletBill.Transaction> rows) {
        // Rows marked INCREASE add to income, and any other direction counts as expense.
        // setScale(2) has no rounding mode, so an amount with more than two decimals would throw.
        // For example, 1.00 INCREASE and 2.50 DECREASE give "支出 ¥2.50元 收入 ¥1.00元".
        BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
        for (WalletBill.Transaction row : rows) {
            if ("INCREASE".equals(row.getDirection())) in = in.add(new BigDecimal(row.getAmountYuan()));
            else out = out.add(new BigDecimal(row.getAmountYuan()));
        }
        return "支出 ¥" + out.setScale(2) + "元 收入 ¥" + in.setScale(2) + "元";
    }

    private static boolean all(List<WalletBill.Transaction> rows, String direction) {
        // An empty list passes.
        for (WalletBill.Transaction row : rows) if (!direction.equals(row.getDirection())) return false;
        return true;
    }

    /** Picks this month again in the month picker; the lists reload at once. */
    private static void pickThisMonth(BillActivity activity) {
        activity.findViewById(R.id.tv_month).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar now = Calendar.getInstance();
        // Day 1 of the current month is chosen. onClick is called with the positive button, so the
        // picker's listener runs without a tap on the button view.
        picker.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void aMonthPickedAfterTheLastPagePagesAgain() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // Bob pays Alice 12 times and she pays him 6 times: 21 income and 21 expense rows this month
        for (int i = 0; i < 12; i++) call("/payReceiptCode", "token-10002", "toUserId", "10001", "money", "1");
        for (int i = 0; i < 6; i++) call("/payReceiptCode", "token-10001", "toUserId", "10002", "money", "1");
        WalletUtil.refreshWalletStatus(app);
        waitFor(() -> SharePreUtil.getInstance(app).getWalletId() != null);
        BillActivity activity = Robolectric.buildActivity(BillActivity.class).setup().get();
        RecyclerView all = list(activity, R.id.all_recycler_view);
        RecyclerView income = list(activity, R.id.recycler_view);
        RecyclerView cost = list(activity, R.id.cost_recycler_view);
        // A first page of 20 loads everywhere. Reaching row 19 of all appends page two (40), and
        // reaching row 39 appends the last 2 (42). Income and expense each need one more page,
        // which adds a single row.
        waitFor(() -> rows(all).size() == 20 && rows(income).size() == 20 && rows(cost).size() == 20);
        all.scrollToPosition(19);
        waitFor(() -> rows(all).size() == 40);
        all.scrollToPosition(39);
        waitFor(() -> rows(all).size() == 42);
        // The tab is shown before its list is scrolled, so that list is the visible one when it
        // reaches its end.
        activity.findViewById(R.id.tab_cost).performClick();
        cost.scrollToPosition(19);
        waitFor(() -> rows(cost).size() == 21);
        activity.findViewById(R.id.tab_income).performClick();
        income.scrollToPosition(19);
        waitFor(() -> rows(income).size() == 21);

        // every list has reached its end; the month picked again starts paging anew
        pickThisMonth(activity);
        // the user scrolls back while the month loads
        income.scrollBy(0, -1000);
        // Picking the month again resets every list to its first page of 20, even while the income
        // list is being scrolled.
        waitFor(() -> rows(all).size() == 20 && rows(income).size() == 20 && rows(cost).size() == 20);
        // Each list ended at its last row before the reload, so scrollToEnd goes back to the top
        // first. That makes reaching the end a new scroll that asks for the next page.
        scrollToEnd(income);
        waitFor(() -> rows(income).size() == 21);
        activity.findViewById(R.id.tab_cost).performClick();
        scrollToEnd(cost);
        waitFor(() -> rows(cost).size() == 21);
        activity.findViewById(R.id.tab_all).performClick();
        scrollToEnd(all);
        // A single page is appended, 20 to 40, since only page two follows row 19.
        waitFor(() -> rows(all).size() == 40);
    }

    /** Scrolls to the top, then to the last row, as a user reaching the end of the list. */
    private static void scrollToEnd(RecyclerView list) {
        // Waiting for position 0 to be the first visible row ensures the jump to the last row is a
        // real movement, not a no-op from the old position.
        list.scrollToPosition(0);
        waitFor(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    @Test
    public void billsPageFilterByMonthAndOpenADetail() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // the hub that opens the bills has loaded the wallet status
        WalletUtil.refreshWalletStatus(app);
        waitFor(() -> SharePreUtil.getInstance(app).getWalletId() != null);
        BillActivity activity = Robolectric.buildActivity(BillActivity.class).setup().get();
        Calendar now = Calendar.getInstance();
        // Calendar months count from 0, so the label adds 1 and shows the month with no leading
        // zero.
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1), text(activity, R.id.tv_month));

        RecyclerView all = list(activity, R.id.all_recycler_view);
        waitFor(() -> rows(all).size() == 20);
        // "more": the last row scrolls into view and page two is appended
        all.scrollToPosition(19);
        // This month holds 24 rows, so page two appends the remaining 4.
        waitFor(() -> rows(all).size() == 24);
        assertEquals(totals(rows(all)), text(activity, R.id.tv_total));

        activity.findViewById(R.id.tab_income).performClick();
        RecyclerView income = list(activity, R.id.recycler_view);
        waitFor(() -> rows(income).size() == 9);
        assertTrue(all(rows(income), "INCREASE"));
        assertEquals("收入", ((TextView) income.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.direction)).getText());
        activity.findViewById(R.id.tab_cost).performClick();
        RecyclerView cost = list(activity, R.id.cost_recycler_view);
        waitFor(() -> rows(cost).size() == 15);
        assertTrue(all(rows(cost), "DECREASE"));

        // the month picker narrows all three lists to last month
        activity.findViewById(R.id.tv_month).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        now.add(Calendar.MONTH, -1);
        picker.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1);
        // Here the positive button itself is clicked. Idling the main looper then runs the posted
        // picker handling before the label is read.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1), text(activity, R.id.tv_month));
        // Last month holds 8 rows: 3 income and 5 expense.
        waitFor(() -> rows(all).size() == 8 && rows(income).size() == 3 && rows(cost).size() == 5);
        // The totals label is polled separately because it may update after the rows do.
        waitFor(() -> totals(rows(all)).equals(text(activity, R.id.tv_total)));

        // a row opens its detail
        activity.findViewById(R.id.tab_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WalletBill.Transaction first = rows(all).get(0);
        // Tapping row 0 starts TransactionDetailActivity. It is built from that intent and shows
        // the amount signed "+" for INCREASE and "-" otherwise, plus the row's serial number
        // somewhere on screen.
        all.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        TransactionDetailActivity detail = Robolectric.buildActivity(TransactionDetailActivity.class, next).setup().get();
        String sign = "INCREASE".equals(first.getDirection()) ? "+" : "-";
        assertEquals(sign + first.getAmountYuan(), text(detail, R.id.amount));
        assertEquals(first.getSerialNumber(), com.sk.weichat.Screens.byText(detail, first.getSerialNumber()).getText().toString());
    }
}
