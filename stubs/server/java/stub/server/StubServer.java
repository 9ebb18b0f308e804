// Part of the stand-in for the app's API server (stubs/): the HTTP server itself. It binds
// 127.0.0.1, routes /index.php/webapi/... and /webapi/... to the handlers, parses query strings,
// JSON, form and multipart bodies, wraps answers in {"code","msg","data"}, checks the token
// header, serves /files/NAME and offers the stand-in's own /admin/... routes.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    /** A failure answered as {"code": code, "msg": message, "data": {}}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(String msg) { this(0, msg); }
        Fail(int code, String msg) { super(msg, null, false, false); this.code = code; }
    }

    /** An uploaded multipart part. */
    static final class Part {
        String name, filename, type;
        byte[] bytes;
    }

    /** One request: merged parameters (query, then body), uploaded parts, the caller. */
    static final class Req {
        final JsonObject p = new JsonObject();
        final Map<String, Part> parts = new LinkedHashMap<>();
        Store.User user;
        String token = "", msg = "ok";

        String s(String k) {
            JsonElement e = p.get(k);
            if (e == null || e.isJsonNull()) return "";
            return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        boolean has(String k) { return !s(k).isEmpty(); }

        double d(String k, double def) {
            if (!has(k)) return def;
            try {
                double v = Double.parseDouble(s(k));
                if (Double.isNaN(v) || Double.isInfinite(v)) throw new NumberFormatException();
                return v;
            } catch (NumberFormatException e) {
                throw new Fail("参数 " + k + " 格式不正确");
            }
        }

        int i(String k, int def) { return (int) d(k, def); }

        boolean b(String k) { String v = s(k); return v.equals("true") || v.equals("1"); }

        int page() { return Math.max(1, i("page", 1)); }

        int limit() { return Math.min(100, Math.max(1, i("limit", 20))); }

        /** Epoch ms from an epoch-seconds parameter (epoch ms is accepted too); def when absent. */
        long when(String k, long def) {
            if (!has(k)) return def;
            long v = (long) d(k, 0);
            return v > 100000000000L ? v : v * 1000;
        }
    }

    interface Handler { Object handle(Req r); }

    private static final class Route {
        final boolean open;
        final Handler h;
        Route(boolean open, Handler h) { this.open = open; this.h = h; }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> api = new HashMap<>();
    private final Map<String, Handler> admin = new HashMap<>();
    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool;

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        store.host = "http://127.0.0.1:" + http.getAddress().getPort();
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        routes(new Accounts(store), new Rides(store), new Shop(store));
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free port) with the seed data. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port, new Store(Store.loadSeed()));
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot start: " + e, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** The base URL the app uses, e.g. http://127.0.0.1:8080/index.php/ */
    public String baseUrl() { return store.host + "/index.php/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(Integer.getInteger("stub.port", 8080));
        System.out.println("stub server: " + s.baseUrl());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            s.stop();
        }
    }

    private void routes(Accounts a, Rides r, Shop s) {
        on(true, "user/register", a::register);
        on(true, "user/login", a::login);
        on(false, "user/reRegister", a::reRegister);
        on(false, "user/inviteLogin", a::inviteLogin);
        on(false, "user/userInfo", a::userInfo);
        on(false, "user/cancel", a::cancel);
        on(false, "account/profile", a::profile);
        on(true, "sms/send", a::smsSend);
        on(true, "account/retrievePassword", a::retrievePassword);
        on(false, "ajax/upload", a::upload);
        on(true, "company/list", a::companies);
        on(true, "common/privacyPolicy", a::privacyPolicy);
        on(true, "common/service", a::service);
        on(true, "common/version", a::version);
        on(true, "common/bannerList", a::banners);
        on(true, "common/appLaunchPage", q -> store.url(Store.str(store.seed, "launch_image")));
        on(true, "common/bikeImg", q -> store.url(Store.str(store.seed, "bike_image")));
        on(true, "common/activityRules", q -> Store.str(store.seed, "activity_rules"));
        on(true, "common/clockInRule", q -> Store.str(store.seed, "clock_in_rule"));
        on(true, "common/monthRideMaxScore", q -> Store.plain(store.num(store.seed, "month_ride_max_score", 0)));
        on(true, "common/rideTarget", r::target);
        on(true, "common/rideSpeed", r::speed);
        on(false, "message/getNewMessage", a::messages);
        on(false, "message/getUnreadCount", a::unread);
        on(false, "message/readAll", a::readAll);
        on(false, "feedbacks/submit", a::feedback);
        on(false, "feedbacks/getList", a::feedbacks);
        on(false, "ride/check", r::check);
        on(false, "ride/start", r::start);
        on(false, "ride/report", r::report);
        on(false, "ride/end", r::end);
        on(false, "ride/endv2", r::endV2);
        on(false, "ride/list", r::list);
        on(false, "ride/statistics", r::statistics);
        on(false, "ride/validCount", r::validCount);
        on(false, "ride/dayValidRide", r::dayValidRide);
        on(false, "rideStatistics/current", r::current);
        on(false, "rideStatistics/ranking", r::ranking);
        on(false, "blindBox/list", s::list);
        on(false, "blindBox/detail", s::detail);
        on(false, "blindBox/draw", s::draw);
        on(false, "orders/list", s::orders);
        on(false, "account/integral", s::integral);
        admin.put("userStatus", a::adminStatus);
        admin.put("message", a::adminMessage);
        admin.put("smsCode", a::adminSms);
        admin.put("feedbackReply", a::adminReply);
        admin.put("rideReview", r::adminReview);
        admin.put("rideTime", r::adminTime);
    }

    private void on(boolean open, String path, Handler h) { api.put(path, new Route(open, h)); }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/index.php/")) path = path.substring(10);
            if (path.startsWith("/files/")) { file(ex, path.substring(7)); return; }
            Req req = new Req();
            Object data;
            int status = 200;
            synchronized (store) {
                try {
                    if (path.startsWith("/webapi/") && api.containsKey(path.substring(8))) data = call(path.substring(8), ex, req);
                    else if (path.startsWith("/admin/") && admin.containsKey(path.substring(7))) {
                        read(ex, req);
                        data = admin.get(path.substring(7)).handle(req);
                    } else {
                        status = 404;
                        throw new Fail("接口不存在: " + path);
                    }
                } catch (Fail f) {
                    send(ex, status, "application/json; charset=utf-8", json(f.code, f.getMessage(), new JsonObject()));
                    return;
                }
            }
            send(ex, 200, "application/json; charset=utf-8", json(1, req.msg, data == null ? new JsonObject() : data));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", json(0, "服务器错误: " + e, new JsonObject()));
        } finally {
            ex.close();
        }
    }

    private Object call(String path, HttpExchange ex, Req req) throws IOException {
        Route route = api.get(path);
        read(ex, req);
        String token = ex.getRequestHeaders().getFirst("token");
        Integer uid = token == null ? null : store.tokens.get(token.trim());
        if (uid != null && store.users.containsKey(uid)) {
            req.user = store.users.get(uid);
            req.token = token.trim();
        }
        boolean open = route.open || path.equals("rideStatistics/ranking") && !req.has("company_id") && !req.b("is_company");
        if (req.user == null && !open) throw new Fail(401, token == null || token.trim().isEmpty() ? "请先登录" : "登录已失效，请重新登录");
        return route.h.handle(req);
    }

    private static String json(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return GSON.toJson(m);
    }

    // ---- request parsing

    private static void read(HttpExchange ex, Req req) throws IOException {
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) form(q, req.p);
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) return;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.toLowerCase().startsWith("multipart/")) { multipart(body, type, req); return; }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            try {
                for (Map.Entry<String, JsonElement> e : GSON.fromJson(text, JsonObject.class).entrySet()) req.p.add(e.getKey(), e.getValue());
            } catch (RuntimeException e) {
                throw new Fail("请求体不是有效的 JSON");
            }
        } else form(text, req.p);
    }

    private static void form(String s, JsonObject into) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            into.add(decode(i < 0 ? kv : kv.substring(0, i)), new JsonPrimitive(i < 0 ? "" : decode(kv.substring(i + 1))));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Splits a multipart/form-data body on its boundary; file parts go to req.parts, fields to req.p. */
    private static void multipart(byte[] body, String type, Req req) {
        String boundary = null;
        for (String part : type.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
        }
        if (boundary == null) throw new Fail("multipart 缺少 boundary");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || next < 0 || headEnd > next) throw new Fail("multipart 格式不正确");
            Part p = new Part();
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String low = line.toLowerCase();
                if (low.startsWith("content-type:")) p.type = line.substring(13).trim();
                if (low.startsWith("content-disposition:")) {
                    p.name = attr(line, "name");
                    p.filename = attr(line, "filename");
                }
            }
            p.bytes = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
            if (p.filename != null) req.parts.put(p.name == null ? "file" : p.name, p);
            else if (p.name != null) req.p.addProperty(p.name, new String(p.bytes, StandardCharsets.UTF_8));
            pos = next + 2;
        }
    }

    private static String attr(String header, String key) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) return piece.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- responses

    private void file(HttpExchange ex, String name) throws IOException {
        Store.Blob b;
        synchronized (store) { b = store.files.get(decode(name)); }
        if (b == null) send(ex, 404, "application/json; charset=utf-8", json(0, "文件不存在", new JsonObject()));
        else send(ex, 200, b.type, b.bytes);
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
