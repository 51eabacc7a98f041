/*
 * Stand-in for the app's API server (https://voice-api.example/api/, which cannot be reached
 * here): an in-memory server on 127.0.0.1 for the start command and the tests (README).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * 接口服务替身：代替 ApiService 所连的 https://voice-api.example/api/（本机无法访问）。
 * A small in-memory server on 127.0.0.1 (JDK HttpServer, free port) that answers every ApiService
 * endpoint under /api/ with the {code, msg, data} envelope and the JSON shapes the beans parse.
 * Every answer is computed from what reached it: the lecturer's calls from the app, and the
 * audience side (join, like, comment, reward), which the app has no screens for, through the
 * public methods below. Point the app at it with the system property api.base.url = baseUrl().
 */
public class ApiServer {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String AUTH_HEADER = "Authori-zation";

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final String host;

    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Live> lives = new LinkedHashMap<>();
    // 观众侧记录，按到达顺序保存，每条带 liveId
    private final List<Map<String, Object>> members = new ArrayList<>();
    private final List<Map<String, Object>> likes = new ArrayList<>();
    private final List<Map<String, Object>> comments = new ArrayList<>();
    private final List<Map<String, Object>> rewards = new ArrayList<>();
    private final List<String> complaints = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextUid = 10001;
    private int nextLiveId = 1;
    private int nextCommentId = 1;
    private int nextFile = 1;

    private static class User {
        int uid;
        String phone;
        String realName;
        String nickname = "";
        String avatar = "";
        String mark = "";
        String info = "";
        String cardId = "";
        int authStatus;
    }

    private static class Live {
        int id;
        int uid;
        String title;
        String imageInput;
        String synopsis;
        long liveTime;
        int livePwdView;
        String livePwd;
        long createdAt;
        boolean status;
    }

