/*
 * Drives the transfer detail screen against the test server for both sides of one transfer, with
 * Alice (10001) sending and Bob (10002) receiving. Transfers are made through server calls, and
 * the server's transferInfoUrl JSON is handed to the screen as its transfer_detail extra. Clicks
 * on the screen are then checked against its texts, the server's balances and the EventTransfer
 * messages the screen posts. The test instance is registered on the default EventBus only while
 * each test runs, so posted fills only during that test.
 */
package com.sk.weichat.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sk.weichat.R;
import com.sk.weichat.ServerTestCase;
import com.sk.weichat.bean.event.EventTransfer;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.helper.PayHelper;
import com.sk.weichat.ui.me.redpacket.WxPayBlance;
import com.sk.weichat.util.TimeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.wallet.databinding.FriendDao;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

@RunWith(RobolectricTestRunner.class)
public class TransferMoneyDetailActivityTest extends ServerTestCase {
    /**
     * Messages of each EventTransfer delivered while registered, kept in arrival order; the tests
     * read index 0 for the first event and the size for later ones.
     */
    public final List<ChatMessage> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(EventTransfer event) {
        posted.add(event.getChatMessage());
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        // Without unregistering, the default bus would keep this instance after the test and hand
        // it the events of later tests.
        EventBus.getDefault().unregister(this);
    }

    /** The params of Alice's balance transfer of 3.00 to Bob, signed by the app's PayHelper (token left to call). */
    private String[] signedTransfer() {
        Map<String, String> params = new HashMap<>();
        params.put("toUserId", "10002");
        params.put("money", "3.00");
        List<String> signed = new ArrayList<>();
        // The third argument is toUserId followed by money ("10002" + "3.00"). The error callback
        // throws, so a failed signing fails the test. The success callback copies every signed
        // parameter except access_token, which call supplies from its own token argument.
        PayHelper.securePay(app, "123456", params, "100023.00", e -> { throw new AssertionError(e); }, (p, body) ->
                p.forEach((k, v) -> { if (!k.equals("access_token")) { signed.add(k); signed.add(v); } }));
        // A flat key, value, key, value array, the form call and answer take after path and token;
        // the tampering step relies on each value directly following its key.
        return signed.toArray(new String[0]);
    }

    /** Alice pays 3.00 to Bob from her balance; answers the transfer's id. */
    private String aliceTransfersToBob() throws IOException {
        // The id from the reply is what transferInfoUrl and TRANSFER_RECEIVE take to find this
        // transfer.
        return JSON.parseObject(call("/TRANSFER_SECURE_SEND", "token-10001", signedTransfer())).getString("id");
    }

    private TransferMoneyDetailActivity open(String transferJson) {
        // setup runs the screen up to resumed with its views filled; msg-1 is the packet id the
        // received event must carry back.
        return Robolectric.buildActivity(TransferMoneyDetailActivity.class, new Intent()
                .putExtra("transfer_detail", transferJson).putExtra("messageId", "msg-1")).setup().get();
    }

