// Stand-in for the app's server: a small working replacement (started in-process by tests and the
// start command). The wallet side's shared state and money helpers: merchants, orders, transfers,
// red packets, the bill records every money move writes and the payment notices of system account
// "1100", seeded from localserver/seed.json.
package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sk.weichat.util.Base64Util;

import app.wallet.databinding.MessageKeyUtil;
import localserver.LocalServer.Reply;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class WalletState {
    static final String SUCCESS = "SUCCESS";
    private static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

    /** One bill record, in the fields of the app's WalletBill.Transaction. */
    public static final class Bill {
        public String createDateTimeText, createDateTime, completeDateTime, amountYuan, balanceYuan, requestId,
                serialNumber, paymentTypeText, tradeType, direction, productInfo, redPacketCount,
                status = SUCCESS, orderStatus = SUCCESS;
        LocalDateTime time;
        BigDecimal amount;
    }

    public static final class Merchant {
        public String merchantId, name;
        public BigDecimal balance = BigDecimal.ZERO;
    }

    /**
     * A transfer to a friend, in the fields of the app's Transfer; times in seconds, but createTime
     * and receiptTime in milliseconds for a cloud-wallet transfer (isyop 1), as the app reads them.
     */
    public static final class Transfer {
        public String id, userId, toUserId, money, remark, status, receiptTime, tradeNo, serialNumber;
        public long createTime, outTime;
        /** 1 when paid through the wallet SDK. */
        public int isyop;
        String requestId, orderStatus;
        BigDecimal amount;
    }

    public static final class RedPacket {
        public String id, userId, toUserId, type, money, count, greetings, requestId, orderStatus;
        public long createTime;
        BigDecimal amount;
    }

    /** A recharge, withdrawal, order payment, refund, wallet transfer or wallet red packet. */
    static final class Order {
        String kind, requestId, serialNumber, status, productInfo;
        Account wallet, target;
        Merchant merchant;
        BigDecimal amount, refunded = BigDecimal.ZERO;
    }

    final LocalServer server;
    final Map<String, Merchant> merchants = new LinkedHashMap<>();
    final Map<String, List<Bill>> bills = new HashMap<>();       // by userId, oldest first
    final Map<String, Transfer> transfers = new LinkedHashMap<>(); // by id
    final Map<String, RedPacket> packets = new LinkedHashMap<>();  // by id
    final Map<String, Order> orders = new LinkedHashMap<>();       // by requestId
    final Map<String, List<JSONObject>> notices = new HashMap<>(); // by userId, oldest first

    WalletState(LocalServer server) {
        this.server = server;
        for (Merchant m : JSON.parseArray(server.seed.getString("merchants"), Merchant.class)) merchants.put(m.merchantId, m);
        seedBills();
    }

    /**
     * Seed bills name a month back from now, a day and a time (none later than now); balances run
     * back from each account's balance.
     */
    private void seedBills() {
        LocalDateTime now = LocalDateTime.now().withNano(0);
        LocalDate today = now.toLocalDate();
        for (Object o : server.seed.getJSONArray("bills")) {
            JSONObject b = (JSONObject) o;
            LocalDate month = today.minusMonths(b.getIntValue("monthsAgo"));
            int last = b.getIntValue("monthsAgo") == 0 ? today.getDayOfMonth() : month.lengthOfMonth();
            LocalDateTime time = month.withDayOfMonth(Math.min(b.getIntValue("day"), last)).atTime(LocalTime.parse(b.getString("time")));
            if (time.isAfter(now)) time = now;
            bill(server.accounts.get(b.getString("userId")), time, b.getString("tradeType"), b.getString("direction"),
                    new BigDecimal(b.getString("amount")), b.getString("text"), server.digits(13), serial());
        }
        for (Map.Entry<String, List<Bill>> e : bills.entrySet()) {
            List<Bill> list = e.getValue();
            list.sort(Comparator.comparing(b -> b.time));
            BigDecimal running = server.accounts.get(e.getKey()).balance;
            for (int i = list.size() - 1; i >= 0; i--) {
                Bill b = list.get(i);
                b.balanceYuan = text(running);
                running = "INCREASE".equals(b.direction) ? running.subtract(b.amount) : running.add(b.amount);
            }
        }
    }

    Bill bill(Account a, LocalDateTime time, String tradeType, String direction, BigDecimal amount, String text,
              String requestId, String serialNumber) {
        Bill b = new Bill();
        b.time = time;
        b.amount = amount;
        b.createDateTimeText = time.format(MINUTES);
        b.createDateTime = time.format(SECONDS);
        b.completeDateTime = time.format(SECONDS);
        b.amountYuan = text(amount);
        b.balanceYuan = text(a.balance);
        b.requestId = requestId;
        b.serialNumber = serialNumber;
        b.paymentTypeText = text;
        b.tradeType = tradeType;
        b.direction = direction;
        bills.computeIfAbsent(a.userId, k -> new ArrayList<>()).add(b);
        return b;
    }

    Bill credit(Account a, BigDecimal amount, String tradeType, String text, String requestId, String serialNumber) {
        a.balance = a.balance.add(amount);
        return bill(a, LocalDateTime.now(), tradeType, "INCREASE", amount, text, requestId, serialNumber);
    }

    Bill debit(Account a, BigDecimal amount, String tradeType, String text, String requestId, String serialNumber) {
        a.balance = a.balance.subtract(amount);
        return bill(a, LocalDateTime.now(), tradeType, "DECREASE", amount, text, requestId, serialNumber);
    }

    /**
     * A notice {packetId, type, timeSend, content} to the account, added after its others: the time
     * sent is made later than theirs, and the content JSON is encrypted with the key MessageKeyUtil
     * gives for the packet id (AES/ECB/PKCS5Padding, Base64), as the protocol does.
     */
    void notice(String userId, int type, long timeSend, JSONObject content) {
        List<JSONObject> list = notices.computeIfAbsent(userId, k -> new ArrayList<>());
        if (!list.isEmpty()) timeSend = Math.max(timeSend, list.get(list.size() - 1).getLongValue("timeSend") + 1);
        String packetId = UUID.randomUUID().toString().replace("-", "");
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64Util.decodeBase64(MessageKeyUtil.getKey(packetId)), "AES"));
            byte[] encrypted = cipher.doFinal(content.toJSONString().getBytes(StandardCharsets.UTF_8));
            list.add(json("packetId", packetId, "type", type, "timeSend", timeSend, "content", Base64Util.encodeBase64(encrypted)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An opened wallet by its id, null if none. */
    Account wallet(String walletId) {
        if (walletId == null) return null;
        for (Account a : server.accounts.values()) if (walletId.equals(a.walletId) && "1".equals(a.walletStatus)) return a;
        return null;
    }

    Order order(String kind, Account wallet, BigDecimal amount, String status, String requestId) {
        Order o = new Order();
        o.kind = kind;
        o.wallet = wallet;
        o.amount = amount;
        o.status = status;
        o.requestId = requestId == null ? requestId() : requestId;
        o.serialNumber = serial();
        orders.put(o.requestId, o);
        return o;
    }

    /** The order of one of the kinds with that request id, null if none. */
    Order order(String requestId, String... kinds) {
        Order o = requestId == null ? null : orders.get(requestId);
        if (o != null) for (String kind : kinds) if (kind.equals(o.kind)) return o;
        return null;
    }

    /** A token for the wallet SDK; /sdk/evoke pays it only for the same wallet and merchant. */
    String payToken(Account wallet, Supplier<Reply> pay) {
        return server.paymentToken((none, p) -> !wallet.walletId.equals(p.get("walletId"))
                || !wallet.merchantId.equals(p.get("merchantId")) ? Reply.fail("Payment is for another wallet") : pay.get());
    }

    /** A refusal when the account's wallet is not opened or the request names another wallet; else null. */
    static Reply walletRefused(Account a, Map<String, String> p) {
        if (!"1".equals(a.walletStatus)) return Reply.fail("Wallet not opened");
        String walletId = p.get("walletId");
        if (walletId != null && !walletId.isEmpty() && !walletId.equals(a.walletId)) return Reply.fail("Not your wallet");
        return null;
    }

    /**
     * A refusal when the account has no pay password, the request's payPassword differs or its
     * secret is not the MD5 hex of checkCode + payPassword + time (as the app's PayHelper signs); else null.
     */
    static Reply passwordRefused(Account a, Map<String, String> p, String checkCode) {
        if (a.payPassword == null) return Reply.fail("Pay password not set");
        if (!a.payPassword.equals(p.get("payPassword"))) return Reply.fail("Wrong pay password");
        if (!md5(checkCode + p.get("payPassword") + p.get("time")).equals(p.get("secret"))) return Reply.fail("Wrong signature");
        return null;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    String requestId() {
        return System.currentTimeMillis() + server.digits(4);
    }

    String serial() {
        return server.digits(20);
    }

    /** A positive amount of yuan with at most two decimals, else null. */
    static BigDecimal yuan(String text) {
        try {
            BigDecimal v = new BigDecimal(text.trim());
            return v.signum() > 0 && v.stripTrailingZeros().scale() <= 2 ? v.setScale(2) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A positive whole number of fen, as yuan; else null. */
    static BigDecimal fen(String text) {
        try {
            long v = Long.parseLong(text.trim());
            return v > 0 ? BigDecimal.valueOf(v, 2) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String text(BigDecimal yuan) {
        return yuan.setScale(2).toPlainString();
    }

    static String fenText(BigDecimal yuan) {
        return yuan.multiply(HUNDRED).setScale(0).toPlainString();
    }

    /** A JSON object of the given keys and values, in that order. */
    static JSONObject json(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return o;
    }
}
