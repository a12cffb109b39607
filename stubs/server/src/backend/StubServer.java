// Stand-in for the app's backend (the real one cannot be had here): a small HTTP and HTTPS server
// on 127.0.0.1 that the app reaches through the JVM's http(s).proxyHost / http(s).proxyPort: a
// proxy's CONNECT is tunnelled to its TLS side (tls.p12, a certificate for the app's host that the
// tests trust), any other request goes to its plain side, which serves files but not the API. It
// checks the app key and signature of every POST, issues and checks access tokens, and answers
// each API path from the data in seed.json, kept in memory and changed by the requests. It also
// serves the placeholder picture and the update file that the data names.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    static final int PAGE = 10;
    private JSONObject data;
    private final Path dir;
    private final Map<String, long[]> tokens = new HashMap<>();      // token -> {expiry millis}
    private final Map<String, String> tokenUsers = new HashMap<>();  // token -> user_id
    private final Map<String, String> smsCodes = new HashMap<>();    // mobile -> code
    private final Random random = new Random();
    private HttpServer server;
    private volatile CountDownLatch tokenGate = new CountDownLatch(0);

    public StubServer(Path seedDir) throws Exception {
        dir = seedDir;
        reload();
    }

    /** Goes back to the seed data, with no tokens or codes issued. */
    public synchronized void reload() throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(dir.resolve("seed.json")), StandardCharsets.UTF_8));
        expand(data);
        for (JSONObject user : each("users")) {
            user.put("pwd", md5(user.getString("password")));
        }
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
    public synchronized int start(int port) throws Exception {
        ExecutorService pool = Executors.newCachedThreadPool();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        HttpsServer tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(dir.resolve("tls.p12"))) {
            keys.load(in, "stand-in".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "stand-in".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        tls.setHttpsConfigurator(new HttpsConfigurator(context));
        for (HttpServer s : new HttpServer[]{server, tls}) {
            s.createContext("/", this::handle);
            s.setExecutor(pool);
            s.start();
        }
        ServerSocket front = new ServerSocket(port, 50, java.net.InetAddress.getByName("127.0.0.1"));
        pool.execute(() -> {
            while (true) {
                try {
                    Socket client = front.accept();
                    pool.execute(() -> tunnel(client, server.getAddress().getPort(), tls.getAddress().getPort(), pool));
                } catch (IOException e) {
                    return;
                }
            }
        });
        return front.getLocalPort();
    }

    /** A proxy's CONNECT goes to the TLS side (after its header is answered); all else to the plain side. */
    private static void tunnel(Socket client, int plain, int tls, ExecutorService pool) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            readTo(in, head, "\r\n");
            boolean connect = head.toString(StandardCharsets.ISO_8859_1).startsWith("CONNECT ");
            Socket side = new Socket("127.0.0.1", connect ? tls : plain);
            if (connect) {
                readTo(in, head, "\r\n\r\n");
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            } else {
                side.getOutputStream().write(head.toByteArray());
            }
            pool.execute(() -> pipe(side, client));
            pipe(client, side);
        } catch (IOException e) {
            close(client);
        }
    }

    /** Reads on until what was read ends with the given text (or the stream ends). */
    private static void readTo(InputStream in, ByteArrayOutputStream head, String end) throws IOException {
        for (int b; !head.toString(StandardCharsets.ISO_8859_1).endsWith(end) && (b = in.read()) >= 0; ) {
            head.write(b);
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
            // the other side closed
        }
        close(from);
        close(to);
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** The update settings (version_id, forced_Update, ...) that Common/GetAndriodUpdate answers. */
    public synchronized JSONObject update() throws JSONException {
        return data.getJSONObject("update");
    }

    /** Makes every token issued so far expire now. */
    public synchronized void expireTokens() {
        for (long[] expiry : tokens.values()) {
            expiry[0] = 0;
        }
    }

    /** Holds token requests back (a slow network) until they are let go; other requests go on. */
    public void holdTokens(boolean hold) {
        if (hold) {
            tokenGate = new CountDownLatch(1);
        } else {
            tokenGate.countDown();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] reply;
        String type = "application/json; charset=utf-8";
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/api/") && !(ex instanceof HttpsExchange)) {
            ex.sendResponseHeaders(403, -1);    // the API is served over TLS only
            ex.close();
            return;
        }
        try {
            if (path.startsWith("/files/")) {
                reply = Files.readAllBytes(dir.resolve(path.substring(1)));
                type = path.endsWith(".png") ? "image/png" : "application/octet-stream";
            } else {
                if (path.endsWith("/Token/GetDevToken")) {
                    tokenGate.await();
                }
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
                return ok(new JSONObject().put("adlist", data.getJSONArray("ads")));
            case "Common/GetPictureList":
                return ok(new JSONObject().put("list", data.getJSONArray("pictures")));
            case "Token/ValidateUser": {
                JSONObject user = find("users", "mobile", p.optString("mobile"));
                if (user == null || !user.getString("pwd").equals(p.optString("pwd"))) {
                    return reply(1001, "手机号或密码错误", null);
                }
                tokenUsers.put(token, user.getString("user_id"));
                return ok(userData(user));
            }
            case "Common/SendSmsRegister":
                return sendSms(p);
            case "Common/SaveRegister":
                return saveRegister(p, token);
            case "Student/Bind":
                return bind(p, token);
            case "Coach/GetCoachOrderDateList": {
                JSONArray dates = new JSONArray();
                for (JSONObject day : each("teaching")) {
                    String date = day(day.getInt("day"), "yyyy-MM-dd");
                    if (day.getString("coach_id").equals(p.optString("coach_id")) && hasBooking(day)
                            && date.compareTo(p.optString("begin_date")) >= 0 && date.compareTo(p.optString("end_date")) <= 0) {
                        dates.put(date);
                    }
                }
                return ok(new JSONObject().put("coachOrderDateList", dates));
            }
            case "Coach/GetCoachDriveOrderList": {
                JSONArray slots = new JSONArray();
                for (JSONObject day : each("teaching")) {
                    if (day.getString("coach_id").equals(p.optString("coach_id"))
                            && day(day.getInt("day"), "yyyy-MM-dd").equals(p.optString("order_date"))) {
                        slots = day.getJSONArray("slots");
                    }
                }
                return ok(new JSONObject().put("coachDriveOrderList", slots));
            }
            case "Coach/GetCoachCardList":
                return ok(new JSONObject().put("cardlist", page(select("cards", "coach_id", p.optString("coach_id")), p, "card_detail")));
            case "Coach/GetCoachCardDetail": {
                JSONObject card = find("cards", "card_id", p.optString("task_id"));
                if (card == null) {
                    return reply(1008, "任务不存在", null);
                }
                JSONObject detail = new JSONObject(card.toString());
                detail.remove("coach_id");
                JSONObject share = new JSONObject().put("link_title", card.getString("card_title"))
                        .put("link_desc", "完成任务赢取奖励").put("link_url", data.getString("web") + "card/" + card.getString("card_id"))
                        .put("link_pic", card.getString("pic"));
                return ok(new JSONObject().put("carddetail", detail).put("sharedata", share));
            }
            case "Coach/GetMessageTypeList":
                return messageTypes(p.optString("user_id"));
            case "Coach/GetMessageList": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject m : each("messages")) {
                    if (m.getString("user_id").equals(p.optString("user_id")) && m.getString("msg_type_id").equals(p.optString("message_type_id"))) {
                        list.add(m);
                    }
                }
                list.sort((a, b) -> Long.compare(sent(b), sent(a)));
                return ok(new JSONObject().put("messageList", page(list, p, "user_id", "msg_type_id")));
            }
            case "Student/SetMessageIsRead": {
                JSONObject m = find("messages", "msg_id", p.optString("msg_id"));
                if (m == null) {
                    return reply(1009, "消息不存在", null);
                }
                m.put("is_read", "1");
                return ok(new JSONObject().put("msg_id", m.getString("msg_id")));
            }
            case "Common/GetActivityList": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject a : each("activities")) {
                    JSONObject item = new JSONObject(a.toString());
                    item.put("begin_date", day(a.getInt("begin_day"), "yyyy.MM.dd HH:mm"));
                    item.put("end_date", day(a.getInt("end_day"), "yyyy.MM.dd HH:mm"));
                    list.add(item);
                }
                return ok(new JSONObject().put("list", page(list, p, "begin_day", "end_day")));
            }
            case "Coach/GetCoachCenterInfo":
                return coachCenter(p.optString("coach_id"));
            case "Common/GetIsSign": {
                JSONObject user = find("users", "user_id", p.optString("user_id"));
                boolean signed = user != null && today().equals(user.optString("sign_date"));
                return ok(new JSONObject().put("CanSign", user == null ? "0" : "1").put("IsSign", signed ? "1" : "0"));
            }
            case "Common/SetSign":
                return sign(p.optString("user_id"));
            case "Common/SaveChannelID": {
                JSONObject user = find("users", "user_id", p.optString("user_id"));
                if (user == null) {
                    return reply(1007, "请先登录", null);
                }
                user.put("channel_id", p.optString("channel_id")).put("dev_id", p.optString("dev_id"));
                return ok(new JSONObject().put("channel_id", p.optString("channel_id")));
            }
            case "Coach/GetStudentList": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject st : select("students", "coach_id", p.optString("coach_id"))) {
                    if (st.getString("learn_type").equals(p.optString("learn_type"))) {
                        list.add(st);
                    }
                }
                return ok(new JSONObject().put("studentList", page(list, p, "coach_id", "learn_type")));
            }
            case "Home/GetUserCashList": {
                List<JSONObject> list = select("cash", "user_id", p.optString("user_id"));
                double total = 0, out = 0;
                for (JSONObject c : list) {
                    double money = Double.parseDouble(c.getString("money"));
                    total += money > 0 ? money : 0;
                    out += money < 0 ? -money : 0;
                }
                return ok(new JSONObject().put("total_cash", String.format(Locale.US, "%.2f", total))
                        .put("withdraw_cash", String.format(Locale.US, "%.2f", out))
                        .put("list", page(reversed(list), p, "user_id")));
            }
            case "Home/GetPointsList": {
                List<JSONObject> list = select("points", "user_id", p.optString("user_id"));
                int[] account = points(list);
                return ok(new JSONObject().put("point_account", new JSONObject().put("cumulativepoints", "" + account[0])
                        .put("usepoints", "" + account[1]).put("nowpoints", "" + (account[0] - account[1])))
                        .put("points", page(reversed(list), p, "user_id")));
            }
            case "Home/GetTicketsList": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject t : select("tickets", "user_id", p.optString("user_id"))) {
                    if (t.getString("state").equals(p.optString("sort_type"))) {
                        list.add(t);
                    }
                }
                return ok(new JSONObject().put("tickets", page(list, p, "user_id", "state")));
            }
            case "Home/UseTicket": {
                JSONObject t = find("tickets", "ticket_id", p.optString("ticket_id"));
                if (t == null || !t.getString("user_id").equals(p.optString("user_id"))
                        || !t.getString("state").equals("0") || !t.getString("exchange_kind").equals("1")) {
                    return reply(1010, "该礼券无法使用", null);
                }
                t.put("state", "1");
                return ok(new JSONObject().put("ticket_id", t.getString("ticket_id")));
            }
            case "Common/GetAndriodUpdate":
                return ok(new JSONObject(data.getJSONObject("update").toString()));
            default:
                return reply(404, "未知接口 " + action, null);
        }
    }

    private JSONObject sendSms(JSONObject p) throws Exception {
        String mobile = p.optString("mobile");
        boolean known = find("users", "mobile", mobile) != null;
        switch (p.optString("type")) {
            case "4":
                if (known) {
                    return reply(1003, "该手机号已注册", null);
                }
                break;
            case "2":
                if (!known) {
                    return reply(1004, "该手机号未注册", null);
                }
                break;
            case "6":
                if (find("coaches", "mobile", mobile) == null) {
                    return reply(1005, "该手机号不是驾校登记的教练", null);
                }
                break;
            default:
                return reply(1011, "短信类型错误", null);
        }
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        smsCodes.put(mobile, code);
        return ok(new JSONObject().put("sms_code", code));
    }

    private JSONObject saveRegister(JSONObject p, String token) throws Exception {
        String mobile = p.optString("mobile");
        if (!p.optString("sms_code").equals(smsCodes.get(mobile))) {
            return reply(1006, "验证码错误", null);
        }
        JSONObject user = find("users", "mobile", mobile);
        if (p.optString("type").equals("4")) {
            if (user != null) {
                return reply(1003, "该手机号已注册", null);
            }
            user = new JSONObject().put("user_id", "u" + (data.getJSONArray("users").length() + 1)).put("mobile", mobile)
                    .put("user_name", mobile).put("user_type", "1");
            data.getJSONArray("users").put(user);
        } else if (user == null) {
            return reply(1004, "该手机号未注册", null);
        }
        user.put("pwd", p.optString("password")).put("third_id", p.optString("third_id"));
        smsCodes.remove(mobile);
        tokenUsers.put(token, user.getString("user_id"));
        return ok(userData(user));
    }

    private JSONObject bind(JSONObject p, String token) throws Exception {
        String mobile = p.optString("mobile");
        if (!p.optString("sms_code").equals(smsCodes.get(mobile))) {
            return reply(1006, "验证码错误", null);
        }
        JSONObject user = find("users", "user_id", tokenUsers.get(token));
        JSONObject coach = find("coaches", "mobile", mobile);
        if (user == null) {
            return reply(1007, "请先登录", null);
        }
        if (coach == null) {
            return reply(1005, "该手机号不是驾校登记的教练", null);
        }
        smsCodes.remove(mobile);
        user.put("coach_id", coach.getString("coach_id")).put("coach_name", coach.getString("coach_name"))
                .put("school_id", coach.getString("school_id")).put("school_name", coach.getString("school_name"))
                .put("student_bind_status", "1");
        return ok(userData(user));
    }

    private JSONObject messageTypes(String userId) throws Exception {
        JSONArray types = new JSONArray();
        for (JSONObject type : each("message_types")) {
            JSONObject item = new JSONObject().put("msg_type_id", type.getString("msg_type_id"))
                    .put("msg_type_name", type.getString("msg_type_name")).put("msg_date", "").put("msg_content", "");
            int unread = 0;
            long newest = Long.MIN_VALUE;
            for (JSONObject m : each("messages")) {
                if (m.getString("user_id").equals(userId) && m.getString("msg_type_id").equals(type.getString("msg_type_id"))) {
                    long at = sent(m);
                    if (at > newest) {
                        newest = at;
                        item.put("msg_date", m.getString("msg_date")).put("msg_content", m.getString("msg_content"));
                    }
                    unread += m.getString("is_read").equals("0") ? 1 : 0;
                }
            }
            types.put(item.put("num", "" + unread));
        }
        return ok(new JSONObject().put("typeList", types));
    }

    /** A message's msg_date as a time, to find the newest. */
    private static long sent(JSONObject m) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(m.getString("msg_date")).getTime();
        } catch (Exception e) {
            throw new IllegalArgumentException("msg_date of " + m, e);
        }
    }

    private JSONObject coachCenter(String coachId) throws Exception {
        JSONObject coach = find("coaches", "coach_id", coachId);
        JSONObject user = find("users", "coach_id", coachId);
        if (coach == null || user == null) {
            return reply(1012, "教练不存在", null);
        }
        JSONObject info = new JSONObject(coach.toString());
        info.remove("mobile");
        boolean unread = false;
        for (JSONObject m : select("messages", "user_id", user.getString("user_id"))) {
            unread |= m.getString("is_read").equals("0");
        }
        int[] account = points(select("points", "user_id", user.getString("user_id")));
        return ok(info.put("is_message", unread ? "1" : "0").put("user_score", "" + (account[0] - account[1])));
    }

    private JSONObject sign(String userId) throws Exception {
        JSONObject user = find("users", "user_id", userId);
        if (user == null) {
            return reply(1007, "请先登录", null);
        }
        if (!today().equals(user.optString("sign_date"))) {
            user.put("sign_date", today());
            data.getJSONArray("points").put(new JSONObject().put("user_id", userId)
                    .put("points", "+" + data.getInt("sign_points")).put("order_type_name", "签到")
                    .put("create_time", day(0, "yyyy-MM-dd HH:mm")));
        }
        int[] account = points(select("points", "user_id", userId));
        return ok(new JSONObject().put("user_score", "" + (account[0] - account[1])));
    }

    /** {points gained, points used} of a user's points entries. */
    private static int[] points(List<JSONObject> list) throws JSONException {
        int[] account = new int[2];
        for (JSONObject e : list) {
            int n = Integer.parseInt(e.getString("points").replace("+", ""));
            account[n >= 0 ? 0 : 1] += Math.abs(n);
        }
        return account;
    }

    private JSONObject userData(JSONObject user) throws JSONException {
        JSONObject out = new JSONObject();
        for (String key : new String[]{"user_id", "user_name", "user_type", "student_id", "student_name", "student_pic",
                "school_id", "school_name", "student_bind_status", "coach_id", "coach_name"}) {
            out.put(key, user.optString(key));
        }
        return out;
    }

    private static boolean hasBooking(JSONObject day) throws JSONException {
        JSONArray slots = day.getJSONArray("slots");
        for (int i = 0; i < slots.length(); i++) {
            if (slots.getJSONObject(i).getJSONArray("orderList").length() > 0) {
                return true;
            }
        }
        return false;
    }

    /** One page of 10 (page_index from 0), each entry without the keys that are the server's own. */
    private static JSONArray page(List<JSONObject> list, JSONObject p, String... own) throws JSONException {
        JSONArray out = new JSONArray();
        int from = Integer.parseInt(p.optString("page_index", "0")) * PAGE;
        for (int i = Math.max(0, from); i < Math.min(list.size(), from + PAGE); i++) {
            JSONObject item = new JSONObject(list.get(i).toString());
            for (String key : own) {
                item.remove(key);
            }
            out.put(item);
        }
        return out;
    }

    // ------------------------------------------------------------------ helpers

    private static JSONObject ok(JSONObject body) throws JSONException {
        return reply(0, "ok", body);
    }

    private List<JSONObject> each(String name) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        JSONArray array = data.getJSONArray(name);
        for (int i = 0; i < array.length(); i++) {
            out.add(array.getJSONObject(i));
        }
        return out;
    }

    private List<JSONObject> select(String name, String key, String value) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : each(name)) {
            if (o.optString(key).equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    private JSONObject find(String name, String key, String value) throws JSONException {
        List<JSONObject> found = value == null ? new ArrayList<JSONObject>() : select(name, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<JSONObject> reversed(List<JSONObject> list) {
        List<JSONObject> out = new ArrayList<>(list);
        java.util.Collections.reverse(out);
        return out;
    }

    /** Today plus some days, in the given layout (the time part is the seed's "time", if any). */
    static String day(int offset, String layout) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat(layout, Locale.US).format(c.getTime());
    }

    static String today() {
        return day(0, "yyyy-MM-dd");
    }

    /** Entries with "repeat": n stand for n entries, "{i}" in their texts replaced by 1..n. */
    private static void expand(JSONObject data) throws JSONException {
        for (Iterator<String> it = data.keys(); it.hasNext(); ) {
            Object value = data.get(it.next());
            if (!(value instanceof JSONArray)) {
                continue;
            }
            JSONArray array = (JSONArray) value;
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                Object item = array.get(i);
                int n = item instanceof JSONObject ? ((JSONObject) item).optInt("repeat", 0) : 0;
                if (n == 0) {
                    items.add(item);
                    continue;
                }
                for (int k = 1; k <= n; k++) {
                    JSONObject copy = new JSONObject(item.toString().replace("{i}", String.valueOf(k)));
                    copy.remove("repeat");
                    items.add(copy);
                }
            }
            while (array.length() > 0) {
                array.remove(0);
            }
            for (Object item : items) {
                array.put(item);
            }
        }
    }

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
