// Stand-in for the wallet server: a small working replacement (started in-process by tests and the
// start command). The wallet SDK screens' WalletApi calls, "/wallet/<method>" with form fields and no
// access token: the wallet is found by walletId and merchantId, amounts are fen, and the answer is
// the bean's JSON itself (a refusal is HTTP 400). Also the public-IP echo "/wallet/ip".
package localserver;

import localserver.LocalServer.Reply;

import java.math.BigDecimal;
import java.util.Map;

import static localserver.WalletState.json;

final class WalletApiEndpoints {
    private WalletApiEndpoints() {}

    static void register(LocalServer s, WalletState w) {
        // Answers with the address the request came from, so a caller on the same machine or
        // network gets a local address rather than the public one a real IP-echo service reports.
        s.routeOpen("/wallet/ip", (none, p) -> Reply.text(s.caller.getAddress().getHostAddress()));

        s.routeOpen("/wallet/queryWalletInfo", (none, p) -> {
            Account a = wallet(w, p, p.get("walletId"));
            return a == null ? Reply.error("Wallet not found") : Reply.bean(json("walletId", a.walletId, "name", a.realName));
        });

        s.routeOpen("/wallet/queryBalance", (none, p) -> {
            Account a = wallet(w, p, p.get("walletId"));
            return a == null ? Reply.error("Wallet not found")
                    : Reply.bean(json("walletId", a.walletId, "amount", WalletState.fenText(a.balance)));
        });

        s.routeOpen("/wallet/getAccountInfo", (none, p) -> {
            Account a = wallet(w, p, p.get("walletId"));
            if (a == null) return Reply.error("Wallet not found");
            boolean named = "1".equals(a.idCardRzStatus), password = a.payPassword != null;
            return Reply.bean(json("firstStatus", named ? WalletState.SUCCESS : "FAIL",
                    "secondStatus", password ? WalletState.SUCCESS : "FAIL",
                    "totalText", WalletState.text(a.balance),
                    "statusText", named ? "Real name verified: " + a.realName : "Real name not verified",
                    "tipText", password ? "Pay password is set" : "Set a pay password to pay from the balance"));
        });

        s.routeOpen("/wallet/preOrder", (none, p) -> p.get("oriSerialNumber") != null ? refund(w, p)
                : preOrder(w, p, "ONLINEPAY", p.get("walletId"), p.get("amount")));
        s.routeOpen("/wallet/appPreOrder", (none, p) -> preOrder(w, p, "APP_PAY", p.get("openId"), p.get("orderAmount")));

        s.routeOpen("/wallet/queryResult", (none, p) -> {
            WalletState.Order o = w.order(p.get("requestId"), "ONLINEPAY", "APP_PAY");
            if (o == null || !o.merchant.merchantId.equals(p.get("merchantId"))) return Reply.error("Order not found");
            return Reply.bean(json("requestId", o.requestId, "serialNumber", o.serialNumber, "status", o.status,
                    "amount", WalletState.fenText(o.amount)));
        });

        s.routeOpen("/wallet/createTransferOrder", (none, p) -> {
            Account a = wallet(w, p, p.get("walletId"));
            if (a == null) return Reply.error("Wallet not found");
            Account target = w.wallet(p.get("targetWalletId"));
            if (target == null) return Reply.error("Target wallet not found");
            if (target == a) return Reply.error("Cannot transfer to the same wallet");
            BigDecimal amount = WalletState.fen(p.get("amount"));
            if (amount == null) return Reply.error("Amount must be a positive number of fen");
            WalletState.Order o = w.order("TRANSFER", a, amount, "PROCESS", p.get("requestId"));
            o.target = target;
            String token = w.payToken(a, () -> {
                if (a.balance.compareTo(amount) < 0) return Reply.fail("Balance is not enough");
                w.debit(a, amount, "TRANSFER", "Transfer to " + target.realName, o.requestId, o.serialNumber);
                w.credit(target, amount, "TRANSFER", "Transfer from " + a.realName, o.requestId, o.serialNumber);
                o.status = "SEND";
                return Reply.ok();
            });
            return Reply.bean(json("token", token, "requestId", o.requestId));
        });

        s.routeOpen("/wallet/queryTransferResult", (none, p) -> {
            WalletState.Order o = w.order(p.get("requestId"), "TRANSFER");
            if (o == null || !o.wallet.merchantId.equals(p.get("merchantId"))) return Reply.error("Transfer not found");
            return Reply.bean(json("requestId", o.requestId, "status", o.status, "amount", WalletState.fenText(o.amount)));
        });

        s.routeOpen("/wallet/createPayment", (none, p) -> {
            Account a = wallet(w, p, p.get("walletId"));
            if (a == null) return Reply.error("Wallet not found");
            String type = String.valueOf(p.get("businessType"));
            if (type.equals("ACCESS_CARDlIST") || type.equals("ACCESS_SAFETY")) {
                return Reply.bean(json("token", w.payToken(a, Reply::ok)));
            }
            if (!type.equals("REDPACKET")) return Reply.error("Unknown business type");
            BigDecimal amount = WalletState.fen(p.get("amount"));
            if (amount == null) return Reply.error("Amount must be a positive number of fen");
            int count = WalletEndpoints.number(p.get("count"), 1);
            if (count < 1) return Reply.error("Count must be at least 1");
            WalletState.Order o = w.order("REDPACKET", a, amount, "PROCESS", p.get("requestId"));
            String token = w.payToken(a, () -> {
                if (a.balance.compareTo(amount) < 0) return Reply.fail("Balance is not enough");
                w.debit(a, amount, "REDPACKET", "Red packet", o.requestId, o.serialNumber).redPacketCount = String.valueOf(count);
                o.status = WalletState.SUCCESS;
                return Reply.ok();
            });
            return Reply.bean(json("token", token, "requestId", o.requestId));
        });

        s.routeOpen("/wallet/validatePassword", (none, p) -> {
            Account a = wallet(w, p, p.get("walletId"));
            if (a == null) return Reply.error("Wallet not found");
            if (a.payPassword == null) return Reply.error("Pay password not set");
            return Reply.bean(json("token", w.payToken(a, Reply::ok)));
        });
    }

