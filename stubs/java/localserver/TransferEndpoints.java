// Stand-in for the app's server: a small working replacement (started in-process by tests and the
// start command). The chat server's red packets and transfers to a friend: paid from the balance
// with the pay password, or through the wallet SDK with a payment token; receiving a transfer, which
// sends its payer a notice.
package localserver;

import localserver.LocalServer.Reply;

import static localserver.WalletState.json;

final class TransferEndpoints {
    private static final long DAY_SECONDS = 24 * 60 * 60;

    private TransferEndpoints() {}

    static void register(LocalServer s, WalletState w) {
        s.route("/uploadUrl", (a, p) -> {
            Reply refused = WalletState.passwordRefused(a, p,
                    p.get("type") + p.get("moneyStr") + p.get("count") + p.get("greetings") + p.get("toUserId"));
            if (refused == null) refused = packetRefused(s, a, p.get("type"), p.get("moneyStr"), p.get("count"), p.get("toUserId"));
            if (refused != null) return refused;
            if (a.balance.compareTo(WalletState.yuan(p.get("moneyStr"))) < 0) return Reply.fail("Balance is not enough");
            WalletState.RedPacket r = packet(s, w, a, p.get("type"), p.get("moneyStr"), p.get("count"), p.get("greetings"), p.get("toUserId"));
            payPacket(s, w, a, r);
            return Reply.ok(r);
        });

        s.route("/sendUrl", (a, p) -> {
            Reply refused = WalletState.walletRefused(a, p);
            if (refused == null) refused = packetRefused(s, a, p.get("packetType"), p.get("amount"), "1", p.get("toUserId"));
            if (refused != null) return refused;
            WalletState.RedPacket r = packet(s, w, a, p.get("packetType"), p.get("amount"), "1", p.get("greetings"), p.get("toUserId"));
            r.orderStatus = "INIT";
            String token = w.payToken(a, () -> {
                if (a.balance.compareTo(r.amount) < 0) return Reply.fail("Balance is not enough");
                payPacket(s, w, a, r);
                return Reply.ok();
            });
            return Reply.ok(json("id", r.id, "requestId", r.requestId, "walletId", a.walletId, "token", token));
        });

        s.route("/queryUrl", (a, p) -> {
            for (WalletState.RedPacket r : w.packets.values()) {
                if (r.requestId.equals(p.get("requestId")) && r.userId.equals(a.userId)) {
                    return Reply.ok(json("id", r.id, "requestId", r.requestId, "orderStatus", r.orderStatus));
                }
            }
            return Reply.fail("Red packet not found");
        });

        s.route("/TRANSFER_SECURE_SEND", (a, p) -> {
            Reply refused = WalletState.passwordRefused(a, p,
                    p.get("toUserId") + p.get("money") + (p.get("remark") == null ? "" : p.get("remark")));
            if (refused == null) refused = transferRefused(s, a, p.get("money"), p.get("toUserId"));
            if (refused != null) return refused;
            if (a.balance.compareTo(WalletState.yuan(p.get("money"))) < 0) return Reply.fail("Balance is not enough");
            WalletState.Transfer t = transfer(w, a, p.get("money"), p.get("remark"), p.get("toUserId"));
            payTransfer(s, w, a, t);
            return Reply.ok(t);
        });

        s.route("/TRANSFER_CREATE", (a, p) -> {
            Reply refused = WalletState.walletRefused(a, p);
            if (refused == null) refused = transferRefused(s, a, p.get("amount"), p.get("toUserId"));
            if (refused != null) return refused;
            WalletState.Transfer t = transfer(w, a, p.get("amount"), p.get("remark"), p.get("toUserId"));
            t.orderStatus = "INIT";
            t.tradeNo = w.serial();
            t.isyop = 1;
            String token = w.payToken(a, () -> {
                if (a.balance.compareTo(t.amount) < 0) return Reply.fail("Balance is not enough");
                payTransfer(s, w, a, t);
                return Reply.ok();
            });
            return Reply.ok(json("id", t.id, "requestId", t.requestId, "walletId", a.walletId, "token", token));
        });

        s.route("/TRANSFER_QUERY", (a, p) -> {
            for (WalletState.Transfer t : w.transfers.values()) {
                if (t.requestId.equals(p.get("requestId")) && t.userId.equals(a.userId)) {
                    return Reply.ok(json("id", t.id, "requestId", t.requestId, "orderStatus", t.orderStatus));
                }
            }
            return Reply.fail("Transfer not found");
        });

        s.route("/transferInfoUrl", (a, p) -> {
            WalletState.Transfer t = paid(w, p.get("id"));
            if (t == null) return Reply.fail("Transfer not found");
            if (!a.userId.equals(t.userId) && !a.userId.equals(t.toUserId)) return Reply.fail("Not your transfer");
            expire(s, w, t);
            return Reply.ok(t);
        });

        s.route("/TRANSFER_RECEIVE", (a, p) -> receive(s, w, a, paid(w, p.get("id")), false));
        s.route("/WALLET_TRANSFER_RECEIVE", (a, p) -> {
            Reply refused = WalletState.walletRefused(a, p);
            return refused != null ? refused : receive(s, w, a, paid(w, p.get("id")), false);
        });
        s.route("/TRANSFER_RECEIVE_BY_SERIAL", (a, p) -> {
            Reply refused = WalletState.walletRefused(a, p);
            if (refused != null) return refused;
            WalletState.Transfer found = null;
            for (WalletState.Transfer t : w.transfers.values()) {
                if (t.serialNumber.equals(p.get("serialNumber"))) found = paid(w, t.id);
            }
            return receive(s, w, a, found, true);
        });
    }

