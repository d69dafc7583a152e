// Stand-in for the app's server (chat server and wallet server): a small working replacement on the
// JDK's com.sun.net.httpserver, started in-process by tests and the start command on 127.0.0.1.
// State lives in memory, freshly loaded from localserver/seed.json on every start.
package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalServer {
    public static final int TOKEN_INVALID = 1030101;

    /** One endpoint: computes the answer from the signed-in account, the request params and the state. */
    public interface Handler {
        Reply handle(Account account, Map<String, String> params);
    }

    /** An answer: the JSON envelope {resultCode, resultMsg, data}, or a raw body (PNG, text, a bare bean). */
    public static final class Reply {
        final int resultCode;
        final String resultMsg;
        final Object data;
        final byte[] raw;
        final String contentType;
        final int status;

        private Reply(int resultCode, String resultMsg, Object data, byte[] raw, String contentType, int status) {
            this.resultCode = resultCode;
            this.resultMsg = resultMsg;
            this.data = data;
            this.raw = raw;
            this.contentType = contentType;
            this.status = status;
        }

        public static Reply ok(Object data) { return new Reply(1, "OK", data, null, null, 200); }
        public static Reply ok() { return ok(null); }
        public static Reply fail(String msg) { return fail(0, msg); }
        public static Reply fail(int code, String msg) { return new Reply(code, msg, null, null, null, 200); }
        public static Reply png(byte[] bytes) { return new Reply(1, null, null, bytes, "image/png", 200); }
        /** The wallet server's answer: the bean's JSON itself, no envelope. */
        public static Reply bean(Object bean) {
            return new Reply(1, null, null, JSON.toJSONString(bean).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8", 200);
        }
        public static Reply text(String text) {
            return new Reply(1, null, null, text.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8", 200);
        }
        /** A wallet-server refusal: HTTP 400 with the envelope as body, so Retrofit callers get an error. */
        public static Reply error(String msg) { return new Reply(0, msg, null, null, null, 400); }
    }

    /** The seed file as parsed, so the endpoint classes can read their own sections. */
    final JSONObject seed;
    final Map<String, Account> accounts = new LinkedHashMap<>();   // by userId
    final Map<String, String> captchas = new HashMap<>();          // telephone -> image code
    final Map<String, String> smsCodes = new HashMap<>();          // telephone -> SMS code
    final Random random = new SecureRandom();
    /** Payment tokens handed to the wallet SDK: what paying each one does, by token. */
    final Map<String, Handler> payments = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final java.util.Set<String> openPaths = new java.util.HashSet<>();
    private final HttpServer http;
    /** The address of the request being served (read by the public-IP echo). */
    InetSocketAddress caller;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private LocalServer(int port) throws IOException {
        try (InputStream in = LocalServer.class.getResourceAsStream("/localserver/seed.json")) {
            if (in == null) throw new IOException("localserver/seed.json not on the class path");
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        for (Account a : JSON.parseArray(seed.getString("accounts"), Account.class)) accounts.put(a.userId, a);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
    }

    /** Binds 127.0.0.1 on the port of baseUrl (e.g. "http://127.0.0.1:8092") with a fresh state. */
    public static LocalServer start(String baseUrl) {
        int port = URI.create(baseUrl).getPort();
        try {
            LocalServer server = new LocalServer(port < 0 ? 80 : port);
            PhoneEndpoints.register(server);
            WalletState wallets = new WalletState(server);
            WalletEndpoints.register(server, wallets);
            BillEndpoints.register(server, wallets);
            TransferEndpoints.register(server, wallets);
            WalletApiEndpoints.register(server, wallets);
            NoticeEndpoints.register(server, wallets);
            server.routeOpen("/sdk/evoke", (none, p) -> {
                Handler payment = server.payments.get(p.get("token"));
                if (payment == null) return Reply.fail("Unknown payment token");
                Reply reply = payment.handle(null, p);
                if (reply.resultCode == 1) server.payments.remove(p.get("token"));
                return reply;
            });
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Local server cannot start on " + baseUrl, e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Registers (or replaces) the handler of a path such as "/sendAuthCodeUrl". */
    public synchronized void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A path answered without an access_token (the wallet SDK's own calls); the account is null. */
    public synchronized void routeOpen(String path, Handler handler) {
        routes.put(path, handler);
        openPaths.add(path);
    }

    /** A new token for the wallet SDK; /sdk/evoke with it runs the payment (with a null account) until one succeeds. */
    String paymentToken(Handler payment) {
        String token = "pay-" + digits(12);
        payments.put(token, payment);
        return token;
    }

    public synchronized Account account(String userId) {
        return accounts.get(userId);
    }

    /** The image code last issued for a telephone (area code + number), null if none. */
    public synchronized String captcha(String telephone) {
        return captchas.get(telephone);
    }

    /** The SMS code last sent to a telephone (area code + number), null if none. */
    public synchronized String smsCode(String telephone) {
        return smsCodes.get(telephone);
    }

    Account accountByToken(String token) {
        if (token == null) return null;
        for (Account a : accounts.values()) if (token.equals(a.accessToken)) return a;
        return null;
    }

    Account accountByTelephone(String telephone) {
        for (Account a : accounts.values()) if (telephone.equals(a.telephone)) return a;
        return null;
    }

    /** A random code of the given number of digits. */
    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append((char) ('0' + random.nextInt(10)));
        return sb.toString();
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            Reply reply;
            synchronized (this) {
                Handler handler = routes.get(ex.getRequestURI().getPath());
                if (handler == null) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                Map<String, String> params = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), params);
                parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
                caller = ex.getRemoteAddress();
                Account account = accountByToken(params.get("access_token"));
                try {
                    reply = openPaths.contains(ex.getRequestURI().getPath()) ? handler.handle(null, params)
                            : account == null ? Reply.fail(TOKEN_INVALID, "Access token is invalid")
                            : handler.handle(account, params);
                } catch (RuntimeException e) {
                    ex.sendResponseHeaders(500, -1);
                    return;
                }
            }
            byte[] body;
            if (reply.raw != null) {
                body = reply.raw;
                ex.getResponseHeaders().set("Content-Type", reply.contentType);
            } else {
                JSONObject json = new JSONObject(true);
                json.put("resultCode", reply.resultCode);
                json.put("resultMsg", reply.resultMsg);
                json.put("data", reply.data);
                body = JSON.toJSONString(json, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            ex.sendResponseHeaders(reply.status, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