    /** The opened wallet with that id under the request's merchant, null if none. */
    private static Account wallet(WalletState w, Map<String, String> p, String walletId) {
        Account a = w.wallet(walletId);
        return a != null && a.merchantId.equals(p.get("merchantId")) ? a : null;
    }

    /** An order payment; the SDK's payment moves the money to the merchant. */
    private static Reply preOrder(WalletState w, Map<String, String> p, String kind, String walletId, String fen) {
        Account a = wallet(w, p, walletId);
        if (a == null) return Reply.error("Wallet not found");
        BigDecimal amount = WalletState.fen(fen);
        if (amount == null) return Reply.error("Amount must be a positive number of fen");
        WalletState.Order o = w.order(kind, a, amount, "PROCESS", p.get("requestId"));
        o.merchant = w.merchants.get(a.merchantId);
        o.productInfo = p.get("productInfo");
        String token = w.payToken(a, () -> {
            if (a.balance.compareTo(amount) < 0) return Reply.fail("Balance is not enough");
            w.debit(a, amount, kind, "Payment to " + o.merchant.name, o.requestId, o.serialNumber).productInfo = o.productInfo;
            o.merchant.balance = o.merchant.balance.add(amount);
            o.status = WalletState.SUCCESS;
            return Reply.ok();
        });
        return Reply.bean(json("token", token, "requestId", o.requestId, "serialNumber", o.serialNumber));
    }

    /** A refund of a paid order, found by its serial number: done at once, back to the payer. */
    private static Reply refund(WalletState w, Map<String, String> p) {
        WalletState.Order ori = null;
        for (WalletState.Order o : w.orders.values()) {
            if (o.serialNumber.equals(p.get("oriSerialNumber")) && o.merchant != null
                    && o.merchant.merchantId.equals(p.get("merchantId"))) ori = o;
        }
        if (ori == null) return Reply.error("Order not found");
        if (!WalletState.SUCCESS.equals(ori.status)) return Reply.error("Order is not paid");
        BigDecimal amount = WalletState.fen(p.get("amount"));
        if (amount == null) return Reply.error("Amount must be a positive number of fen");
        if (ori.refunded.add(amount).compareTo(ori.amount) > 0) return Reply.error("Refund exceeds the paid amount");
        if (ori.merchant.balance.compareTo(amount) < 0) return Reply.error("Merchant balance is not enough");
        WalletState.Order r = w.order("REFUND", ori.wallet, amount, WalletState.SUCCESS, p.get("requestId"));
        ori.merchant.balance = ori.merchant.balance.subtract(amount);
        ori.refunded = ori.refunded.add(amount);
        w.credit(ori.wallet, amount, "REFUND", "Refund from " + ori.merchant.name, r.requestId, r.serialNumber);
        return Reply.bean(json("requestId", r.requestId, "serialNumber", r.serialNumber, "status", r.status,
                "amount", WalletState.fenText(amount)));
    }
}
