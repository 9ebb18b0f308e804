// Part of the stand-in for the app's API server (stubs/): the in-memory state (users, rides,
// points, shop, messages, files), the seed data it starts from, and small shared helpers.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Store {
    static final class User {
        int id, status, companyId, gender;
        String mobile, username, nickname, password, code, refreshToken, avatar = "", reason = "";
        double available, rideScore;
        long joinTime, lastLogin;
    }

    static final class Company {
        int id, weigh;
        String name, logo, address, phone, cityText;
    }

    static final class Point {
        final double lat, lng;
        final long ms;
        Point(double lat, double lng, long ms) { this.lat = lat; this.lng = lng; this.ms = ms; }
    }

    static final class Ride {
        int id, userId, status, abnormal;
        String reason = "", nfcStart = "", nfcEnd = "";
        double distance, maxSpeed, avgSpeed, carbon, points;
        long startMs, endMs;
        final List<Point> track = new ArrayList<>();
        boolean valid() { return status == 1 && abnormal == 1; }
        Point last() { return track.get(track.size() - 1); }
        long duration(long now) { return ((status == 1 ? endMs : now) - startMs) / 1000; }
    }

    static final class Log {
        int id, userId;
        String type, memo;
        double score, before, after;
        boolean ride, avail;
        long ms;
    }

    static final class Spec {
        int id, inventory;
        String name, cover, price;
        JsonObject cami;
    }

    static final class Box {
        int id, sales;
        String name, cover, content;
        double price;
        final List<Spec> specs = new ArrayList<>();
        int inventory() { int n = 0; for (Spec s : specs) n += s.inventory; return n; }
    }

    static final class Order {
        int id, userId, boxId, status;
        String orderNo, type = "blind_box";
        double price;
        Spec spec;
        Map<String, Object> cami;
        long ms;
    }

    static final class Message {
        int id, userId, status;
        String title, content, type;
        long ms;
    }

    static final class Feedback {
        int id, userId, status;
        String uuid, type, subject, content, reply = "";
        List<String> images = new ArrayList<>();
        long ms, replyMs;
    }

    static final class Sms {
        String mobile, code, template;
        long ms;
        boolean used;
    }

    static final class Blob {
        final byte[] bytes;
        final String type;
        Blob(byte[] bytes, String type) { this.bytes = bytes; this.type = type; }
    }

    static final ZoneId ZONE = ZoneId.systemDefault();
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    final SecureRandom random = new SecureRandom();

    final JsonObject seed;
    final Map<Integer, Company> companies = new LinkedHashMap<>();
    final Map<Integer, Box> boxes = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final List<Ride> rides = new ArrayList<>();
    final List<Log> logs = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    final Map<String, Blob> files = new HashMap<>();
    private final Map<String, Integer> seq = new HashMap<>();
    String host = "";

    Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("companies")) {
            JsonObject o = e.getAsJsonObject();
            Company c = new Company();
            c.id = o.get("id").getAsInt();
            c.name = str(o, "name");
            c.logo = str(o, "logo");
            c.address = str(o, "address");
            c.phone = str(o, "phone");
            c.cityText = str(o, "city_text");
            c.weigh = o.has("weigh") ? o.get("weigh").getAsInt() : 0;
            companies.put(c.id, c);
        }
        for (JsonElement e : seed.getAsJsonArray("blind_boxes")) {
            JsonObject o = e.getAsJsonObject();
            Box b = new Box();
            b.id = o.get("id").getAsInt();
            b.name = str(o, "name");
            b.cover = str(o, "cover_image");
            b.content = str(o, "content");
            b.price = o.get("price").getAsDouble();
            for (JsonElement se : o.getAsJsonArray("specs")) {
                JsonObject so = se.getAsJsonObject();
                Spec s = new Spec();
                s.id = so.get("id").getAsInt();
                s.name = str(so, "name");
                s.cover = str(so, "cover_image");
                s.price = str(so, "price");
                s.inventory = so.get("inventory").getAsInt();
                s.cami = so.has("cami") ? so.getAsJsonObject("cami") : null;
                b.specs.add(s);
            }
            boxes.put(b.id, b);
        }
        collectFiles(seed);
    }

    /** Loads seed.json: system property stub.seed, else the classpath, else stubs/server/seed.json from cwd or a parent. */
    static JsonObject loadSeed() {
        try {
            String prop = System.getProperty("stub.seed", "");
            if (!prop.isEmpty()) return parse(Files.newInputStream(Paths.get(prop)));
            for (String res : new String[] {"/stub/server/seed.json", "/seed.json"}) {
                InputStream in = Store.class.getResourceAsStream(res);
                if (in != null) return parse(in);
            }
            for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
                Path p = dir.resolve("stubs/server/seed.json");
                if (Files.isRegularFile(p)) return parse(Files.newInputStream(p));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json: " + e, e);
        }
        throw new IllegalStateException("seed.json not found (set -Dstub.seed=PATH)");
    }

    private static JsonObject parse(InputStream in) throws IOException {
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new com.google.gson.Gson().fromJson(r, JsonObject.class);
        }
    }

    // ---- files: every "*.png|*.mp4|*.apk" name in the seed is produced here, uploads are added later

    private void collectFiles(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) collectFiles(x.getValue());
        else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) collectFiles(x);
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String n = e.getAsString();
            if (n.matches("[\\w.-]+\\.(png|mp4|apk)") && !files.containsKey(n)) files.put(n, makeFile(n));
        }
    }

    private static Blob makeFile(String name) {
        if (name.endsWith(".png")) return new Blob(png(name.hashCode()), "image/png");
        if (name.endsWith(".mp4")) {
            byte[] b = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
            return new Blob(b, "video/mp4");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(out)) {
                z.putNextEntry(new ZipEntry("README.txt"));
                z.write(("placeholder update file " + name + " from the stand-in server\n").getBytes(StandardCharsets.UTF_8));
            }
            return new Blob(out.toByteArray(), "application/vnd.android.package-archive");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 32x32 solid-colour PNG, colour taken from the seed. */
    static byte[] png(int seed) {
        int w = 32;
        byte[] raw = new byte[w * (1 + w * 3)];
        for (int y = 0, i = 0; y < w; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) { raw[i++] = (byte) (seed >> 16); raw[i++] = (byte) (seed >> 8); raw[i++] = (byte) seed; }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[raw.length + 64];
        byte[] idat = java.util.Arrays.copyOf(buf, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[] {0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        write(out, int4(data.length));
        write(out, t);
        write(out, data);
        write(out, int4((int) crc.getValue()));
    }

    private static void write(ByteArrayOutputStream out, byte[] b) { out.write(b, 0, b.length); }

    private static byte[] int4(int v) { return new byte[] {(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v}; }

    /** Absolute URL of a file served by this server ("" stays ""; http(s) URLs are kept). */
    String url(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http://") || name.startsWith("https://")) return name == null ? "" : name;
        return host + "/files/" + (name.startsWith("/files/") ? name.substring(7) : name);
    }

    // ---- ids, users

    int next(String kind) { return seq.merge(kind, 1, Integer::sum); }

    String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(random.nextInt(10));
        return s.toString();
    }

    User byMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    String newToken(User u) {
        String t = token();
        tokens.put(t, u.id);
        u.refreshToken = token();
        return t;
    }

    /** Writes a points row and moves the balances; returns the row. */
    Log credit(User u, double score, String memo, boolean ride, boolean avail) {
        Log l = new Log();
        l.id = next("log");
        l.userId = u.id;
        l.type = ride ? "ride_score" : "available_score";
        l.memo = memo;
        l.score = score;
        l.before = avail ? u.available : u.rideScore;
        if (ride) u.rideScore = round2(u.rideScore + score);
        if (avail) u.available = round2(u.available + score);
        l.after = avail ? u.available : u.rideScore;
        l.ride = ride;
        l.avail = avail;
        l.ms = System.currentTimeMillis();
        logs.add(l);
        return l;
    }

    Message message(int userId, String title, String content, String type) {
        Message m = new Message();
        m.id = next("message");
        m.userId = userId;
        m.title = title;
        m.content = content;
        m.type = type.equals("notice") ? "notice" : "system";
        m.ms = System.currentTimeMillis();
        messages.add(m);
        return m;
    }

    // ---- seed values

    JsonObject obj(String key) { return seed.has(key) ? seed.getAsJsonObject(key) : new JsonObject(); }

    double num(JsonObject o, String key, double def) { return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : def; }

    static String str(JsonObject o, String key) { return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : ""; }

    // ---- time, geometry, formatting

    static String time(long ms) { return ms <= 0 ? "" : LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZONE).format(DT); }

    static String day(long ms) { return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZONE).format(DAY); }

    static long ms(LocalDate d) { return d.atStartOfDay(ZONE).toInstant().toEpochMilli(); }

    /** [start, end) in epoch ms for day|week|last_week|month|last_month|year (anything else: week). */
    static long[] period(String name) {
        LocalDate t = LocalDate.now(ZONE);
        LocalDate monday = t.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        LocalDate first = t.withDayOfMonth(1);
        switch (name) {
            case "day": return new long[] {ms(t), ms(t.plusDays(1))};
            case "last_week": return new long[] {ms(monday.minusWeeks(1)), ms(monday)};
            case "month": return new long[] {ms(first), ms(first.plusMonths(1))};
            case "last_month": return new long[] {ms(first.minusMonths(1)), ms(first)};
            case "year": return new long[] {ms(t.withDayOfYear(1)), ms(t.withDayOfYear(1).plusYears(1))};
            default: return new long[] {ms(monday), ms(monday.plusWeeks(1))};
        }
    }

    /** Great-circle distance in metres (haversine, mean Earth radius). */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371008.8, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    static double round2(double v) {
        if (Double.isNaN(v) || Double.isInfinite(v)) return 0;
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** Numeric string for String-typed fields: "12.5", "100", "0". */
    static String plain(double v) {
        String s = BigDecimal.valueOf(round2(v)).stripTrailingZeros().toPlainString();
        return s.equals("-0") ? "0" : s;
    }

    static String money(double v) { return BigDecimal.valueOf(round2(v)).setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static <T> List<T> page(List<T> all, int page, int limit) {
        int from = Math.max(0, (page - 1) * limit);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    /** A JSON object as an ordered map: m("a", 1, "b", "x"). */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }
}
