// Part of the stand-in for the app's API server (stubs/): accounts and everything around them -
// register/login/review status, invite codes, profile, SMS codes and password reset, uploads,
// companies, the common/* texts and files, version check, messages, feedback, and the admin
// routes that stand in for the back office (user status, messages, SMS codes, feedback replies).
package stub.server;

import stub.server.StubServer.Fail;
import stub.server.StubServer.Part;
import stub.server.StubServer.Req;
import stub.server.Store.Company;
import stub.server.Store.Feedback;
import stub.server.Store.Message;
import stub.server.Store.Sms;
import stub.server.Store.User;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stub.server.Store.m;
import static stub.server.Store.str;

final class Accounts {
    private static final List<Integer> STATUSES = Arrays.asList(0, 1, 5, 10, 15, 20);
    private final Store store;

    Accounts(Store store) { this.store = store; }

    Map<String, Object> user(User u, String token) {
        Company c = store.companies.get(u.companyId);
        return m("id", u.id, "status", u.status, "companies_id", u.companyId,
                "company_name", c == null ? "" : c.name, "company_logo", c == null ? "" : store.url(c.logo),
                "username", u.username, "nickname", u.nickname, "mobile", u.mobile, "avatar", store.url(u.avatar),
                "gender", u.gender, "code", u.code, "available_score", Store.plain(u.available),
                "ride_score", Store.plain(u.rideScore), "reason", u.reason, "token", token,
                "refresh_token", u.refreshToken, "join_time", u.joinTime / 1000, "last_login_time", u.lastLogin / 1000,
                "last_login_ip", "127.0.0.1", "money", "0.00", "email", "", "birthday", "", "motto", "");
    }

