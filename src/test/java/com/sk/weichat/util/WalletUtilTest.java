/*
 * Tests WalletUtil against the local server from ServerTestCase. It covers the pay-password check
 * and its setup through ChangePayPasswordActivity, the wallet-status refresh and safety check, a
 * transfer-status query and the group download into MucRoomStore. The refresh methods write their
 * results into SharePreUtil asynchronously, so the tests poll those flags with waitFor instead of
 * reading them right after the call. The post helper calls server endpoints directly with OkHttp
 * to create state, such as a transfer, that no screen here makes.
 */
package com.sk.weichat.util;

import static com.sk.weichat.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.sk.weichat.R;
import com.sk.weichat.ServerTestCase;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.bean.message.MucRoom;
import com.sk.weichat.ui.me.redpacket.ChangePayPasswordActivity;
import com.sk.weichat.ui.me.redpacket.WxPayBlance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.wallet.databinding.Constants;
import app.wallet.databinding.MucRoomStore;
import app.wallet.databinding.SharePreUtil;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class WalletUtilTest extends ServerTestCase {

    /**
     * Fields are read as name and value pairs, so an odd count throws on the last name. The call
     * runs synchronously on the test thread, and the reply body is parsed as a JSON object.
     */
    private JSONObject post(String path, String... fields) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) body.add(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url(app.getString(R.string.server_url) + path).post(body.build()).build();
        return JSONObject.parseObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    @Test
    public void payPasswordCheckSendsAUserWithoutOneToSetIt() {
        // User 10002 has no pay password. After the status refresh, the check fails, shows the
        // toast and starts ChangePayPasswordActivity.
        signIn("10002");
        Activity activity = Robolectric.buildActivity(WxPayBlance.class).setup().get();
        WalletUtil.refreshPasswordStatus(activity);
        // Runs whatever the refresh has posted to the main looper before the check reads the
        // status.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(WalletUtil.checkPayPassword(activity));
        assertEquals("请先设置支付密码", ShadowToast.getTextOfLatestToast());
        assertEquals(ChangePayPasswordActivity.class.getName(), next(activity));

        ChangePayPasswordActivity change = Robolectric.buildActivity(ChangePayPasswordActivity.class).setup().get();
        com.sk.weichat.Screens.type(change, R.id.new_password, "246810");
        // A confirmation that differs in its last digit must be refused with the mismatch toast
        // before the matching retry is accepted.
        com.sk.weichat.Screens.type(change, R.id.confirm_password, "246811");
        change.findViewById(R.id.btn_pay_password).performClick();
        assertEquals(change.getString(R.string.pay_password_mismatch), ShadowToast.getTextOfLatestToast());
        com.sk.weichat.Screens.type(change, R.id.confirm_password, "246810");
        change.findViewById(R.id.btn_pay_password).performClick();
        waitFor(change::isFinishing);
        assertEquals("246810", server.account("10002").payPassword);
        // Once the server stores 246810, the same check on the first activity passes.
        assertTrue(WalletUtil.checkPayPassword(activity));

        // a user with a pay password passes once the server's status is loaded
        SharePreUtil.getInstance(app).setPayPasswordSet(false);
        signIn("10001");
        WalletUtil.refreshPasswordStatus(activity);
        waitFor(() -> SharePreUtil.getInstance(app).isPayPasswordSet());

        // a failed password-status request leaves the opened wallet as it was
        SharePreUtil.getInstance(app).setWalletOpened(true);
        // Replaces the status route with one that throws, so the refresh fails. There is nothing
        // to wait on, so the test waits a fixed 300 ms and then checks that walletOpened is still
        // true.
        server.route("/realAuthUrl", (a, p) -> {
            throw new IllegalStateException("down");
        });
        WalletUtil.refreshPasswordStatus(activity);
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
        assertTrue(SharePreUtil.getInstance(app).isWalletOpened());
    }

    @Test
    public void safetyVerificationGoesThroughTheSdk() {
        Activity activity = Robolectric.buildActivity(WxPayBlance.class).setup().get();
        SharePreUtil prefs = SharePreUtil.getInstance(activity);
        // The refresh sets walletOpened, and the safety check runs only after that.
        WalletUtil.refreshWalletStatus(activity);
        waitFor(prefs::isWalletOpened);
        // the SDK's "not paid" answer leaves the wallet locked
        assertFalse(WalletUtil.checkWalletAccess(activity));
        // The fixed wait gives any asynchronous SDK answer time to arrive before the authorization
        // flag is read.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
        assertFalse(prefs.isSafetyAuthorized());
    }

    @Test
    public void transferStatusAndGroupDownload() throws Exception {
        // Creates a transfer of 5 from 10001 to 10002, then calls sdk/evoke with the returned
        // token, walletId and merchantId, as the wallet SDK would. checkTransferStatus then
        // reports 1 through onIntResult.
        JSONObject created = post("/TRANSFER_CREATE", "access_token", "token-10001", "amount", "5",
                "toUserId", "10002", "remark", "lunch").getJSONObject("data");
        post("/sdk/evoke", "token", created.getString("token"), "authType", "TRANSFER",
                "walletId", created.getString("walletId"), "merchantId", Constants.merchantId);
        List<Integer> answers = new ArrayList<>();
        // Only integer results are collected; the string results are ignored.
        WalletUtil.ResultCallback callback = new WalletUtil.ResultCallback() {
            @Override
            public void onStringResult(String result) {
            }

            @Override
            public void onIntResult(int result) {
                answers.add(result);
            }
        };
        ChatMessage message = new ChatMessage();
        message.setObjectId(created.getString("id"));
        WalletUtil.checkTransferStatus(app, message, callback);
        waitFor(() -> answers.size() == 1);
        assertEquals(1, (int) answers.get(0));
        // An id the server does not know produces the server's toast rather than a callback.
        message.setObjectId("404");
        WalletUtil.checkTransferStatus(app, message, callback);
        waitForToast("Transfer not found");

        WalletUtil.downloadMyGroups(app, "cookie");
        // The download fills MucRoomStore. The test expects the two rooms in the order Family,
        // then Work.
        waitFor(() -> MucRoomStore.getInstance().getRooms().size() == 2);
        List<String> names = new ArrayList<>();
        for (MucRoom room : MucRoomStore.getInstance().getRooms()) names.add(room.getName());
        assertEquals(List.of("Family", "Work"), names);
    }
}