    private ApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
    }

    /**
     * Starts a new server on a free port of 127.0.0.1.
     */
    public static ApiServer start() {
        try {
            ApiServer apiServer = new ApiServer();
            apiServer.server.start();
            return apiServer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * "http://127.0.0.1:<port>/api/", the value for api.base.url.
     */
    public String baseUrl() {
        return host + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The last code issued to the phone, or null.
     */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    /**
     * 观众进入直播间（在线成员）
     */
    public synchronized void join(int liveId, String nickname, String avatar, String mark) {
        Map<String, Object> m = record(liveId);
        m.put("nickname", nickname);
        m.put("avatar", avatar);
        m.put("mark", mark);
        members.add(m);
    }

    /**
     * 观众点赞
     */
    public synchronized void like(int liveId, String phone) {
        Map<String, Object> m = record(liveId);
        m.put("phone", phone);
        m.put("createTime", LocalDateTime.now().format(TIME));
        likes.add(m);
    }

    /**
     * 观众评论
     */
    public synchronized void comment(int liveId, String nickname, String avatar, String comment, int serviceScore, List<String> pics) {
        Map<String, Object> m = record(liveId);
        m.put("id", nextCommentId++);
        m.put("avatar", avatar);
        m.put("nickname", nickname);
        m.put("comment", comment);
        m.put("createTime", LocalDateTime.now().format(TIME));
        // CommentListDialog 读取 getPics().isEmpty()，不能为 null
        m.put("pics", pics == null ? new ArrayList<String>() : new ArrayList<>(pics));
        m.put("serviceScore", serviceScore);
        comments.add(m);
    }

    /**
     * 观众打赏；price 为金额文本，如 "5"
     */
    public synchronized void reward(int liveId, String nickname, String phone, String price) {
        Map<String, Object> m = record(liveId);
        String now = LocalDateTime.now().format(TIME);
        m.put("nickname", nickname);
        m.put("phone", phone);
        m.put("price", price);
        m.put("createTime", now);
        m.put("payTime", now);
        rewards.add(m);
    }

    /**
     * The comment texts that front/comment received, oldest first.
     */
    public synchronized List<String> complaints() {
        return new ArrayList<>(complaints);
    }

    /**
     * A session's fields and counters, or null for an unknown id.
     */
    public synchronized Map<String, Object> session(int id) {
        Live l = lives.get(id);
        if (l == null) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", l.id);
        m.put("uid", l.uid);
        m.put("title", l.title);
        m.put("imageInput", l.imageInput);
        m.put("synopsis", l.synopsis);
        m.put("liveTime", l.liveTime);
        m.put("livePwdView", l.livePwdView);
        m.put("livePwd", l.livePwd);
        m.put("createdAt", l.createdAt);
        m.put("status", l.status);
        m.putAll(liveInfo(l));
        return m;
    }

    /**
     * The user of the phone as front/user gives it, or null when there is none.
     */
    public synchronized Map<String, Object> user(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return userJson(u);
            }
        }
        return null;
    }

    private Map<String, Object> record(int liveId) {
        if (!lives.containsKey(liveId)) {
            throw new IllegalArgumentException("no live " + liveId);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("liveId", liveId);
        return m;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            // ApiService 的 "front/live//reply/list/{liveId}" 带双斜杠，这里合并
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            if (!path.startsWith("/api/")) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            path = path.substring("/api/".length());
            if (path.startsWith("files/") && ex.getRequestMethod().equals("GET")) {
                String name = path.substring("files/".length());
                byte[] bytes = files.get(name);
                if (bytes == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.guessContentTypeFromName(name);
                    send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
                }
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> p = params(ex.getRequestURI().getRawQuery(), body, contentType);
            String route = ex.getRequestMethod() + " " + path;
            Object answer;
            if (route.equals("POST front/sendCode")) {
                answer = sendCode(p);
            } else if (route.equals("POST front/login/mobile")) {
                answer = login(p);
            } else {
                String token = ex.getRequestHeaders().getFirst(AUTH_HEADER);
                User user = token == null ? null : users.get(tokens.get(token));
                answer = user == null ? fail(401, "请重新登录") : route(route, p, user, token, body, contentType);
            }
            send(ex, 200, "application/json;charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 200, "application/json;charset=utf-8",
                    gson.toJson(fail(400, "参数错误: " + e.getMessage())).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object route(String route, Map<String, String> p, User user, String token, byte[] body, String contentType)
            throws IOException, WriterException {
        if (route.startsWith("GET front/live/reply/list/")) {
            Live l = own(user, Integer.parseInt(route.substring("GET front/live/reply/list/".length())));
            return l == null ? noLive() : ok(page(of(comments, Collections.singleton(l.id)), p));
        }
        switch (route) {
            case "GET front/user":
                return ok(userJson(user));
            case "POST front/lecturer/edit":
                user.realName = p.getOrDefault("realName", user.realName);
                user.avatar = p.getOrDefault("avatar", user.avatar);
                user.mark = p.getOrDefault("mark", user.mark);
                user.info = p.getOrDefault("info", user.info);
                user.cardId = p.getOrDefault("cardId", user.cardId);
                if (!user.cardId.isEmpty()) {
                    user.authStatus = 1;
                }
                return ok("");
            case "GET front/logout":
                tokens.remove(token);
                return ok("");
            case "GET front/logoff":
                users.remove(user.uid);
                tokens.values().removeIf(uid -> uid == user.uid);
                return ok("");
            case "POST front/live/save": {
                Live l = new Live();
                l.id = nextLiveId++;
                l.uid = user.uid;
                l.title = p.getOrDefault("title", "");
                l.imageInput = p.getOrDefault("imageInput", "");
                l.synopsis = p.getOrDefault("synopsis", "");
                l.liveTime = num(p, "liveTime", 0);
                l.livePwdView = num(p, "livePwdView", 0);
                l.livePwd = p.getOrDefault("livePwd", "");
                l.createdAt = System.currentTimeMillis();
                lives.put(l.id, l);
                return ok(Collections.singletonMap("id", l.id));
            }
            case "GET front/live/lecturerList": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Live l : livesOf(user)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", l.id);
                    m.put("title", l.title);
                    m.put("user", userJson(user));
                    m.put("visit", count(members, l.id));
                    m.put("thumbsUpNum", count(likes, l.id));
                    m.put("recharge", count(rewards, l.id));
                    m.put("livePwdView", l.livePwdView);
                    m.put("status", l.status);
                    list.add(m);
                }
                return ok(page(list, p));
            }
            case "GET front/live/info": {
                Live l = own(user, num(p, "id", 0));
                if (l == null) {
                    return noLive();
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", l.id);
                m.put("title", l.title);
                m.put("user", userJson(user));
                m.put("thumbsUpNum", count(likes, l.id));
                m.put("url", "rtmp://127.0.0.1/live/" + l.id);
                return ok(m);
            }
            case "GET front/live/getLiveInfo": {
                Live l = own(user, num(p, "id", 0));
                return l == null ? noLive() : ok(liveInfo(l));
            }
            case "POST front/live/closeAppLive": {
                Live l = own(user, num(p, "id", 0));
                if (l == null) {
                    return noLive();
                }
                l.status = true;
                return ok("");
            }
            case "GET front/live/getLiveName":
                return ok(user.realName + "的直播间");
            case "GET front/live/thumpUpList": {
                Live l = own(user, num(p, "liveId", 0));
                return l == null ? noLive() : ok(page(of(likes, Collections.singleton(l.id)), p));
            }
            case "GET front/live/getLiveUserList": {
                Live l = own(user, num(p, "id", 0));
                if (l == null) {
                    return noLive();
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> m : members) {
                    if (m.get("liveId").equals(l.id)) {
                        list.add(m);
                    }
                }
                return ok(list);
            }
            case "POST front/live/courseAppPayRecord": {
                Live l = own(user, num(p, "liveId", 0));
                return l == null ? noLive() : ok(page(of(rewards, Collections.singleton(l.id)), p));
            }
            case "GET front/live/reply/list":
                return ok(page(of(comments, liveIds(user)), p));
            case "GET front/live/incomeRecord":
                return ok(page(of(rewards, liveIds(user)), p));
            case "POST front/qrcode/get": {
                String link = host + "/share?lecturerId=" + p.get("lecturerId") + "&pid=" + p.get("pid");
                String png = Base64.getEncoder().encodeToString(qrPng(link));
                return ok(Collections.singletonMap("code", "data:image/png;base64," + png));
            }
            case "POST front/kefu":
                files.put("kefu.png", qrPng(host + "/kefu"));
                return ok(baseUrl() + "files/kefu.png");
            case "POST front/comment": {
                String comment = p.get("comment");
                if (comment == null || comment.trim().isEmpty()) {
                    return fail(400, "请输入内容");
                }
                complaints.add(comment);
                return ok("");
            }
            case "POST front/user/upload/image": {
                Object[] part = part(body, contentType, "multipart");
                if (part == null) {
                    return fail(400, "缺少图片");
                }
                String name = "u" + nextFile++ + "_" + ((String) part[0]).replaceAll("[^A-Za-z0-9._-]", "_");
                files.put(name, (byte[]) part[1]);
                return ok(Collections.singletonMap("url", baseUrl() + "files/" + name));
            }
            default:
                return fail(404, "接口不存在: " + route);
        }
    }

    private Object sendCode(Map<String, String> p) {
        String phone = p.get("phone");
        if (phone == null || !PHONE.matcher(phone).matches()) {
            return fail(400, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[standin.ApiServer] 验证码 " + phone + " -> " + code);
        return ok("验证码已发送");
    }

    private Object login(Map<String, String> p) {
        String phone = p.get("phone");
        String captcha = p.get("captcha");
        if (phone == null || captcha == null || !captcha.equals(codes.get(phone))) {
            return fail(400, "验证码错误");
        }
        User user = null;
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                user = u;
            }
        }
        if (user == null) {
            user = new User();
            user.uid = nextUid++;
            user.phone = phone;
            user.realName = phone;
            users.put(user.uid, user);
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), user.uid);
        return ok(Collections.singletonMap("token", token.toString()));
    }

    private Map<String, Object> userJson(User u) {
        Set<Integer> ids = liveIds(u);
        double brokerage = 0;
        for (Map<String, Object> r : of(rewards, ids)) {
            brokerage += Double.parseDouble((String) r.get("price"));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", u.uid);
        m.put("phone", u.phone);
        m.put("realName", u.realName);
        m.put("nickname", u.nickname);
        m.put("avatar", u.avatar);
        m.put("mark", u.mark);
        m.put("info", u.info);
        m.put("cardId", u.cardId);
        m.put("authStatus", u.authStatus);
        m.put("nowMoney", "0");
        m.put("score", "0");
        m.put("integral", 0);
        m.put("experience", 0);
        m.put("level", 0);
        m.put("isPromoter", false);
        m.put("isLecturer", true);
        m.put("vip", false);
        m.put("vipIcon", "");
        m.put("vipName", "");
        m.put("rechargeSwitch", false);
        m.put("couponCount", 0);
        m.put("collectCount", 0);
        m.put("focusCount", 0);
        m.put("liveCount", ids.size());
        m.put("thumbsUpCount", of(likes, ids).size());
        m.put("rewardCount", of(rewards, ids).size());
        m.put("brokeragePrice", brokerage);
        return m;
    }

    private Map<String, Object> liveInfo(Live l) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("liveNum", count(members, l.id));
        m.put("thumbsUpNum", count(likes, l.id));
        m.put("commentCount", count(comments, l.id));
        m.put("rewardCount", count(rewards, l.id));
        m.put("runTime", (System.currentTimeMillis() - l.createdAt) / 1000);
        return m;
    }

    /**
     * The user's sessions, newest first.
     */
    private List<Live> livesOf(User u) {
        List<Live> list = new ArrayList<>();
        for (Live l : lives.values()) {
            if (l.uid == u.uid) {
                list.add(0, l);
            }
        }
        return list;
    }

    private Set<Integer> liveIds(User u) {
        Set<Integer> ids = new HashSet<>();
        for (Live l : livesOf(u)) {
            ids.add(l.id);
        }
        return ids;
    }

    /**
     * The user's session of that id, or null.
     */
    private Live own(User u, int id) {
        Live l = lives.get(id);
        return l != null && l.uid == u.uid ? l : null;
    }

    /**
     * The records of those sessions, newest first.
     */
    private static List<Map<String, Object>> of(List<Map<String, Object>> records, Set<Integer> liveIds) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : records) {
            if (liveIds.contains(m.get("liveId"))) {
                list.add(0, m);
            }
        }
        return list;
    }

    private static int count(List<Map<String, Object>> records, int liveId) {
        return of(records, Collections.singleton(liveId)).size();
    }

    /**
     * BasePageListBean: page and limit from the request (defaults 1 and 10).
     */
    private static Map<String, Object> page(List<?> all, Map<String, String> p) {
        int page = Math.max(1, num(p, "page", 1));
        int limit = Math.max(1, num(p, "limit", 10));
        int from = Math.min(all.size(), (page - 1) * limit);
        int to = Math.min(all.size(), from + limit);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("page", page);
        m.put("limit", limit);
        m.put("total", all.size());
        m.put("totalPage", (all.size() + limit - 1) / limit);
        m.put("list", new ArrayList<>(all.subList(from, to)));
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("msg", "success");
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    private static Map<String, Object> noLive() {
        return fail(400, "直播间不存在");
    }

    private static int num(Map<String, String> p, String key, int def) {
        String v = p.get(key);
        return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
    }

    /**
     * Query parameters, then a JSON object body (the @Body maps) or a form body.
     */
    private static Map<String, String> params(String query, byte[] body, String contentType) {
        Map<String, String> p = new HashMap<>();
        form(query, p);
        if (contentType != null && contentType.startsWith("multipart/")) {
            return p;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    p.put(e.getKey(), e.getValue().getAsString());
                } else if (!e.getValue().isJsonNull()) {
                    p.put(e.getKey(), e.getValue().toString());
                }
            }
        } else {
            form(text, p);
        }
        return p;
    }

    private static void form(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /**
     * {file name, bytes} of the multipart part with that name, or null.
     */
    private static Object[] part(byte[] body, String contentType, String name) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!b.find()) {
            return null;
        }
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            if (head.contains("; name=\"" + name + "\"")) {
                Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                // 内容到下一个分隔符前的 CRLF 为止
                return new Object[]{f.find() ? f.group(1) : "image", Arrays.copyOfRange(body, headEnd + 4, next - 2)};
            }
            pos = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = from; i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * A PNG of the text's QR code (zxing), black on white.
     */
    private static byte[] qrPng(String text) throws WriterException, IOException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // 应用的 OkHttp 带磁盘缓存，计数器与列表不能被缓存
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
