// Stand-in for the app's backend (the real one cannot be had here): a small HTTP server on
// 127.0.0.1 that the app reaches through the JVM's http.proxyHost / http.proxyPort. It checks the
// app key and signature of every POST, issues and checks access tokens, and answers each API path
// from the data in seed.json, kept in memory and changed by the requests. It also serves the
// placeholder picture and the update file that the data names.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

public class StubServer {
    static final int PAGE = 10;
    private JSONObject data;
    private final Path dir;
    private final Map<String, long[]> tokens = new HashMap<>();      // token -> {expiry millis}
    private final Map<String, String> tokenUsers = new HashMap<>();  // token -> user_id
    private final Map<String, String> smsCodes = new HashMap<>();    // mobile -> code
    private final Random random = new Random();
    private HttpServer server;

    public StubServer(Path seedDir) throws IOException, JSONException {
        dir = seedDir;
        reload();
    }

    /** Goes back to the seed data, with no tokens or codes issued. */
    public synchronized void reload() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(dir.resolve("seed.json")), StandardCharsets.UTF_8));
        tokens.clear();
        tokenUsers.clear();
        smsCodes.clear();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        new StubServer(Paths.get(args.length > 1 ? args[1] : "stubs/server")).start(port);
        System.out.println("stand-in backend on 127.0.0.1:" + port);
    }

    /** Starts on the port, or on a free one for 0; returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Makes every token issued so far expire now. */
    public synchronized void expireTokens() {
        for (long[] expiry : tokens.values()) {
            expiry[0] = 0;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] reply;
        String type = "application/json; charset=utf-8";
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                reply = Files.readAllBytes(dir.resolve(path.substring(1)));
                type = path.endsWith(".png") ? "image/png" : "application/octet-stream";
            } else {
                reply = answer(path, ex).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            reply = ("{\"code\":500,\"message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, reply.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply);
        }
    }

    private synchronized JSONObject answer(String path, HttpExchange ex) throws Exception {
        JSONObject p = new JSONObject(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        TreeMap<String, String> signed = new TreeMap<>();
        for (Iterator<String> it = p.keys(); it.hasNext(); ) {
            String k = it.next();
            signed.put(k, p.getString(k));
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : signed.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append("appSecret=").append(data.getString("app_secret"));
        String appKey = ex.getRequestHeaders().getFirst("__secure_head_appkey__");
        if (!data.getString("app_key").equals(appKey) || !data.getString("app_key").equals(p.optString("app_key"))) {
            return reply(1101, "应用未授权", null);
        }
        if (!md5(text.toString()).equals(ex.getRequestHeaders().getFirst("__secure_head_signature__"))) {
            return reply(1102, "签名错误", null);
        }
        String action = path.replaceFirst("^/api/", "");
        if (action.equals("Token/GetDevToken")) {
            String token = UUID.randomUUID().toString().replace("-", "");
            int seconds = data.getInt("token_seconds");
            tokens.put(token, new long[]{System.currentTimeMillis() + seconds * 1000L});
            return reply(0, "ok", new JSONObject().put("access_token", token).put("expired", seconds));
        }
        String token = p.optString("access_token");
        if (token.isEmpty()) {
            return reply(1202, "授权令牌为空", null);
        }
        if (!tokens.containsKey(token)) {
            return reply(1301, "授权令牌无效", null);
        }
        if (tokens.get(token)[0] < System.currentTimeMillis()) {
            return reply(1302, "授权令牌已过期", null);
        }
        return dispatch(action, p, token);
    }

    private JSONObject dispatch(String action, JSONObject p, String token) throws Exception {
        switch (action) {
            case "Common/GetAdvertisements":
                return reply(0, "ok", new JSONObject().put("adlist", data.getJSONArray("ads")));
            case "Common/GetPictureList":
                return reply(0, "ok", new JSONObject().put("list", data.getJSONArray("pictures")));
            default:
                return reply(404, "未知接口 " + action, null);
        }
    }

    // ------------------------------------------------------------------ helpers

    static JSONObject reply(int code, String message, JSONObject body) throws JSONException {
        JSONObject r = new JSONObject().put("code", code).put("message", message);
        return body == null ? r : r.put("data", body);
    }

    static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
