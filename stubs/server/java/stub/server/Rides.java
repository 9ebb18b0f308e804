// Part of the stand-in for the app's API server (stubs/): rides - start, track points, end with
// the validity rule, carbon and points - and everything computed from stored rides: ride lists,
// statistics, sign-in counts, the current report, rankings, plus the admin routes that review a
// ride and move it in time.
package stub.server;

import stub.server.StubServer.Fail;
import stub.server.StubServer.Req;
import stub.server.Store.Company;
import stub.server.Store.Point;
import stub.server.Store.Ride;
import stub.server.Store.User;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stub.server.Store.m;
import static stub.server.Store.round2;

final class Rides {
    /** Sums over a set of rides: distance m, carbon g, rides, duration s, points. */
    static final class Sum {
        double distance, carbon, points, maxSpeed, speeds;
        long duration;
        int rides;

        void add(Ride x) {
            distance += x.distance;
            carbon += x.carbon;
            points += x.points;
            duration += x.duration(0);
            maxSpeed = Math.max(maxSpeed, x.maxSpeed);
            speeds += x.avgSpeed;
            rides++;
        }

        void add(Sum s) {
            distance += s.distance;
            carbon += s.carbon;
            points += s.points;
            duration += s.duration;
            maxSpeed = Math.max(maxSpeed, s.maxSpeed);
            speeds += s.speeds;
            rides += s.rides;
        }

        /** Overall km/h: distance over riding time, or the rides' mean when no time was recorded. */
        double speed() { return round2(duration > 0 ? distance / duration * 3.6 : rides > 0 ? speeds / rides : 0); }

        double get(String key) {
            return key.equals("total_rides") ? rides : key.equals("total_carbon_reduction") ? carbon : distance;
        }
    }

    private final Store store;

    Rides(Store store) { this.store = store; }

    Object target(Req r) {
        JsonObject t = store.obj("ride_target");
        return m("ride_target_count", (int) store.num(t, "ride_target_count", 20), "ride_target_distance", store.num(t, "ride_target_distance", 100));
    }

    Object speed(Req r) {
        JsonObject s = store.obj("ride_speed");
        return m("average_speed", store.num(s, "average_speed", 20), "max_speed", store.num(s, "max_speed", 30));
    }

    Map<String, Object> ride(Ride x) {
        long now = System.currentTimeMillis(), dur = x.duration(now);
        Point first = x.track.get(0), last = x.last();
        double avg = x.status == 1 ? x.avgSpeed : dur > 0 ? round2(x.distance / dur * 3.6) : 0;
        return m("id", x.id, "user_id", x.userId, "status", x.status, "abnormal_status", x.abnormal, "reason", x.reason,
                "distance", round2(x.distance), "carbon_reduction", round2(x.carbon), "max_speed", round2(x.maxSpeed),
                "average_speed", round2(avg), "earned_points", x.points, "duration", dur, "time", dur,
                "start_latitude", first.lat, "start_longitude", first.lng, "end_latitude", last.lat, "end_longitude", last.lng,
                "start_time", Store.time(x.startMs), "end_time", x.status == 1 ? Store.time(x.endMs) : "",
                "start_nfc_url", x.nfcStart, "end_nfc_url", x.nfcEnd,
                "create_time", x.startMs / 1000, "update_time", (x.status == 1 ? x.endMs : last.ms) / 1000);
    }

    private Ride open(User u) {
        for (Ride x : store.rides) if (x.userId == u.id && x.status == 0) return x;
        return null;
    }

    private Ride mine(Req r) {
        int id = r.i("ride_id", -1);
        for (Ride x : store.rides) if (x.id == id && x.userId == r.user.id) return x;
        throw new Fail("骑行记录不存在");
    }

    private static double[] coords(Req r, String lat, String lng) {
        if (!r.has(lat) || !r.has(lng)) throw new Fail("缺少定位坐标");
        double a = r.d(lat, 0), b = r.d(lng, 0);
        if (Math.abs(a) > 90 || Math.abs(b) > 180 || a == 0 && b == 0) throw new Fail("定位坐标无效");
        return new double[] {a, b};
    }

