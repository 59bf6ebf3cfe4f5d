// Stand-in for the app's servers (project API, messages, files, update, activity banner feed, WeChat web sign-in), loopback only.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One in-process server on the teammanager.host address (127.0.0.1 unless set) for every address the app calls. It loads stubs/data.json
 * (or the file named by the system property stub.data), computes each answer from that data and
 * the request, and keeps what requests change in memory for the run. start() a second time
 * reloads the data file and forgets issued codes and tokens.
 */
public final class StubServer {
    public static final int PROJECT_PORT = 13006, NEWS_PORT = 21880, FILE_PORT = 13000,
            UPDATE_PORT = 13009, ACTIVITY_PORT = 13010, WEIXIN_PORT = 13011;
    static final String FILE_PREFIX = "/05sales_Website/Files/R/";
    static final String UPDATE_DIR = "/zhujiabang/download/";
    static final String RELOAD_PATH = "/__stub/reload";
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final SecureRandom RANDOM = new SecureRandom();

    private static StubServer instance;

    JSONObject data;
    /** WeChat: authorisation codes, access tokens and refresh tokens, each mapped to an openid. */
    final Map<String, String> wxCodes = new HashMap<>(), wxAccess = new HashMap<>(), wxRefresh = new HashMap<>();
    /** Verification codes texted to each phone, oldest first: {code, epoch millis}. */
    final Map<String, List<String[]>> smsCodes = new HashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private volatile Set<String> imagePaths = new TreeSet<>();
    private final List<HttpServer> servers = new ArrayList<>();
    private final ProjectApi project = new ProjectApi(this);

    /** The address the app is pointed at (teammanager.host); the server listens there. */
    static final String HOST = System.getProperty("teammanager.host", "127.0.0.1");

    public static synchronized void start() {
        if (instance != null) {
            instance.reload();
            return;
        }
        StubServer s = new StubServer();
        s.reload();
        try {
            s.listen();
        } catch (BindException e) {
            // Another copy of this server (another class loader or process) holds the ports: have it reload.
            if (askRunningServerToReload()) {
                System.out.println("[server] already running on " + HOST + ":" + PROJECT_PORT + ", data reloaded");
                return;
            }
            throw new IllegalStateException("stand-in server: ports busy", e);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: " + e, e);
        }
        instance = s;
        System.out.println("[server] listening on " + HOST + " ports " + PROJECT_PORT + " (project API), " + NEWS_PORT
                + " (messages), " + FILE_PORT + " (files), " + UPDATE_PORT + " (update), " + ACTIVITY_PORT
                + " (activity feed), " + WEIXIN_PORT + " (WeChat web API)");
    }

    public static void main(String[] args) throws InterruptedException {
        System.setProperty("java.awt.headless", "true");
        start();
        if (instance != null) Thread.currentThread().join(); // else another copy serves, and has reloaded
    }

