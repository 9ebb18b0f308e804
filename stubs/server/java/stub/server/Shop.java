// Part of the stand-in for the app's API server (stubs/): the points shop - blind boxes with
// prize inventory, draws paid with available points, the resulting orders (with card prizes),
// and the points log (account/integral).
package stub.server;

import stub.server.StubServer.Fail;
import stub.server.StubServer.Req;
import stub.server.Store.Box;
import stub.server.Store.Log;
import stub.server.Store.Order;
import stub.server.Store.Spec;
import stub.server.Store.User;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static stub.server.Store.m;
import static stub.server.Store.str;

final class Shop {
    private final Store store;

    Shop(Store store) { this.store = store; }

    private Map<String, Object> box(Box b, boolean detail) {
        Map<String, Object> o = m("id", b.id, "name", b.name, "cover_image", store.url(b.cover), "price", Store.plain(b.price),
                "sales_volume", b.sales, "inventory", b.inventory(), "status", 1, "tags", new ArrayList<>(), "create_time", 0, "update_time", 0);
        if (detail) {
            List<Map<String, Object>> specs = new ArrayList<>();
            for (Spec s : b.specs) specs.add(spec(s));
            o.put("content", b.content);
            o.put("specs", specs);
        }
        return o;
    }

    private Map<String, Object> spec(Spec s) {
        return m("id", s.id, "name", s.name, "value", s.name, "cover_image", store.url(s.cover), "spec_image", store.url(s.cover),
                "price", s.price, "inventory", s.inventory, "product_specs_id", s.id, "create_time", 0, "update_time", 0);
    }

    private Box find(Req r) {
        Box b = store.boxes.get(r.i("id", -1));
        if (b == null) throw new Fail("盲盒不存在");
        return b;
    }

    Object list(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Box b : Store.page(new ArrayList<>(store.boxes.values()), r.page(), r.limit())) rows.add(box(b, false));
        return m("data", rows);
    }

    Object detail(Req r) { return box(find(r), true); }

    Object draw(Req r) {
        Box b = find(r);
        User u = r.user;
        if (u.status != 10) throw new Fail("账号未激活，不能抽取盲盒");
        int left = b.inventory();
        if (left == 0) throw new Fail("该盲盒已抽完");
        if (u.available < b.price)
            throw new Fail("可用积分不足：需要" + Store.plain(b.price) + "积分，当前" + Store.plain(u.available) + "积分");
        int pick = store.random.nextInt(left);
        Spec won = null;
        for (Spec s : b.specs) {
            if (pick < s.inventory) { won = s; break; }
            pick -= s.inventory;
        }
        won.inventory--;
        b.sales++;
        store.credit(u, -b.price, "抽取盲盒「" + b.name + "」", false, true);
        Order o = new Order();
        o.id = store.next("order");
        o.userId = u.id;
        o.boxId = b.id;
        o.spec = won;
        o.price = b.price;
        o.ms = System.currentTimeMillis();
        o.orderNo = "BB" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.ms)) + String.format("%04d", o.id % 10000);
        o.status = won.cami != null ? 30 : 10;
        if (won.cami != null) {
            JsonObject c = won.cami;
            long expire = o.ms + (long) store.num(c, "valid_days", 365) * 86400000L;
            o.cami = m("id", store.next("cami"), "cami_type_id", (int) store.num(c, "cami_type_id", 1), "image", store.url(str(c, "image")),
                    "key", "K" + store.digits(11), "value", store.digits(16), "face_value", store.num(c, "face_value", 0),
                    "expire_time", Store.time(expire), "remark", str(c, "remark"), "status", 1, "orders_id", o.id, "user_id", u.id,
                    "create_time", o.ms / 1000, "update_time", o.ms / 1000);
        }
        store.orders.add(o);
        r.msg = "恭喜获得「" + won.name + "」";
        return order(o);
    }

    private Map<String, Object> order(Order o) {
        Box b = store.boxes.get(o.boxId);
        Spec s = o.spec;
        Map<String, Object> spec = spec(s);
        return m("id", o.id, "user_id", o.userId, "order_no", o.orderNo, "type", o.type, "status", o.status,
                "paid_at", Store.time(o.ms), "total_price", Store.plain(o.price), "pay_amount", Store.plain(o.price), "total_num", 1,
                "products_id", b.id, "product_info", b.name,
                "products", m("id", b.id, "name", s.name, "cover_image", store.url(s.cover), "cover_files", new ArrayList<>(),
                        "description", b.name, "price", Store.plain(o.price), "sales_volume", String.valueOf(b.sales), "status", 1),
                "spec", spec, "spec_value", spec, "cami", o.cami, "delivery", "", "express_no", "", "logistics_id", 0,
                "receiving_address", "", "remark", "", "virtual_shipping_info", "",
                "create_time", o.ms / 1000, "update_time", o.ms / 1000);
    }

    Object orders(Req r) {
        List<Order> mine = new ArrayList<>();
        for (Order o : store.orders) if (o.userId == r.user.id && (!r.has("type") || o.type.equals(r.s("type")))) mine.add(0, o);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : Store.page(mine, r.page(), r.limit())) rows.add(order(o));
        return m("data", rows);
    }

    /** Points log: type "" all rows, ride_score rows that moved ride points, available_score rows that moved available points. */
    Object integral(Req r) {
        String type = r.s("type");
        if (!type.isEmpty() && !type.equals("ride_score") && !type.equals("available_score")) throw new Fail("type 参数不正确");
        long from = r.when("start_time", 0), to = r.has("end_time") ? r.when("end_time", 0) + 1000 : Long.MAX_VALUE;
        List<Log> rows = new ArrayList<>();
        double income = 0, expend = 0;
        for (Log l : store.logs) {
            if (l.userId != r.user.id || l.ms < from || l.ms >= to) continue;
            if (type.equals("ride_score") && !l.ride || type.equals("available_score") && !l.avail) continue;
            rows.add(0, l);
            if (l.score > 0) income += l.score;
            else expend -= l.score;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Log l : Store.page(rows, r.page(), r.limit()))
            list.add(m("id", l.id, "user_id", l.userId, "type", l.type, "memo", l.memo, "score", (l.score > 0 ? "+" : "") + Store.plain(l.score),
                    "before", Store.plain(l.before), "after", Store.plain(l.after), "create_time", l.ms / 1000));
        return m("total", m("total_income", Store.round2(income), "total_expend", Store.round2(expend)), "list", list);
    }
}