    private static void addPoint(Ride x, double lat, double lng, long ms) {
        Point last = x.last();
        double d = Store.metres(last.lat, last.lng, lat, lng);
        long dt = ms - last.ms;
        if (dt >= 1000) x.maxSpeed = Math.max(x.maxSpeed, d / (dt / 1000.0) * 3.6);
        x.distance += d;
        x.track.add(new Point(lat, lng, ms));
    }

    // ---- ride/*

    Object check(Req r) {
        if (r.i("is_finish", 0) == 0) {
            Ride x = open(r.user);
            return x == null ? m() : ride(x);
        }
        Ride last = null;
        for (Ride x : store.rides) if (x.userId == r.user.id && x.status == 1) last = x;
        return last == null ? m() : ride(last);
    }

    Object start(Req r) {
        User u = r.user;
        if (u.status != 10) throw new Fail(u.status == 20 ? "账号已禁用，不能骑行" : u.status == 15 ? "注册未通过审核，不能骑行" : u.status == 5 ? "请先填写邀请码激活账号" : "账号审核中，暂不能骑行");
        if (open(u) != null) throw new Fail("您有未结束的骑行，请先结束");
        double[] c = coords(r, "start_latitude", "start_longitude");
        if (store.obj("validity").has("require_nfc_start") && store.obj("validity").get("require_nfc_start").getAsBoolean() && !r.has("nfc_url"))
            throw new Fail("请先在打卡点刷NFC标签");
        Ride x = new Ride();
        x.id = store.next("ride");
        x.userId = u.id;
        x.startMs = System.currentTimeMillis();
        x.nfcStart = r.s("nfc_url");
        x.track.add(new Point(c[0], c[1], x.startMs));
        store.rides.add(x);
        r.msg = "骑行开始";
        return ride(x);
    }

    Object report(Req r) {
        Ride x = mine(r);
        if (x.status != 0) throw new Fail("本次骑行已结束");
        double[] c = coords(r, "latitude", "longitude");
        addPoint(x, c[0], c[1], System.currentTimeMillis());
        return ride(x);
    }

    Object end(Req r) { return close(r, false); }

    Object endV2(Req r) { return close(r, true); }

    /** Closes the caller's ride: the end point joins the track, distance is the track's, then validity and points. */
    private Object close(Req r, boolean v2) {
        Ride x = mine(r);
        if (x.status != 0) throw new Fail("本次骑行已结束");
        long now = System.currentTimeMillis();
        if (r.has("end_latitude") || r.has("end_longitude")) {
            double[] c = coords(r, "end_latitude", "end_longitude");
            if (Store.metres(x.last().lat, x.last().lng, c[0], c[1]) > 0.5) addPoint(x, c[0], c[1], now);
        }
        x.status = 1;
        x.endMs = now;
        double trackAvg = now > x.startMs ? x.distance / ((now - x.startMs) / 1000.0) * 3.6 : 0;
        x.avgSpeed = round2(v2 && r.has("average_speed") ? Math.max(0, r.d("average_speed", 0)) : trackAvg);
        x.maxSpeed = round2(v2 && r.has("max_speed") ? Math.max(0, r.d("max_speed", 0)) : Math.max(x.maxSpeed, x.avgSpeed));
        x.distance = round2(x.distance);
        x.carbon = round2(x.distance * store.num(store.seed, "carbon_g_per_m", 0.2));
        x.nfcEnd = r.s("nfc_url");
        judge(x, v2 ? r.b("is_check_nfc") : null);
        if (x.abnormal == 1) award(x);
        r.msg = x.abnormal == 1 ? "打卡成功" : x.abnormal == 0 ? "骑行已结束，等待审核" : "骑行已结束：" + x.reason;
        return ride(x);
    }