    private static String text(TransferMoneyDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void receiverReceivesTheTransfer() throws IOException {
        signIn("10002"); // before the app's first CoreManager, which keeps the signed-in user
        String id = aliceTransfersToBob();
        TransferMoneyDetailActivity activity = open(call("/transferInfoUrl", "token-10002", "id", id));
        assertEquals("￥3.00", text(activity, R.id.ts_money));
        assertEquals(activity.getString(R.string.transfer_push_receive1), text(activity, R.id.ts_tip1_tv));
        View receive = activity.findViewById(R.id.ts_sure_btn);
        assertEquals(View.VISIBLE, receive.getVisibility());

        receive.performClick();
        // The receipt goes through the server before the event is posted, so the test polls
        // instead of asserting right after the click.
        waitFor(() -> !posted.isEmpty());
        assertEquals(TransferMoneyDetailActivity.TYPE_TRANSFER_RECEIVED, posted.get(0).getType());
        assertEquals("msg-1", posted.get(0).getPacketId());
        assertEquals(View.GONE, receive.getVisibility());
        assertEquals(activity.getString(R.string.transfer_receive_click_status2), text(activity, R.id.ts_tip3_tv));
        // The first ten characters of formatDateTime serve as today's date, so the time checks
        // below don't depend on the exact minute of the receipt.
        String today = TimeUtil.formatDateTime(System.currentTimeMillis()).substring(0, 10);
        assertTrue(text(activity, R.id.ts_time2_tv).startsWith(activity.getString(R.string.transfer_receive_time, today)));
        // Each balance moves by the 3.00 transferred, leaving Bob at 203.00 and Alice at 997.00.
        assertEquals("203.00", server.account("10002").balance.toPlainString());
        assertEquals("997.00", server.account("10001").balance.toPlainString());

        // a cloud-wallet transfer, paid through the wallet SDK, is received by its serial number
        JSONObject created = JSON.parseObject(call("/TRANSFER_CREATE", "token-10001", "amount", "3", "toUserId", "10002"));
        // The session token is empty here; the call is tied to the transfer by the token and
        // walletId from the create reply and by Alice's merchantId.
        call("/sdk/evoke", "", "token", created.getString("token"), "authType", "TRANSFER",
                "walletId", created.getString("walletId"), "merchantId", server.account("10001").merchantId);
        String second = call("/transferInfoUrl", "token-10002", "id", created.getString("id"));
        // No messageId is passed and IsYunWalletSend is "1"; receiving through this screen posts
        // the second event below.
        TransferMoneyDetailActivity cloud = Robolectric.buildActivity(TransferMoneyDetailActivity.class, new Intent()
                .putExtra("transfer_detail", second).putExtra("IsYunWalletSend", "1")).setup().get();
        assertTrue(text(cloud, R.id.ts_time1_tv).startsWith(cloud.getString(R.string.transfer_time, today)));
        cloud.findViewById(R.id.ts_sure_btn).performClick();
        // The first event stays at index 0, so receipt of this transfer raises the count to 2.
        waitFor(() -> posted.size() == 2);
        // 203.00 from the first receipt plus this 3 gives 206.00.
        assertEquals("206.00", server.account("10002").balance.toPlainString());
        assertTrue(text(cloud, R.id.ts_time2_tv).startsWith(cloud.getString(R.string.transfer_receive_time, today)));
    }

    @Test
    public void senderSeesEachStatus() throws IOException {
        // There is no signIn here, so the session is Alice's and the screens below show the
        // sender's view.
        String id = aliceTransfersToBob();
        // the session's chat intake stores Alice's friends, Bob under her remark name
        waitFor(() -> FriendDao.getInstance().getFriend("10001", "10002") != null);
        // a request changed after signing is refused
        String[] tampered = signedTransfer();
        // The value following the money key is changed from 3.00 to 30.00 after signing, so the
        // signature no longer matches the params.
        tampered[Arrays.asList(tampered).indexOf("money") + 1] = "30.00";
        assertEquals("Wrong signature", answer("/TRANSFER_SECURE_SEND", "token-10001", tampered).getString("resultMsg"));

        TransferMoneyDetailActivity waiting = open(call("/transferInfoUrl", "token-10001", "id", id));
        // Bobby comes from the friend record that the wait above made sure is stored.
        assertEquals(waiting.getString(R.string.transfer_wait_receive1, "Bobby"), text(waiting, R.id.ts_tip1_tv));
        assertEquals(View.GONE, waiting.findViewById(R.id.ts_sure_btn).getVisibility());
        // The resend click posts at once, so posted is read without waitFor; the screen also
        // finishes itself.
        waiting.findViewById(R.id.ts_tip3_tv).performClick();
        assertEquals(TransferMoneyDetailActivity.TYPE_RESEND_TRANSFER, posted.get(0).getType());
        assertTrue(waiting.isFinishing());

        // Bob takes the transfer through the server directly, not through a screen.
        call("/TRANSFER_RECEIVE", "token-10002", "id", id);
        TransferMoneyDetailActivity received = open(call("/transferInfoUrl", "token-10001", "id", id));
        assertEquals(received.getString(R.string.transfer_wait_receive2, "Bobby"), text(received, R.id.ts_tip1_tv));
        assertEquals(received.getString(R.string.transfer_receive_status2), text(received, R.id.ts_tip2_tv));
        assertEquals(View.GONE, received.findViewById(R.id.ts_tip3_tv).getVisibility());

        JSONObject expired = JSON.parseObject(call("/transferInfoUrl", "token-10001", "id", id));
        // Status 3 is set only in the local copy of the JSON; the server's transfer stays
        // received.
        expired.put("status", "3");
        TransferMoneyDetailActivity old = open(expired.toJSONString());
        assertEquals(old.getString(R.string.transfer_wait_receive3), text(old, R.id.ts_tip1_tv));
        // Formatting with an empty argument leaves only the label text, which the shown time must
        // begin with.
        assertTrue(text(old, R.id.ts_time2_tv).startsWith(old.getString(R.string.transfer_out_time, "")));
        old.findViewById(R.id.ts_tip3_tv).performClick();
        // On an expired transfer the tip opens WxPayBlance.
        assertEquals(WxPayBlance.class.getName(), shadowOf(old).getNextStartedActivity().getComponent().getClassName());
    }
}
