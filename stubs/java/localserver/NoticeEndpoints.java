// Stand-in for the app's server: a small working replacement (started in-process by tests and the
// start command). The chat server's side of what the app's chat intake fetches: each account's
// friends and its payment notices from system account "1100"; and a payment to a receipt code, made
// from another user's phone, which sends the code's owner a notice.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import localserver.LocalServer.Reply;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static localserver.WalletState.json;

final class NoticeEndpoints {
    private static final long HOUR = 60 * 60 * 1000;

    private NoticeEndpoints() {}

    static void register(LocalServer s, WalletState w) {
        seedNotices(s, w);

        s.route("/friendListUrl", (a, p) -> {
            JSONObject remarks = s.seed.getJSONObject("remarks").getJSONObject(a.userId);
            JSONArray friends = new JSONArray();
            for (Account other : s.accounts.values()) {
                if (other != a) friends.add(json("userId", other.userId, "nickName", other.nickName,
                        "remarkName", remarks == null ? null : remarks.getString(other.userId)));
            }
            return Reply.ok(friends);
        });

        s.route("/noticeListUrl", (a, p) -> {
            String given = WalletEndpoints.trim(p.get("since"));
            long since = given.isEmpty() ? 0 : Long.parseLong(given);
            JSONArray newer = new JSONArray();
            for (JSONObject n : w.notices.getOrDefault(a.userId, Collections.emptyList())) {
                if (n.getLongValue("timeSend") > since) newer.add(n);
            }
            return Reply.ok(newer);
        });

        s.route("/payReceiptCode", (a, p) -> {
            Reply refused = TransferEndpoints.receiverRefused(s, a, p.get("toUserId"));
            if (refused != null) return refused;
            BigDecimal amount = WalletState.yuan(p.get("money"));
            if (amount == null) return Reply.fail("Amount must be a positive number of yuan");
            if (a.balance.compareTo(amount) < 0) return Reply.fail("Balance is not enough");
            Account owner = s.accounts.get(p.get("toUserId"));
            String requestId = w.requestId(), serialNumber = w.serial();
            w.debit(a, amount, "TRANSFER", "Payment to " + owner.nickName, requestId, serialNumber);
            w.credit(owner, amount, "TRANSFER", "Payment from " + a.nickName, requestId, serialNumber);
            long now = System.currentTimeMillis();
            w.notice(owner.userId, 91, now, json("money", WalletState.text(amount), "createTime", now, "type", 1,
                    "userName", a.nickName, "toUserName", owner.nickName));
            return Reply.ok();
        });
    }

    /**
     * Each seeded notice is sent hoursAgo before now; its content's time fields are given in "times"
     * as hours before now too.
     */
    private static void seedNotices(LocalServer s, WalletState w) {
        long now = System.currentTimeMillis();
        List<JSONObject> seeded = s.seed.getJSONArray("notices").toJavaList(JSONObject.class);
        seeded.sort(Comparator.comparingLong(n -> -n.getLongValue("hoursAgo")));
        for (JSONObject n : seeded) {
            JSONObject content = n.getJSONObject("content");
            JSONObject times = n.getJSONObject("times");
            if (times != null) for (String key : times.keySet()) content.put(key, now - times.getLongValue(key) * HOUR);
            w.notice(n.getString("userId"), n.getIntValue("type"), now - n.getLongValue("hoursAgo") * HOUR, content);
        }
    }
}