    /** The validity rule from seed "validity": 1 valid, 2 invalid with reason, 0 pending review. */
    private void judge(Ride x, Boolean nfcChecked) {
        JsonObject v = store.obj("validity");
        double limit = store.num(store.obj("ride_speed"), "max_speed", 30), min = store.num(v, "min_distance_m", 0);
        double review = store.num(v, "review_over_distance_m", 0);
        x.abnormal = 1;
        x.reason = "";
        if (nfcChecked != null && v.has("require_nfc_end") && v.get("require_nfc_end").getAsBoolean() && (!nfcChecked || x.nfcEnd.isEmpty()))
            invalid(x, "未在打卡点刷NFC标签结束骑行");
        else if (x.distance < min) invalid(x, "骑行距离不足" + Store.plain(min) + "米");
        else if (v.has("check_speed_limit") && v.get("check_speed_limit").getAsBoolean() && x.maxSpeed > limit)
            invalid(x, "最高速度" + Store.plain(x.maxSpeed) + "km/h超过限速" + Store.plain(limit) + "km/h");
        else if (review > 0 && x.distance > review) {
            x.abnormal = 0;
            x.reason = "里程超过" + Store.plain(review / 1000) + "km，等待人工审核";
        }
    }

    private static void invalid(Ride x, String reason) {
        x.abnormal = 2;
        x.reason = reason;
    }

    /** Points for a valid ride: points_per_km, capped by month_ride_max_score for the ride's month. */
    private void award(Ride x) {
        User u = store.users.get(x.userId);
        double raw = x.distance / 1000 * store.num(store.seed, "points_per_km", 1), cap = store.num(store.seed, "month_ride_max_score", 0);
        if (cap > 0) {
            LocalDateTime t = LocalDateTime.ofInstant(Instant.ofEpochMilli(x.startMs), Store.ZONE);
            long from = Store.ms(t.toLocalDate().withDayOfMonth(1)), to = Store.ms(t.toLocalDate().withDayOfMonth(1).plusMonths(1));
            double earned = 0;
            for (Ride y : store.rides) if (y != x && y.userId == x.userId && y.startMs >= from && y.startMs < to) earned += y.points;
            raw = Math.min(raw, Math.max(0, cap - earned));
        }
        x.points = round2(raw);
        if (x.points > 0 && u != null) store.credit(u, x.points, "骑行奖励（" + Store.plain(x.distance / 1000) + "km）", true, true);
    }

    Object adminReview(Req r) {
        Ride x = null;
        for (Ride y : store.rides) if (y.id == r.i("ride_id", -1)) x = y;
        if (x == null) throw new Fail("骑行记录不存在");
        if (x.status != 1 || x.abnormal != 0) throw new Fail("只能审核已结束且待处理的骑行");
        int a = r.i("abnormal_status", -1);
        if (a != 1 && a != 2) throw new Fail("abnormal_status 应为 1 或 2");
        x.abnormal = a;
        x.reason = a == 2 ? (r.has("reason") ? r.s("reason") : "审核未通过") : "";
        if (a == 1) award(x);
        return ride(x);
    }

    /** Admin: moves a ride and its track to start at start_time (epoch seconds). */
    Object adminTime(Req r) {
        Ride x = null;
        for (Ride y : store.rides) if (y.id == r.i("ride_id", -1)) x = y;
        if (x == null) throw new Fail("骑行记录不存在");
        long shift = r.when("start_time", x.startMs) - x.startMs;
        for (int i = 0; i < x.track.size(); i++) {
            Point p = x.track.get(i);
            x.track.set(i, new Point(p.lat, p.lng, p.ms + shift));
        }
        x.startMs += shift;
        if (x.endMs > 0) x.endMs += shift;
        return ride(x);
    }

    // ---- lists and statistics of the caller

    private List<Ride> rides(int userId, long from, long to, boolean validOnly) {
        List<Ride> rows = new ArrayList<>();
        for (Ride x : store.rides)
            if (x.userId == userId && x.startMs >= from && x.startMs < to && (!validOnly || x.valid())) rows.add(x);
        return rows;
    }