    private static boolean askRunningServerToReload() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + HOST + ":" + PROJECT_PORT + RELOAD_PATH).openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(5000);
            boolean ok = c.getResponseCode() == 200;
            c.disconnect();
            return ok;
        } catch (IOException e) {
            return false;
        }
    }

    // ------------------------------------------------------------------ data

    synchronized void reload() {
        String file = System.getProperty("stub.data", "stubs/data.json");
        try {
            StringBuilder sb = new StringBuilder();
            for (String line : new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8).split("\n")) {
                if (!line.trim().startsWith("//")) sb.append(line).append('\n');
            }
            data = new JSONObject(sb.toString());
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("stand-in server: cannot load " + file + ": " + e, e);
        }
        wxCodes.clear();
        wxAccess.clear();
        wxRefresh.clear();
        smsCodes.clear();
        for (JSONObject w : items(data.optJSONArray("wechat"))) {
            if (!s(w, "refreshToken").isEmpty()) wxRefresh.put(s(w, "refreshToken"), s(w, "openid"));
        }
        Set<String> paths = new TreeSet<>();
        for (JSONObject w : items(data.optJSONArray("wechat"))) paths.add(s(w, "headimg"));
        for (JSONObject a : items(data.optJSONArray("activities"))) paths.add(s(a, "image"));
        for (JSONObject p : items(data.optJSONArray("packs"))) {
            paths.add(s(p, "cover"));
            for (JSONObject sp : items(p.optJSONArray("spaces"))) paths.addAll(strings(sp.optJSONArray("images")));
        }
        paths.remove("");
        imagePaths = paths;
        System.out.println("[server] data loaded from " + file);
    }

    // ------------------------------------------------------------------ HTTP

    private void listen() throws IOException {
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        int[] ports = {PROJECT_PORT, NEWS_PORT, FILE_PORT, UPDATE_PORT, ACTIVITY_PORT, WEIXIN_PORT};
        try {
            for (final int port : ports) {
                HttpServer hs = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 50);
                hs.createContext("/", ex -> handle(ex, port));
                hs.setExecutor(pool);
                hs.start();
                servers.add(hs);
            }
        } catch (IOException e) {
            for (HttpServer hs : servers) hs.stop(0);
            servers.clear();
            pool.shutdown();
            throw e;
        }
        // Warm up the image encoder off the request path.
        pool.execute(() -> png("warm-up.png"));
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, Object json) {
            return new Reply(status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange ex, int port) {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            System.out.println("[server] " + method + " :" + port + " " + path + (rawQuery == null ? "" : "?" + rawQuery)
                    + (body.isEmpty() ? "" : " " + body.replace('\n', ' ')));
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null || host.isEmpty() ? "127.0.0.1" : host.replaceAll(":\\d+$", "");
            Map<String, String> query = parseQuery(rawQuery);
            Reply reply;
            if (port == FILE_PORT) {
                reply = file(path);
            } else {
                synchronized (this) {
                    reply = route(port, path, query, body, host);
                }
            }
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) ex.getResponseBody().write(reply.body);
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                byte[] b = new JSONObject().put("ErrorMessage", "stand-in server error: " + t).toString().getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(500, b.length);
                ex.getResponseBody().write(b);
            } catch (Exception ignored) {
                // the answer was already under way
            }
        } finally {
            ex.close();
        }
    }

    private Reply route(int port, String path, Map<String, String> q, String body, String host) throws JSONException {
        if (path.equals(RELOAD_PATH)) {
            reload();
            return Reply.json(200, new JSONObject().put("reloaded", true));
        }
        switch (port) {
            case PROJECT_PORT: {
                String prefix = "/ProjectApi/v1/";
                if (!path.startsWith(prefix)) return notFound(path);
                JSONObject req;
                try {
                    req = body.trim().isEmpty() ? new JSONObject() : new JSONObject(body);
                } catch (JSONException e) {
                    return Reply.json(400, new JSONObject().put("ErrorMessage", "请求格式错误：" + e.getMessage()));
                }
                Object answer = project.call(path.substring(prefix.length()), req, host);
                return answer == null ? notFound(path) : Reply.json(200, answer);
            }
            case NEWS_PORT:
                return news(path, q, host);
            case UPDATE_PORT:
                return update(path, host);
            case ACTIVITY_PORT:
                if (!path.equals("/api/ForAndriodApp/GetNewActivityData")) return notFound(path);
                JSONArray feed = new JSONArray();
                for (JSONObject a : items(data.optJSONArray("activities"))) {
                    feed.put(new JSONObject().put("media_id", s(a, "id")).put("url", imageUrl(host, s(a, "image")))
                            .put("isCheck", a.optBoolean("check", false)));
                }
                return Reply.json(200, feed);
            case WEIXIN_PORT:
                return weixin(path, q, host);
            default:
                return notFound(path);
        }
    }

    private static Reply notFound(String path) throws JSONException {
        return Reply.json(404, new JSONObject().put("ErrorMessage", "没有这个接口：" + path));
    }

    // ------------------------------------------------------------------ envelopes

    static JSONObject ok(Object data) throws JSONException {
        return new JSONObject().put("State", 2).put("Data", data == null ? "" : data).put("Message", "成功");
    }

    static JSONObject refuse(String message) throws JSONException {
        return new JSONObject().put("State", 1).put("Data", "").put("Message", message);
    }

    static JSONObject wxError(int code, String message) throws JSONException {
        return new JSONObject().put("errcode", code).put("errmsg", message);
    }

    // ------------------------------------------------------------------ messages (ActionApi)

    private Reply news(String path, Map<String, String> q, String host) throws JSONException {
        if (path.startsWith("/ActionApi/Article/") && path.endsWith(".html")) {
            String id = path.substring("/ActionApi/Article/".length(), path.length() - 5);
            JSONObject a = find("articles", "id", id);
            if (a == null) return new Reply(404, "text/html; charset=utf-8", "<html><body>文章不存在</body></html>".getBytes(StandardCharsets.UTF_8));
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                    + "<title>" + esc(s(a, "title")) + "</title></head><body><h2>" + esc(s(a, "title")) + "</h2><p>"
                    + esc(s(a, "body")) + "</p></body></html>";
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        String prefix = "/ActionApi/Atc/";
        if (!path.startsWith(prefix)) return notFound(path);
        String method = path.substring(prefix.length());
        String uid = q.getOrDefault("uid", "");
        JSONObject user = find("users", "id", uid);
        switch (method) {
            case "countPushAtc":
            case "getPushedAtc":
                if (user == null) return Reply.json(200, refuse("用户不存在"));
                JSONArray list = new JSONArray();
                int unread = 0;
                for (JSONObject p : items(data.optJSONArray("pushes"))) {
                    if (!uid.equals(s(p, "user"))) continue;
                    if ("0".equals(s(p, "state")) || "1".equals(s(p, "state"))) unread++;
                    JSONObject a = find("articles", "id", s(p, "article"));
                    list.put(new JSONObject().put("pushid", s(p, "id")).put("atcid", s(p, "article"))
                            .put("atctitle", a == null ? "" : s(a, "title"))
                            .put("atcUrl", "http://" + host + ":" + NEWS_PORT + "/ActionApi/Article/" + s(p, "article") + ".html")
                            .put("pushtime", s(p, "time")).put("App_AnswerFlag", s(p, "state")).put("Message", s(p, "message")));
                }
                if (method.equals("countPushAtc")) {
                    return Reply.json(200, ok(new JSONArray().put(new JSONObject().put("UnreadMessages", unread))));
                }
                return Reply.json(200, ok(list));
            case "viewAtc":
            case "replyMessage":
            case "modifyMessage": {
                JSONObject p = find("pushes", "id", q.getOrDefault("pushId", ""));
                if (user == null || p == null || !uid.equals(s(p, "user"))) return Reply.json(200, refuse("没有这条推送"));
                String state = s(p, "state");
                if (method.equals("viewAtc")) {
                    if ("0".equals(state) || "1".equals(state)) p.put("state", "2");
                    return Reply.json(200, ok("已查看"));
                }
                String message = q.getOrDefault("message", "").trim();
                if (message.isEmpty()) return Reply.json(200, refuse("回执内容不能为空"));
                if (method.equals("replyMessage") && "3".equals(state)) return Reply.json(200, refuse("已回执过，请修改回执"));
                if (method.equals("modifyMessage") && !"3".equals(state)) return Reply.json(200, refuse("尚未回执，不能修改"));
                p.put("state", "3").put("message", message).put("replyTime", now());
                return Reply.json(200, ok("回执成功"));
            }
            default:
                return notFound(path);
        }
    }

    // ------------------------------------------------------------------ update

    private Reply update(String path, String host) throws JSONException {
        JSONObject u = data.optJSONObject("update");
        if (u == null) return notFound(path);
        String version = System.getProperty("stub.update.version", s(u, "version"));
        if (path.equals(UPDATE_DIR + "update.json")) {
            return Reply.json(200, new JSONObject().put("appname", s(u, "appname")).put("serverVersion", version)
                    .put("updateurl", "http://" + host + ":" + UPDATE_PORT + UPDATE_DIR).put("upgradeinfo", s(u, "info")));
        }
        if (path.equals(UPDATE_DIR + "zhujiabang_v" + version + ".apk")) {
            return new Reply(200, "application/vnd.android.package-archive", apk(version));
        }
        return notFound(path);
    }

    /**
     * A stored zip of about 1 MB: an "APK" that is no signed package of this app, so the app deletes it. The app shows the
     * size while the download is within its first percent, so the file is large enough that its first 2 KB read is.
     */
    private static byte[] apk(String version) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            byte[] note = ("Stand-in download for version " + version + ": not an installable package.\n").getBytes(StandardCharsets.UTF_8);
            byte[] filler = new byte[1024 * 1024];
            for (int i = 0; i < filler.length; i++) filler[i] = (byte) (i * 31 + version.hashCode());
            for (Object[] e : new Object[][]{{"README.txt", note}, {"assets/filler.bin", filler}}) {
                byte[] b = (byte[]) e[1];
                ZipEntry z = new ZipEntry((String) e[0]);
                z.setMethod(ZipEntry.STORED);
                z.setSize(b.length);
                CRC32 crc = new CRC32();
                crc.update(b);
                z.setCrc(crc.getValue());
                zip.putNextEntry(z);
                zip.write(b);
                zip.closeEntry();
            }
            zip.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ WeChat web API

    private Reply weixin(String path, Map<String, String> q, String host) throws JSONException {
        switch (path) {
            // Unlike the public WeChat authorize page, which signs the user in and then redirects
            // to redirect_uri with the code, this answers with JSON holding the code. It picks the
            // account from the account query value, or the first wechat entry when that is empty,
            // and ignores appid, redirect_uri and scope. WeChat codes lapse after about five
            // minutes; here a code lasts until it is used or the data is reloaded.
            case "/connect/oauth2/authorize": {
                String account = q.getOrDefault("account", "").trim();
                JSONObject w = null;
                for (JSONObject x : items(data.optJSONArray("wechat"))) {
                    if (account.isEmpty() || account.equals(s(x, "openid"))) {
                        w = x;
                        break;
                    }
                }
                if (w == null) return Reply.json(200, wxError(40029, "invalid account: " + account));
                String code = token("CODE_");
                wxCodes.put(code, s(w, "openid"));
                return Reply.json(200, new JSONObject().put("code", code));
            }
            // The public endpoint also checks appid and secret; this one ignores both. The access
            // token issued here never lapses, although expires_in says 7200 seconds, while WeChat
            // access tokens stop working after that time.
            case "/sns/oauth2/access_token": {
                String openid = wxCodes.remove(q.getOrDefault("code", ""));
                if (openid == null) return Reply.json(200, wxError(40029, "invalid code"));
                if (!"authorization_code".equals(q.get("grant_type"))) return Reply.json(200, wxError(40002, "invalid grant_type"));
                String access = token("ACCESS_"), refresh = token("REFRESH_");
                wxAccess.put(access, openid);
                wxRefresh.put(refresh, openid);
                JSONObject w = find("wechat", "openid", openid);
                return Reply.json(200, new JSONObject().put("access_token", access).put("expires_in", 7200)
                        .put("refresh_token", refresh).put("openid", openid).put("scope", "snsapi_userinfo")
                        .put("unionid", s(w, "unionid")));
            }
            // Here appid is ignored and the refresh token is valid until the data is reloaded,
            // whereas WeChat checks appid and lets a refresh token run for thirty days.
            case "/sns/oauth2/refresh_token": {
                String refresh = q.getOrDefault("refresh_token", "");
                String openid = wxRefresh.get(refresh);
                if (openid == null) return Reply.json(200, wxError(40030, "invalid refresh_token"));
                if (!"refresh_token".equals(q.get("grant_type"))) return Reply.json(200, wxError(40002, "invalid grant_type"));
                String access = token("ACCESS_");
                wxAccess.put(access, openid);
                return Reply.json(200, new JSONObject().put("access_token", access).put("expires_in", 7200)
                        .put("refresh_token", refresh).put("openid", openid).put("scope", "snsapi_userinfo"));
            }
            case "/sns/userinfo": {
                String openid = wxAccess.get(q.getOrDefault("access_token", ""));
                if (openid == null) return Reply.json(200, wxError(40001, "invalid credential, access_token is invalid or not latest"));
                if (!openid.equals(q.getOrDefault("openid", openid))) return Reply.json(200, wxError(40003, "invalid openid"));
                JSONObject w = find("wechat", "openid", openid);
                if (w == null) return Reply.json(200, wxError(46004, "user not exist"));
                // WeChat gives the user's own city, province and country and honours the lang
                // parameter; here those three fields are fixed and language is always zh_CN.
                return Reply.json(200, new JSONObject().put("openid", openid).put("nickname", s(w, "nickname"))
                        .put("sex", w.optInt("sex", 0)).put("language", "zh_CN").put("city", "杭州").put("province", "浙江")
                        .put("country", "中国").put("headimgurl", imageUrl(host, s(w, "headimg")))
                        .put("privilege", new JSONArray()).put("unionid", s(w, "unionid")));
            }
            default:
                return Reply.json(404, wxError(-1, "no such api: " + path));
        }
    }

    static String token(String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        for (int i = 0; i < 16; i++) sb.append(Integer.toHexString(RANDOM.nextInt(16)));
        return sb.toString();
    }

    // ------------------------------------------------------------------ files (placeholder PNGs)

    static String imageUrl(String host, String path) {
        return path.isEmpty() ? "" : "http://" + host + ":" + FILE_PORT + FILE_PREFIX + path;
    }

    private Reply file(String rawPath) {
        String path = rawPath.startsWith(FILE_PREFIX) ? decode(rawPath.substring(FILE_PREFIX.length())) : null;
        if (path == null || !imagePaths.contains(path)) {
            return new Reply(404, "text/plain; charset=utf-8", ("not found: " + rawPath).getBytes(StandardCharsets.UTF_8));
        }
        return new Reply(200, "image/png", png(path));
    }

    /** A solid PNG whose colour comes from the path; its size from the folder (avatar, banner, cover, space image). */
    private byte[] png(String path) {
        return images.computeIfAbsent(path, p -> {
            if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
            int w = 480, h = 320;
            if (p.startsWith("avatar/")) w = h = 96;
            else if (p.startsWith("banner/")) { w = 720; h = 300; }
            else if (p.endsWith("cover.png")) { w = 360; h = 240; }
            float hue = (p.hashCode() & 0xffff) / 65536f;
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor(hue, 0.45f, 0.85f));
            g.fillRect(0, 0, w, h);
            g.dispose();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                return out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    // ------------------------------------------------------------------ helpers

    static String now() {
        return LocalDateTime.now().format(MINUTE);
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A field as text: missing or null gives "". */
    static String s(JSONObject o, String key) {
        Object v = o == null ? null : o.opt(key);
        return v == null || v == JSONObject.NULL ? "" : String.valueOf(v);
    }

    static double num(JSONObject o, String key) {
        String v = s(o, key).trim();
        try {
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static boolean bool(JSONObject o, String key, boolean def) {
        String v = s(o, key).trim();
        return v.isEmpty() ? def : Boolean.parseBoolean(v);
    }

    /** A list field, sent as a JSON array, as the text of one, or as one plain value. */
    static List<String> list(JSONObject o, String key) {
        Object v = o.opt(key);
        if (v instanceof String && ((String) v).trim().startsWith("[")) {
            try {
                v = new JSONArray((String) v);
            } catch (JSONException ignored) {
                // plain text after all
            }
        }
        List<String> out = new ArrayList<>();
        if (v instanceof JSONArray) {
            out.addAll(strings((JSONArray) v));
        } else if (v != null && v != JSONObject.NULL && !String.valueOf(v).trim().isEmpty()) {
            out.add(String.valueOf(v).trim());
        }
        return out;
    }

    static List<String> strings(JSONArray a) {
        List<String> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) {
            Object v = a.opt(i);
            if (v instanceof JSONObject) v = ((JSONObject) v).opt("Key");
            if (v != null && v != JSONObject.NULL) out.add(String.valueOf(v));
        }
        return out;
    }

    static List<JSONObject> items(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) {
            if (a.optJSONObject(i) != null) out.add(a.optJSONObject(i));
        }
        return out;
    }

    static JSONArray array(Collection<?> c) {
        JSONArray a = new JSONArray();
        for (Object o : c) a.put(o);
        return a;
    }

    /** The first object in data[listName] whose field equals value. */
    JSONObject find(String listName, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JSONObject o : items(data.optJSONArray(listName))) {
            if (value.equals(s(o, field))) return o;
        }
        return null;
    }

    static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            q.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        // Bytes that came unescaped (read as ISO-8859-1) are read again as UTF-8.
        boolean latin = !s.isEmpty();
        for (char c : s.toCharArray()) if (c > 0xff) latin = false;
        if (latin) s = new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
