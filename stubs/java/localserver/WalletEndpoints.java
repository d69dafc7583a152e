// Stand-in for the app's server: a small working replacement (started in-process by tests and the
// start command). The chat server's wallet endpoints: wallet and password status, open wallet, pay
// password, balance, safety and card-list tokens, rooms, recharge and withdrawal (each sends a notice
// when it completes).
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import localserver.LocalServer.Reply;

import java.math.BigDecimal;
import java.util.Map;

import static localserver.WalletState.json;

final class WalletEndpoints {
    private WalletEndpoints() {}

    static void register(LocalServer s, WalletState w) {
        s.route("/walletStatusUrl", (a, p) -> Reply.ok(json("setUpPasswrod", String.valueOf(a.payPassword != null),
                "walletStatus", a.walletStatus, "walletId", a.walletId, "idCardRzStatus", a.idCardRzStatus)));

        s.route("/realAuthUrl", (a, p) -> Reply.ok(json("isPayPassword", a.payPassword != null ? 1 : 0,
                "isYunPayPassword", a.isYunPayPassword, "idCardRzStatus", a.idCardRzStatus, "realName", a.realName)));

        s.route("/walletSafetyAuthUrl", (a, p) -> accessToken(w, a, p, "ACCESS_SAFETY"));
        s.route("/bankCardListUrl", (a, p) -> accessToken(w, a, p, "ACCESS_CARDlIST"));

        s.route("/walletOpenUrl", (a, p) -> {
            String name = trim(p.get("name")), idCardNo = trim(p.get("idCardNo")).toUpperCase();
            if (name.isEmpty()) return Reply.fail("Name is empty");
            if (idCardNo.isEmpty()) return Reply.fail("ID card number is empty");
            if (!idCardNo.matches("\\d{17}[\\dX]")) return Reply.fail("ID card number must be 17 digits and a digit or X");
            if ("1".equals(a.walletStatus)) return Reply.fail("Wallet already opened");
            long last = 10000000000000000L;
            for (Account other : s.accounts.values()) if (other.walletId != null) last = Math.max(last, Long.parseLong(other.walletId));
            a.walletId = String.valueOf(last + 1);
            a.walletStatus = "1";
            a.merchantId = w.merchants.keySet().iterator().next();
            a.realName = name;
            a.idCardNo = idCardNo;
            a.idCardRzStatus = "1";
            return Reply.ok(json("walletId", a.walletId, "walletStatus", a.walletStatus, "name", name));
        });

        s.route("/balanceUrl", (a, p) -> Reply.ok(json("balance", a.balance)));

        s.route("/payPasswordUrl", (a, p) -> {
            String password = trim(p.get("payPassword"));
            if (!password.matches("\\d{6}")) return Reply.fail("Pay password must be 6 digits");
            a.payPassword = password;
            return Reply.ok();
        });

        s.route("/roomListUrl", (a, p) -> {
            JSONArray mine = new JSONArray();
            for (Object o : s.seed.getJSONArray("rooms")) {
                if (((JSONObject) o).getJSONArray("members").contains(a.userId)) mine.add(o);
            }
            int size = Math.max(1, number(p.get("pageSize"), 20)), from = number(p.get("pageIndex"), 0) * size;
            return Reply.ok(mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size())));
        });

        s.route("/walletRechargeUrl", (a, p) -> {
            Reply refused = WalletState.walletRefused(a, p);
            if (refused != null) return refused;
            BigDecimal amount = WalletState.yuan(p.get("amount"));
            if (amount == null) return Reply.fail("Amount must be a positive number of yuan");
            WalletState.Order o = w.order("RECHARGE", a, amount, "PROCESS", null);
            String token = w.payToken(a, () -> {
                w.credit(a, amount, "RECHARGE", "Recharge", o.requestId, o.serialNumber);
                o.status = WalletState.SUCCESS;
                long now = System.currentTimeMillis();
                w.notice(a.userId, 78, now, json("money", WalletState.text(amount), "type", "Bank card", "status", "Success", "createTime", now));
                return Reply.ok();
            });
            return Reply.ok(json("requestId", o.requestId, "walletId", a.walletId, "token", token));
        });

        s.route("/walletRechargeQueryUrl", (a, p) -> {
            WalletState.Order o = w.order(p.get("requestId"), "RECHARGE");
            if (o == null || o.wallet != a) return Reply.fail("Recharge not found");
            JSONArray page = new JSONArray();
            page.add(json("requestId", o.requestId, "orderStatus", o.status, "amount", WalletState.text(o.amount)));
            return Reply.ok(json("pageCount", 1, "pageData", page));
        });

        s.route("/withdrawUrl", (a, p) -> {
            Reply refused = WalletState.walletRefused(a, p);
            if (refused != null) return refused;
            BigDecimal amount = WalletState.yuan(p.get("amount"));
            if (amount == null) return Reply.fail("Amount must be a positive number of yuan");
            if (a.balance.compareTo(amount) < 0) return Reply.fail("Balance is not enough");
            WalletState.Order o = w.order("WITHHOLDING", a, amount, "INIT", null);
            String token = w.payToken(a, () -> {
                if (a.balance.compareTo(amount) < 0) {
                    o.status = "FAIL";
                    return Reply.fail("Balance is not enough");
                }
                w.debit(a, amount, "WITHHOLDING", "Withdrawal", o.requestId, o.serialNumber);
                o.status = WalletState.SUCCESS;
                long now = System.currentTimeMillis();
                w.notice(a.userId, 79, now, json("money", WalletState.text(amount), "status", "Success", "createTime", now,
                        "withdrawAccount", json("type", "Bank card")));
                return Reply.ok();
            });
            return Reply.ok(json("requestId", o.requestId, "walletId", a.walletId, "token", token));
        });

        s.route("/withdrawQueryUrl", (a, p) -> {
            WalletState.Order o = w.order(p.get("requestId"), "WITHHOLDING");
            if (o == null || o.wallet != a) return Reply.fail("Withdrawal not found");
            return Reply.ok(json("requestId", o.requestId, "orderStatus", o.status, "amount", WalletState.text(o.amount)));
        });
    }

    /** A token that lets the wallet SDK open its safety or card-list screen for the account's wallet. */
    private static Reply accessToken(WalletState w, Account a, Map<String, String> p, String businessType) {
        Reply refused = WalletState.walletRefused(a, p);
        if (refused != null) return refused;
        if (!businessType.equals(p.get("businessType"))) return Reply.fail("Unknown business type");
        return Reply.ok(json("walletId", a.walletId, "token", w.payToken(a, Reply::ok)));
    }

    static String trim(String v) {
        return v == null ? "" : v.trim();
    }

    static int number(String v, int otherwise) {
        try {
            return Math.max(0, Integer.parseInt(trim(v)));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