    private static void checkMobile(String mobile) {
        if (mobile.isEmpty()) throw new Fail("请输入手机号");
        if (!mobile.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
    }

    private static void checkPassword(String password) {
        if (password.length() < 6 || password.length() > 20) throw new Fail("密码长度需为6-20位");
    }

    private int company(Req r) {
        int id = r.i("company_id", 0);
        if (id != 0 && !store.companies.containsKey(id)) throw new Fail("所选公司不存在");
        return id;
    }

    private String inviteCode() {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < 6; i++) s.append(abc.charAt(store.random.nextInt(abc.length())));
            boolean taken = false;
            for (User u : store.users.values()) taken |= u.code.equals(s.toString());
            if (!taken) return s.toString();
        }
    }

    // ---- user/*

    Object register(Req r) {
        String mobile = r.s("mobile"), username = r.s("username"), password = r.s("password");
        checkMobile(mobile);
        if (username.isEmpty()) throw new Fail("请输入姓名");
        checkPassword(password);
        if (r.has("registerType") && !r.s("registerType").equals("mobile")) throw new Fail("不支持的注册方式");
        if (store.byMobile(mobile) != null) throw new Fail("该手机号已注册");
        User u = new User();
        u.id = store.next("user");
        u.mobile = mobile;
        u.username = username;
        u.nickname = username;
        u.password = password;
        u.companyId = company(r);
        u.status = u.companyId > 0 ? 0 : 1;
        u.code = inviteCode();
        u.joinTime = u.lastLogin = System.currentTimeMillis();
        store.users.put(u.id, u);
        r.msg = "注册成功，请等待审核";
        return m("userInfo", user(u, store.newToken(u)));
    }

    Object login(Req r) {
        String mobile = r.has("mobile") ? r.s("mobile") : r.s("account");
        checkMobile(mobile);
        if (r.s("password").isEmpty()) throw new Fail("请输入密码");
        User u = store.byMobile(mobile);
        if (u == null) throw new Fail("该手机号未注册");
        if (!u.password.equals(r.s("password"))) throw new Fail("手机号或密码错误");
        u.lastLogin = System.currentTimeMillis();
        r.msg = "登录成功";
        return m("userInfo", user(u, store.newToken(u)));
    }

    Object reRegister(Req r) {
        User u = r.user;
        if (u.status == 10 || u.status == 20) throw new Fail(u.status == 10 ? "账号已通过审核，无需重新注册" : "账号已禁用");
        String mobile = r.s("re_mobile"), username = r.s("re_username"), password = r.s("password");
        checkMobile(mobile);
        if (username.isEmpty()) throw new Fail("请输入姓名");
        checkPassword(password);
        User other = store.byMobile(mobile);
        if (other != null && other != u) throw new Fail("该手机号已注册");
        u.mobile = mobile;
        u.username = username;
        u.password = password;
        u.companyId = company(r);
        u.status = u.companyId > 0 ? 0 : 1;
        u.reason = "";
        r.msg = "已重新提交，请等待审核";
        return user(u, r.token);
    }

    Object inviteLogin(Req r) {
        User u = r.user;
        String code = r.s("invite_code");
        if (code.isEmpty()) throw new Fail("请输入邀请码");
        User inviter = null;
        for (User x : store.users.values()) if (x != u && x.status == 10 && x.code.equalsIgnoreCase(code)) inviter = x;
        if (inviter == null) throw new Fail("邀请码无效");
        if (u.status == 10) throw new Fail("账号已激活，无需邀请码");
        if (u.status != 5) throw new Fail("账号尚未通过审核");
        u.status = 10;
        r.msg = "激活成功";
        return user(u, r.token);
    }

    Object userInfo(Req r) { return user(r.user, r.token); }

    Object cancel(Req r) {
        int id = r.user.id;
        store.users.remove(id);
        store.tokens.values().removeIf(v -> v == id);
        store.rides.removeIf(x -> x.userId == id);
        store.logs.removeIf(x -> x.userId == id);
        store.orders.removeIf(x -> x.userId == id);
        store.messages.removeIf(x -> x.userId == id);
        store.feedbacks.removeIf(x -> x.userId == id);
        r.msg = "账号已注销";
        return m();
    }

    Object profile(Req r) {
        User u = r.user;
        if (!r.p.has("nickname") && !r.p.has("gender") && !r.p.has("avatar")) throw new Fail("没有要修改的内容");
        if (r.p.has("nickname")) {
            String n = r.s("nickname");
            if (n.isEmpty() || n.length() > 20) throw new Fail("昵称需为1-20个字");
        }
        int gender = r.i("gender", u.gender);
        if (gender < 0 || gender > 2) throw new Fail("性别不正确");
        if (r.p.has("nickname")) u.nickname = r.s("nickname");
        u.gender = gender;
        if (r.p.has("avatar")) u.avatar = r.s("avatar");
        r.msg = "修改成功";
        return user(u, r.token);
    }

    // ---- sms, password

    Object smsSend(Req r) {
        String mobile = r.s("mobile"), template = r.s("template_code");
        checkMobile(mobile);
        if (template.isEmpty()) throw new Fail("缺少短信模板");
        if (template.equals("user_retrieve_pwd") && store.byMobile(mobile) == null) throw new Fail("该手机号未注册");
        Sms s = new Sms();
        s.mobile = mobile;
        s.template = template;
        s.code = store.digits(6);
        s.ms = System.currentTimeMillis();
        store.sms.put(mobile, s);
        System.out.println("[stub sms] " + mobile + " " + template + " code " + s.code);
        r.msg = "验证码已发送";
        return m();
    }

    Object retrievePassword(Req r) {
        String mobile = r.s("account"), code = r.s("captcha"), password = r.s("password");
        if (r.has("type") && !r.s("type").equals("mobile")) throw new Fail("不支持的找回方式");
        checkMobile(mobile);
        if (code.isEmpty()) throw new Fail("请输入验证码");
        checkPassword(password);
        User u = store.byMobile(mobile);
        if (u == null) throw new Fail("该手机号未注册");
        Sms s = store.sms.get(mobile);
        long valid = (long) store.num(store.seed, "sms_valid_seconds", 600) * 1000;
        if (s == null || s.used || !s.code.equals(code)) throw new Fail("验证码错误");
        if (System.currentTimeMillis() - s.ms > valid) throw new Fail("验证码已过期，请重新获取");
        s.used = true;
        u.password = password;
        r.msg = "密码已重置";
        return m();
    }

    // ---- upload, companies, common

    Object upload(Req r) {
        if (r.parts.isEmpty()) throw new Fail("请选择要上传的文件");
        Part p = r.parts.values().iterator().next();
        if (p.bytes.length == 0) throw new Fail("文件为空");
        if (p.bytes.length > 10 * 1024 * 1024) throw new Fail("文件不能超过10MB");
        String ext = p.filename.contains(".") ? p.filename.substring(p.filename.lastIndexOf('.') + 1).toLowerCase() : "";
        String name = "upload_" + store.next("file") + (ext.matches("[a-z0-9]{1,5}") ? "." + ext : "");
        String type = p.type != null ? p.type : ext.matches("png|gif|webp") ? "image/" + ext : ext.matches("jpe?g") ? "image/jpeg" : "application/octet-stream";
        store.files.put(name, new Store.Blob(p.bytes, type));
        r.msg = "上传成功";
        return m("file", m("url", "/files/" + name, "full_url", store.url(name), "user_id", r.user.id));
    }

    Map<String, Object> company(Company c) {
        return m("id", c.id, "name", c.name, "logo", store.url(c.logo), "address", c.address, "phone", c.phone,
                "city_text", c.cityText, "city", new ArrayList<>(), "agreement_files", new ArrayList<>(),
                "status", 1, "weigh", c.weigh, "admin_id", 0, "create_time", 0, "update_time", 0);
    }

    Object companies(Req r) {
        String name = r.s("name").toLowerCase();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Company c : store.companies.values()) if (c.name.toLowerCase().contains(name)) rows.add(company(c));
        return m("data", Store.page(rows, r.page(), r.limit()));
    }

    Object privacyPolicy(Req r) {
        return m("privacy_policy", str(store.seed, "privacy_policy"), "user_agreement", str(store.seed, "user_agreement"));
    }

    Object service(Req r) {
        JsonObject s = store.obj("service");
        return m("contact_information", str(s, "contact_information"), "working_hours", str(s, "working_hours"));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int num(String s) {
        String d = s.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d.length() > 9 ? d.substring(0, 9) : d);
    }

    Object version(Req r) {
        JsonObject newest = null;
        for (JsonElement e : store.seed.getAsJsonArray("versions")) {
            JsonObject v = e.getAsJsonObject();
            String t = str(v, "type");
            if (r.has("type") && !t.isEmpty() && !t.equals(r.s("type"))) continue;
            if (newest == null || compareVersions(str(v, "version"), str(newest, "version")) > 0) newest = v;
        }
        if (newest == null) throw new Fail("暂无版本信息");
        boolean current = r.has("version") && compareVersions(r.s("version"), str(newest, "version")) >= 0;
        r.msg = current ? "已经是最新版本" : "发现新版本";
        return m("id", newest.get("id").getAsInt(), "version", str(newest, "version"), "status", (int) store.num(newest, "status", 0),
                "content", str(newest, "content"), "url", store.url(str(newest, "file")), "title", str(newest, "title"));
    }

    Object banners(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement e : store.seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (r.has("type") && !str(b, "type").isEmpty() && !str(b, "type").equals(r.s("type"))) continue;
            rows.add(m("id", b.get("id").getAsInt(), "title", str(b, "title"), "type", str(b, "type"), "image", store.url(str(b, "image")),
                    // the app puts its own host in front of a banner's file, so it goes as a path
                    "file", str(b, "file").isEmpty() ? "" : "/files/" + str(b, "file"), "status", 1, "weigh", (int) store.num(b, "weigh", 0), "create_time", 0, "update_time", 0));
        }
        rows.sort((a, b) -> (Integer) b.get("weigh") - (Integer) a.get("weigh"));
        return rows;
    }

    // ---- messages

    private Map<String, Object> message(Message x) {
        return m("id", x.id, "user_id", x.userId, "title", x.title, "content", x.content, "type", x.type,
                "status", x.status, "create_time", Store.time(x.ms), "update_time", Store.time(x.ms));
    }

    private List<Message> mine(Req r) {
        List<Message> rows = new ArrayList<>();
        for (Message x : store.messages) if (x.userId == r.user.id && (!r.has("type") || x.type.equals(r.s("type")))) rows.add(0, x);
        return rows;
    }

    Object messages(Req r) {
        List<Message> all = mine(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        int unread = 0;
        for (Message x : all) unread += x.status == 0 ? 1 : 0;
        for (Message x : Store.page(all, r.page(), r.limit())) rows.add(message(x));
        return m("list", m("data", rows), "total", m("total", all.size(), "unread", unread));
    }

    Object unread(Req r) {
        int notice = 0, system = 0;
        for (Message x : store.messages) {
            if (x.userId != r.user.id || x.status != 0) continue;
            if (x.type.equals("notice")) notice++;
            else system++;
        }
        return m("notice", notice, "system", system);
    }

    Object readAll(Req r) {
        int n = 0;
        for (Message x : mine(r)) if (x.status == 0) { x.status = 1; n++; }
        return m("read", n);
    }

    // ---- feedback

    private Map<String, Object> feedback(Feedback f) {
        List<String> images = new ArrayList<>();
        for (String i : f.images) images.add(store.url(i));
        return m("id", f.id, "uuid", f.uuid, "type", f.type, "subject", f.subject, "content", f.content, "reply", f.reply,
                "images", images, "status", f.status, "created_at", Store.time(f.ms), "updated_at", Store.time(Math.max(f.ms, f.replyMs)));
    }

    Object feedback(Req r) {
        String type = r.s("type"), content = r.s("content");
        if (!type.equals("problem") && !type.equals("recommendation")) throw new Fail("请选择反馈类型");
        if (content.isEmpty()) throw new Fail("请输入反馈内容");
        if (content.length() > 500) throw new Fail("反馈内容不能超过500字");
        Feedback f = new Feedback();
        f.id = store.next("feedback");
        f.uuid = UUID.randomUUID().toString();
        f.userId = r.user.id;
        f.type = type;
        f.subject = r.has("subject") ? r.s("subject") : "反馈";
        f.content = content;
        for (String i : r.s("images").split(",")) if (!i.trim().isEmpty()) f.images.add(i.trim());
        if (f.images.size() > 9) throw new Fail("最多上传9张图片");
        f.ms = System.currentTimeMillis();
        store.feedbacks.add(f);
        r.msg = "反馈成功";
        return feedback(f);
    }

    Object feedbacks(Req r) {
        List<Feedback> mine = new ArrayList<>();
        for (Feedback f : store.feedbacks) if (f.userId == r.user.id) mine.add(0, f);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Feedback f : Store.page(mine, r.page(), r.limit())) rows.add(feedback(f));
        return m("data", rows);
    }

    // ---- admin routes (the back office's part)

    private User target(Req r) {
        User u = r.has("mobile") ? store.byMobile(r.s("mobile")) : store.users.get(r.i("id", -1));
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    Object adminStatus(Req r) {
        User u = target(r);
        int status = r.i("status", -1);
        if (!STATUSES.contains(status)) throw new Fail("status 应为 0,1,5,10,15,20 之一");
        u.status = status;
        u.reason = r.has("reason") ? r.s("reason") : status == 15 ? "审核未通过" : "";
        String[] titles = {"等待公司审核", "等待平台审核", "审核通过，请填写邀请码", "账号已激活", "审核未通过", "账号已禁用"};
        String title = titles[STATUSES.indexOf(status)];
        store.message(u.id, title, u.reason.isEmpty() ? title : title + "：" + u.reason, "system");
        return user(u, "");
    }

    Object adminMessage(Req r) {
        User u = target(r);
        if (!r.has("title") || !r.has("content")) throw new Fail("title 和 content 不能为空");
        return message(store.message(u.id, r.s("title"), r.s("content"), r.has("type") ? r.s("type") : "system"));
    }

    Object adminSms(Req r) {
        Sms s = store.sms.get(r.s("mobile"));
        if (s == null) throw new Fail("该手机号没有可用的验证码");
        return m("mobile", s.mobile, "code", s.code, "template_code", s.template, "used", s.used, "create_time", s.ms / 1000);
    }

    Object adminReply(Req r) {
        if (!r.has("reply")) throw new Fail("reply 不能为空");
        for (Feedback f : store.feedbacks) {
            if (f.id != r.i("id", -1)) continue;
            f.reply = r.s("reply");
            f.status = 1;
            f.replyMs = System.currentTimeMillis();
            store.message(f.userId, "反馈已回复", f.reply, "notice");
            return feedback(f);
        }
        throw new Fail("反馈不存在");
    }
}