    private static Reply packetRefused(LocalServer s, Account a, String type, String money, String count, String toUserId) {
        if (!"1".equals(type) && !"3".equals(type)) return Reply.fail("Unknown red packet type");
        if (WalletState.yuan(money) == null) return Reply.fail("Amount must be a positive number of yuan");
        if (WalletEndpoints.number(count, 0) < 1) return Reply.fail("Count must be at least 1");
        return receiverRefused(s, a, toUserId);
    }

    private static Reply transferRefused(LocalServer s, Account a, String money, String toUserId) {
        if (WalletState.yuan(money) == null) return Reply.fail("Amount must be a positive number of yuan");
        return receiverRefused(s, a, toUserId);
    }

    static Reply receiverRefused(LocalServer s, Account a, String toUserId) {
        if (toUserId == null || !s.accounts.containsKey(toUserId)) return Reply.fail("User not found");
        if (toUserId.equals(a.userId)) return Reply.fail("Cannot send money to yourself");
        return null;
    }

    private static WalletState.RedPacket packet(LocalServer s, WalletState w, Account a, String type, String money,
                                                String count, String greetings, String toUserId) {
        WalletState.RedPacket r = new WalletState.RedPacket();
        r.id = s.digits(16);
        r.requestId = w.requestId();
        r.userId = a.userId;
        r.toUserId = toUserId;
        r.type = type;
        r.amount = WalletState.yuan(money);
        r.money = WalletState.text(r.amount);
        r.count = String.valueOf(WalletEndpoints.number(count, 1));
        r.greetings = greetings;
        r.createTime = System.currentTimeMillis() / 1000;
        w.packets.put(r.id, r);
        return r;
    }

    private static void payPacket(LocalServer s, WalletState w, Account a, WalletState.RedPacket r) {
        w.debit(a, r.amount, "REDPACKET", "Red packet to " + s.accounts.get(r.toUserId).nickName, r.requestId, w.serial())
                .redPacketCount = r.count;
        r.orderStatus = "SEND";
        r.createTime = System.currentTimeMillis() / 1000;
    }

    private static WalletState.Transfer transfer(WalletState w, Account a, String money, String remark, String toUserId) {
        WalletState.Transfer t = new WalletState.Transfer();
        t.id = w.server.digits(16);
        t.requestId = w.requestId();
        t.serialNumber = w.serial();
        t.userId = a.userId;
        t.toUserId = toUserId;
        t.amount = WalletState.yuan(money);
        t.money = WalletState.text(t.amount);
        t.remark = remark;
        w.transfers.put(t.id, t);
        return t;
    }

    /** Takes the money from the payer; the transfer then waits a day for its receiver. */
    private static void payTransfer(LocalServer s, WalletState w, Account a, WalletState.Transfer t) {
        w.debit(a, t.amount, "TRANSFER", "Transfer to " + s.accounts.get(t.toUserId).nickName, t.requestId, t.serialNumber);
        t.orderStatus = "SEND";
        t.status = "1";
        long now = System.currentTimeMillis();
        t.createTime = t.isyop == 1 ? now : now / 1000;
        t.outTime = now / 1000 + DAY_SECONDS;
    }

    /** A transfer that was paid, null if none. */
    private static WalletState.Transfer paid(WalletState w, String id) {
        WalletState.Transfer t = id == null ? null : w.transfers.get(id);
        return t != null && "SEND".equals(t.orderStatus) ? t : null;
    }

    /** A waiting transfer past its time expires (status "3") and goes back to the payer. */
    private static void expire(LocalServer s, WalletState w, WalletState.Transfer t) {
        if ("1".equals(t.status) && System.currentTimeMillis() / 1000 > t.outTime) {
            t.status = "3";
            w.credit(s.accounts.get(t.userId), t.amount, "TRANSFER", "Transfer returned", t.requestId, t.serialNumber);
        }
    }

    /** The receiver takes the money; the answer's time is in seconds, or milliseconds for the cloud wallet. */
    private static Reply receive(LocalServer s, WalletState w, Account a, WalletState.Transfer t, boolean millis) {
        if (t == null) return Reply.fail("Transfer not found");
        if (!a.userId.equals(t.toUserId)) return Reply.fail("Not your transfer");
        expire(s, w, t);
        if ("3".equals(t.status)) return Reply.fail("Transfer expired");
        if ("2".equals(t.status)) return Reply.fail("Transfer already received");
        long now = System.currentTimeMillis();
        w.credit(a, t.amount, "TRANSFER", "Transfer from " + s.accounts.get(t.userId).nickName, t.requestId, t.serialNumber);
        t.status = "2";
        t.receiptTime = String.valueOf(t.isyop == 1 ? now : now / 1000);
        w.notice(t.userId, 88, now, json("userId", t.userId, "toUserId", t.toUserId, "money", t.money,
                "createTime", t.isyop == 1 ? t.createTime : t.createTime * 1000, "receiptTime", String.valueOf(now)));
        return Reply.ok(json("id", t.id, "money", t.money, "time", millis ? now : now / 1000));
    }
}
