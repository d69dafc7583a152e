package com.sk.weichat.pay.sk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sk.weichat.R;
import com.sk.weichat.ServerTestCase;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.util.TimeUtil;
import com.sk.weichat.xmpp.MessageListenerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.wallet.databinding.ChatMessageDao;
import app.wallet.databinding.FriendDao;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class SKPayActivityTest extends ServerTestCase {
    private static final long T = 1_700_000_000_000L;

    /** A notice as the message layer receives it: content encrypted as the protocol does, or plain. */
    private static ChatMessage notice(String packetId, int type, long timeSend, String json, boolean encrypt) throws Exception {
        ChatMessage message = new ChatMessage();
        message.setPacketId(packetId);
        message.setType(type);
        message.setTimeSend(timeSend);
        if (encrypt) {
            byte[] key = MessageDigest.getInstance("MD5").digest(packetId.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            json = Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
        }
        message.setContent(json);
        return message;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static List<String> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.findViewHolderForAdapterPosition(i).itemView, texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    private static String at(long millis) {
        return TimeUtil.formatDateTime(millis);
    }

    @Test
    public void storedAndLiveNoticesShowInOrder() throws Exception {
        Friend bob = new Friend();
        bob.setUserId("10002");
        bob.setNickName("Bob");
        bob.setRemarkName("Bobby");
        FriendDao.getInstance().createOrUpdateFriend("10001", bob);
        MessageListenerManager messages = MessageListenerManager.getInstance();
        messages.onNewMessage("1100", notice("p3", 78, T + 3000,
                "{\"money\":\"100.00\",\"type\":\"Bank card\",\"status\":\"Done\",\"createTime\":" + (T + 2500) + "}", true), false);
        messages.onNewMessage("1100", notice("p1", 89, T + 1000,
                "{\"userId\":\"10001\",\"toUserId\":\"10002\",\"money\":\"20.00\",\"createTime\":1700000000,\"outTime\":" + (T + 900) + "}", true), false);
        messages.onNewMessage("10002", notice("q1", 90, T + 1500, "{\"money\":\"1.00\"}", true), false);
        // sent unencrypted: decryption fails and the text is shown as it came
        messages.onNewMessage("1100", notice("p4", 97, T + 4000, "{\"money\":\"5.00\",\"name\":\"Cafe\"}", false), false);
        messages.onNewMessage("1100", notice("p2", 90, T + 2000,
                "{\"money\":\"8.80\",\"createTime\":" + (T + 1900) + ",\"type\":1,\"userName\":\"Alice\",\"toUserName\":\"Corner Shop\"}", true), false);

        ActivityController<SKPayActivity> controller = Robolectric.buildActivity(SKPayActivity.class).setup();
        SKPayActivity activity = controller.get();
        assertEquals("Payment notices", ((TextView) activity.findViewById(R.id.tv_title_center)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.sk_pay_rcy);
        List<String> expected = new ArrayList<>(List.of(
                at(T + 1000) + " | Transfer returned | ￥20.00 | Reason | Bobby did not accept it within 24 hours"
                        + " | Returned at | " + at(T + 900) + " | Sent at | " + at(1_700_000_000_000L),
                "Payment made | ￥8.80 | Payee | Corner Shop | Time | " + at(T + 1900),
                "Recharge | ￥100.00 | Method | Bank card | Status | Done | Time | " + at(T + 2500),
                "Payment certificate | ￥5.00 | Payee | Cafe"));
        assertEquals(expected, rows(list));

        messages.onNewMessage("1100", notice("p5", 79, T + 5000,
                "{\"money\":\"50.00\",\"status\":\"Pending\",\"createTime\":" + (T + 4900) + ",\"withdrawAccount\":{\"type\":\"Alipay\"}}", true), false);
        messages.onNewMessage("10002", notice("q2", 90, T + 6000, "{\"money\":\"2.00\"}", true), false);
        expected.add("Withdrawal | ￥50.00 | Method | Alipay | Status | Pending | Time | " + at(T + 4900));
        assertEquals(expected, rows(list));
        assertEquals(5, ChatMessageDao.getInstance().getChatMessages("10001", "1100", T + 10000, 100).size());
        controller.destroy();
    }
}