    private static long[] range(Req r) {
        long from = r.when("start_time", 0), to = r.has("end_time") ? r.when("end_time", 0) + 1000 : Long.MAX_VALUE;
        return new long[] {from, to};
    }

    Object list(Req r) {
        long[] t = range(r);
        List<Ride> all = rides(r.user.id, t[0], t[1], false);
        all.sort(Comparator.comparingLong((Ride x) -> x.startMs).thenComparingInt(x -> x.id).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Ride x : Store.page(all, r.page(), r.limit())) rows.add(ride(x));
        return m("data", rows);
    }

    private Map<String, Object> mileage(List<Ride> rides) {
        Sum s = new Sum();
        for (Ride x : rides) s.add(x);
        return m("total_distance", round2(s.distance), "total_carbon_reduction", Store.plain(s.carbon), "total_rides", s.rides,
                "total_duration", s.duration, "total_earned_points", Store.plain(s.points));
    }

    Object statistics(Req r) {
        long[] t = range(r), y = Store.period("year");
        int id = r.user.id;
        return m("list", mileage(rides(id, t[0], t[1], true)), "total", mileage(rides(id, 0, Long.MAX_VALUE, true)),
                "year", mileage(rides(id, y[0], y[1], true)));
    }

    Object validCount(Req r) {
        long[] t = range(r);
        Map<String, Integer> days = new TreeMap<>();
        for (Ride x : rides(r.user.id, t[0], t[1], true)) days.merge(Store.day(x.startMs), 1, Integer::sum);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> e : days.entrySet()) rows.add(m("date", e.getKey(), "total_rides", e.getValue()));
        return m("list", rows);
    }

    Object dayValidRide(Req r) {
        long[] t = Store.period("day");
        Ride morning = null, afternoon = null;
        for (Ride x : rides(r.user.id, t[0], t[1], true)) {
            boolean am = LocalDateTime.ofInstant(Instant.ofEpochMilli(x.startMs), Store.ZONE).getHour() < 12;
            if (am && (morning == null || x.startMs < morning.startMs)) morning = x;
            if (!am && (afternoon == null || x.startMs < afternoon.startMs)) afternoon = x;
        }
        return m("morning", morning == null ? null : ride(morning), "afternoon", afternoon == null ? null : ride(afternoon));
    }

    // ---- reports and rankings

    /** Sums of valid rides in [from, to) per user id. */
    private Map<Integer, Sum> byUser(long from, long to) {
        Map<Integer, Sum> sums = new LinkedHashMap<>();
        for (Ride x : store.rides)
            if (x.valid() && x.startMs >= from && x.startMs < to && store.users.containsKey(x.userId))
                sums.computeIfAbsent(x.userId, k -> new Sum()).add(x);
        return sums;
    }

    /** Sums per company id (users with a company). */
    private Map<Integer, Sum> byCompany(Map<Integer, Sum> users) {
        Map<Integer, Sum> sums = new LinkedHashMap<>();
        for (Map.Entry<Integer, Sum> e : users.entrySet()) {
            int c = store.users.get(e.getKey()).companyId;
            if (c <= 0) continue;
            sums.computeIfAbsent(c, k -> new Sum()).add(e.getValue());
        }
        return sums;
    }

    private static int rank(Map<Integer, Sum> sums, int id) {
        Sum mine = sums.get(id);
        double d = mine == null ? 0 : mine.distance;
        int rank = 1;
        for (Map.Entry<Integer, Sum> e : sums.entrySet()) if (e.getKey() != id && e.getValue().distance > d) rank++;
        return rank;
    }

    Object current(Req r) {
        String type = r.has("type") ? r.s("type") : "user", rt = r.has("report_type") ? r.s("report_type") : "week";
        if (!type.equals("user") && !type.equals("company")) throw new Fail("type 应为 user 或 company");
        if (!rt.matches("day|week|month|year")) throw new Fail("report_type 应为 day、week、month 或 year");
        long[] p = Store.period(rt);
        User u = r.user;
        Map<Integer, Sum> users = byUser(p[0], p[1]);
        Map<String, Object> out = m("id", 0, "user_id", u.id, "companies_id", u.companyId, "type", type, "report_type", rt,
                "date", Store.day(p[0]), "create_time", System.currentTimeMillis() / 1000, "update_time", System.currentTimeMillis() / 1000);
        Sum s = new Sum();
        if (type.equals("user")) {
            if (users.containsKey(u.id)) s = users.get(u.id);
            out.put("platform_distance_rank", rank(users, u.id));
            out.put("company_distance_rank", u.companyId > 0 ? rank(byCompany(users), u.companyId) : 0);
        } else {
            int members = 0, involved = 0;
            for (User x : store.users.values()) {
                if (u.companyId <= 0 || x.companyId != u.companyId || x.status != 10 && !users.containsKey(x.id)) continue;
                members++;
                Sum us = users.get(x.id);
                if (us == null) continue;
                involved++;
                s.add(us);
            }
            out.put("company_user_num", members);
            out.put("involve_user_num", involved);
            out.put("involve_rate", members > 0 ? round2(involved * 100.0 / members) : 0.0);
        }
        out.put("total_distance", round2(s.distance));
        out.put("total_carbon_reduction", round2(s.carbon));
        out.put("total_duration", s.duration);
        out.put("total_points", round2(s.points));
        out.put("total_rides", s.rides);
        out.put("average_speed", s.speed());
        out.put("max_speed", round2(s.maxSpeed));
        return out;
    }

    Object ranking(Req r) {
        String date = r.has("date") ? r.s("date") : "week", order = r.has("order_type") ? r.s("order_type") : "total_distance";
        if (!date.matches("day|week|last_week|month|last_month|year")) throw new Fail("date 参数不正确");
        if (!order.matches("total_distance|total_carbon_reduction|total_rides")) throw new Fail("order_type 参数不正确");
        long[] p = Store.period(date);
        Map<Integer, Sum> users = byUser(p[0], p[1]);
        Sum total = new Sum();
        for (Sum s : users.values()) total.add(s);
        boolean companies = !r.has("company_id") && r.b("is_company");
        int companyId = r.i("company_id", 0);
        if (r.has("company_id") && !store.companies.containsKey(companyId)) throw new Fail("公司不存在");
        Map<Integer, Sum> sums = companies ? byCompany(users) : new HashMap<>(users);
        if (r.has("company_id")) sums.keySet().removeIf(id -> store.users.get(id).companyId != companyId);
        List<Map.Entry<Integer, Sum>> sorted = new ArrayList<>(sums.entrySet());
        sorted.sort((a, b) -> {
            int c = Double.compare(b.getValue().get(order), a.getValue().get(order));
            if (c == 0) c = Double.compare(b.getValue().distance, a.getValue().distance);
            return c != 0 ? c : Integer.compare(a.getKey(), b.getKey());
        });
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Integer, Sum> e : Store.page(sorted, r.page(), r.limit())) {
            Sum s = e.getValue();
            Map<String, Object> row;
            if (companies) {
                Company c = store.companies.get(e.getKey());
                row = m("companies_id", c.id, "company_name", c.name, "company_logo", store.url(c.logo), "nickname", c.name, "avatar", store.url(c.logo));
            } else {
                User u = store.users.get(e.getKey());
                Company c = store.companies.get(u.companyId);
                row = m("user_id", u.id, "nickname", u.nickname, "avatar", store.url(u.avatar),
                        "company_name", c == null ? "" : c.name, "company_logo", c == null ? "" : store.url(c.logo));
            }
            row.put("total_distance", round2(s.distance));
            row.put("total_carbon_reduction", Store.plain(s.carbon));
            row.put("total_rides", String.valueOf(s.rides));
            rows.add(row);
        }
        return m("list", m("data", rows), "total", m("total_distance", round2(total.distance),
                "total_carbon_reduction", Store.plain(total.carbon), "total_rides", String.valueOf(total.rides)));
    }
}
