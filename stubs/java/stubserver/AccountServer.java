// Stand-in for the SDK's account and payment backend: an in-memory HTTP server answering the paths of Api.java.
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Local replacement for the account/payment server: guest, email and social accounts, email codes and
 * Google Play orders, kept in plain maps. Every answer is HTTP 200 with {code, msg, data}.
 */
public class AccountServer {
    private static final String[] SOCIAL = {null, "facebook", "google"};

    private static class Account {
        String userid, email, password;
        final String[] social = new String[3];
    }

    private static class Order {
        Account user;
        String productId, amount, currency, extData, gOrderId, token;
        boolean consumed;
    }

    private static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, Account> devices = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, String> codeKeys = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();

    public AccountServer(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    /** The port it listens on (a free one when constructed with 0). */
    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Clears all accounts, sessions, codes and orders. */
    public synchronized void reset() {
        accounts.clear();
        for (Map<?, ?> m : List.of(sessions, devices, codes, lastCodes, codeKeys, orders)) m.clear();
    }

    /** The last code "mailed" for that email and type, or null. */
    public synchronized String lastCode(String email, int type) {
        return lastCodes.get(email + "|" + type);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
        new AccountServer(port).start();
        System.out.println("AccountServer listening on http://127.0.0.1:" + port);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        // Values come in the query (GET) or a form body (POST).
        String raw = ex.getRequestURI().getRawQuery();
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : new String[]{raw, form}) {
            if (part == null || part.isEmpty()) continue;
            for (String pair : part.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        JSONObject body;
        try {
            body = obj("code", 0, "msg", "ok", "data", dispatch(ex.getRequestURI().getPath(), q));
        } catch (Fail f) {
            body = obj("code", f.code, "msg", f.getMessage(), "data", new JSONObject());
        }
        byte[] bytes = body.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JSONObject dispatch(String path, Map<String, String> q) {
        switch (path) {
            case "/system/config":
                return obj("contract_url", "http://127.0.0.1/contract.html", "is_google_login_open", true);
            case "/user/login/newUser":
                return login(newAccount(), true);
            case "/user/login":
                return userJson(session(q), q.get("session_id"), false);
            case "/user/login/getUser": {
                String device = need(q, "device_id");
                Account a = devices.get(device);
                if (a != null) return login(a, false);
                devices.put(device, a = newAccount());
                return login(a, true);
            }
            case "/user/login/getMailUser": {
                Account a = byEmail(need(q, "email"));
                if (a == null) throw new Fail(-100, "email not registered");
                if (!a.password.equals(need(q, "password"))) throw new Fail(-103, "wrong password");
                return login(a, false);
            }
            case "/user/login/getSocialId": {
                Account a = bySocial(socialType(q), need(q, "pass"));
                if (a == null) throw new Fail(-106, "social account not bound");
                return login(a, false);
            }
            case "/system/email/checkMail":
                return obj("result", byEmail(email(q)) != null);
            case "/system/email/sendCode": {
                String key = email(q) + "|" + need(q, "type");
                String code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(key, code);
                lastCodes.put(key, code);
                System.out.println("[mail] to " + q.get("email") + ": your code (type " + q.get("type") + ") is " + code);
                return new JSONObject();
            }
            case "/system/email/checkCode": {
                String key = need(q, "email") + "|" + need(q, "type");
                if (!need(q, "code").equals(codes.get(key))) throw new Fail(-100, "wrong code");
                codes.remove(key);
                String codeKey = id();
                codeKeys.put(codeKey, key);
                return obj("email_code_key", codeKey);
            }
            case "/user/account/getBindInfo": {
                Account a = session(q);
                return obj("email", a.email, "facebook", a.social[1], "google", a.social[2]);
            }
            case "/user/account/bind": {
                Account a = session(q);
                int type = socialType(q);
                String pass = need(q, "pass");
                Account owner = bySocial(type, pass);
                if (owner != null && owner != a) throw new Fail(-108, "account bound to another user");
                if (a.social[type] != null) throw new Fail(-109, "this account already has " + SOCIAL[type]);
                a.social[type] = pass;
                return new JSONObject();
            }
            case "/user/account/bindMail": {
                Account a = session(q);
                String email = email(q);
                String codeKey = checkKey(q, email, 1);
                Account owner = byEmail(email);
                if (owner != null && owner != a) throw new Fail(-108, "email bound to another user");
                if (a.email != null) throw new Fail(-109, "this account already has an email");
                codeKeys.remove(codeKey);
                a.email = email;
                a.password = need(q, "password");
                return new JSONObject();
            }
            case "/user/account/udpPassword": {
                Account a = session(q);
                if (a.email == null || !a.email.equals(need(q, "email"))) throw new Fail(-100, "email does not match");
                if (!a.password.equals(need(q, "password"))) throw new Fail(-103, "wrong password");
                a.password = need(q, "new_password");
                return new JSONObject();
            }
            case "/user/account/resetPassword": {
                String email = email(q);
                String codeKey = checkKey(q, email, 2);
                Account a = byEmail(email);
                if (a == null) throw new Fail(-100, "email not registered");
                codeKeys.remove(codeKey);
                a.password = need(q, "password");
                return new JSONObject();
            }
            case "/pay/trade/orderId": {
                Order o = new Order();
                o.user = session(q);
                o.productId = need(q, "product_id");
                o.amount = q.get("amount");
                o.currency = q.get("currency");
                o.extData = q.get("ext_data");
                String id = "GS" + (100001 + orders.size());
                orders.put(id, o);
                return obj("order_id", id);
            }
            case "/pay/trade/verifyGoogle": {
                Order o = orders.get(q.get("order_id"));
                String token = q.get("order_token");
                if (o == null || o.user != sessions.get(q.get("session_id")) || !o.productId.equals(q.get("product_id"))
                        || token == null || token.isEmpty()) throw new Fail(-113, "order not verified");
                o.gOrderId = q.get("g_order_id");
                o.token = token;
                return obj("result", 1, "environment", 0, "ext_data", o.extData, "msg", "ok");
            }
            case "/pay/trade/consumeGoogle": {
                Account a = sessions.get(q.get("session_id"));
                for (Order o : orders.values()) {
                    if (o.user == a && !o.consumed && o.token != null && o.token.equals(q.get("order_token"))
                            && o.productId.equals(q.get("product_id"))) {
                        o.consumed = true;
                        return new JSONObject();
                    }
                }
                throw new Fail(-113, "no verified order");
            }
            default:
                throw new Fail(-100, "unknown path " + path);
        }
    }

    private Account newAccount() {
        Account a = new Account();
        a.userid = String.valueOf(100001 + accounts.size());
        accounts.add(a);
        return a;
    }

    private JSONObject login(Account a, boolean isNew) {
        String sid = id();
        sessions.put(sid, a);
        return userJson(a, sid, isNew);
    }

    private JSONObject userJson(Account a, String sid, boolean isNew) {
        List<String> bindings = new ArrayList<>();
        if (a.email != null) bindings.add("email");
        for (int t = 1; t <= 2; t++) if (a.social[t] != null) bindings.add(SOCIAL[t]);
        return obj("session_id", sid, "token", id(), "userid", a.userid, "bindings", bindings, "is_new", isNew);
    }

    private Account session(Map<String, String> q) {
        Account a = sessions.get(q.get("session_id"));
        if (a == null) throw new Fail(-105, "not logged in");
        return a;
    }

    private Account byEmail(String email) {
        for (Account a : accounts) if (email.equals(a.email)) return a;
        return null;
    }

    private Account bySocial(int type, String pass) {
        for (Account a : accounts) if (pass.equals(a.social[type])) return a;
        return null;
    }

    /** Checks that the email_code_key was issued for that email and type; the caller removes it on success. */
    private String checkKey(Map<String, String> q, String email, int type) {
        String codeKey = need(q, "email_code_key");
        if (!(email + "|" + type).equals(codeKeys.get(codeKey))) throw new Fail(-100, "invalid or expired email code key");
        return codeKey;
    }

    private int socialType(Map<String, String> q) {
        String type = need(q, "type");
        if (!type.matches("[12]")) throw new Fail(-100, "unknown social type " + type);
        return Integer.parseInt(type);
    }

    private String email(Map<String, String> q) {
        String email = need(q, "email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(-104, "malformed email");
        return email;
    }

    private static String need(Map<String, String> q, String name) {
        String v = q.get(name);
        if (v == null || v.isEmpty()) throw new Fail(-100, "missing parameter " + name);
        return v;
    }

    private static String id() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }
}
