package com.work.bike.support;

import com.base.core.config.DefaultSp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.work.bike.common.StoreSp;
import com.work.bike.data.UserBean;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import stub.server.StubServer;

/**
 * Starts the stand-in API server (stubs/server) in-process on a free loopback port, points the app
 * at it through the bike.api.url setting, and stops it after the test. Its call methods make the
 * server-side steps a test needs first (accounts, review, rides) over HTTP, as any client would.
 */
public class ApiServer extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() {
        server = StubServer.start(0);
        System.setProperty("bike.api.url", server.baseUrl());
    }

    /** Closes the screens the test opened, then the server. */
    @Override
    protected void after() {
        Ui.closeAll();
        System.clearProperty("bike.api.url");
        server.stop();
    }

    /** True points the app at a loopback port that nothing listens on, so its calls fail as without a network; false points it back. */
    public void offline(boolean offline) {
        System.setProperty("bike.api.url", offline ? "http://127.0.0.1:" + closedPort() + "/index.php/" : server.baseUrl());
    }

    /** A loopback port that nothing listens on. */
    public static int closedPort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** POSTs a JSON body to webapi/PATH (or admin/PATH) and returns the whole envelope. */
    public JsonObject post(String path, String token, Object... keyValues) {
        return call("POST", path, token, new Gson().toJson(map(keyValues)));
    }

    /** GETs webapi/PATH (or admin/PATH) with a query string and returns the whole envelope. */
    public JsonObject get(String path, String token, Object... keyValues) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> e : map(keyValues).entrySet()) {
            query.append(query.length() == 0 ? "?" : "&").append(e.getKey()).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8));
        }
        return call("GET", path + query, token, null);
    }

    /** Registers a user (company 0 = none), sets its status through the admin route, logs in; returns userInfo. */
    public JsonObject user(String mobile, int companyId, int status) {
        JsonObject reg = companyId == 0
                ? post("webapi/user/register", null, "mobile", mobile, "username", "骑手" + mobile.substring(7), "password", "123456", "registerType", "mobile")
                : post("webapi/user/register", null, "mobile", mobile, "username", "骑手" + mobile.substring(7), "password", "123456", "registerType", "mobile", "company_id", companyId);
        check(reg);
        check(post("admin/userStatus", null, "mobile", mobile, "status", status, "reason", status == 15 ? "资料不全" : ""));
        return check(post("webapi/user/login", null, "mobile", mobile, "password", "123456")).getAsJsonObject("data").getAsJsonObject("userInfo");
    }

    /** Keeps the user's session in the app the way its login screen does; returns the token. */
    public static String signIn(JsonObject userInfo) {
        DefaultSp.putToken(userInfo.get("token").getAsString());
        DefaultSp.putRefreshToken(userInfo.get("refresh_token").getAsString());
        DefaultSp.putIsLogin(true);
        StoreSp.saveUserBean(new Gson().fromJson(userInfo, UserBean.class));
        return userInfo.get("token").getAsString();
    }

    /** Rides from (lat, lng) north by the given metres and ends with a tag, a valid ride; returns the ride id. */
    public int ride(String token, double lat, double lng, double metres) {
        double end = lat + metres / 111195.0;
        int id = check(post("webapi/ride/start", token, "start_latitude", lat, "start_longitude", lng, "nfc_url", "tag"))
                .getAsJsonObject("data").get("id").getAsInt();
        check(post("webapi/ride/report", token, "latitude", end, "longitude", lng, "ride_id", id));
        check(post("webapi/ride/endv2", token, "ride_id", id, "end_latitude", end, "end_longitude", lng, "average_speed", 15,
                "max_speed", 20, "distance", metres, "nfc_url", "tag", "is_check_nfc", true));
        return id;
    }

    public static JsonObject check(JsonObject envelope) {
        if (envelope.get("code").getAsInt() != 1) throw new AssertionError("server refused: " + envelope);
        return envelope;
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    private JsonObject call(String method, String path, String token, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("token", token);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return JsonParser.parseString(bytes.toString(StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
