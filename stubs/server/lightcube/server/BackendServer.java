// Stand-in for the app's backend web service (the lightCube HTTP API behind ApiServise, the SMS code
// sender, the file store, the app-update server and the web pages). Written from the app's callers:
// every endpoint of ApiServise, in memory, per user (the phone that logged in).
package lightcube.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Start with {@link #start(int)} (tests, in-process) or {@link #main(String[])} (console). Every path
 * is served both bare and under "/test/" (the app's test domain).
 */
public class BackendServer {

    private static final Object LOCK = new Object();
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern PART_NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private static BackendServer running;

    // State (guarded by LOCK); it outlives stop() and is cleared by reset().
    private static final Map<String, String> codes = new HashMap<>();      // phone -> last SMS code
    private static final Map<String, String> tokens = new HashMap<>();     // token -> phone
    private static final Map<String, User> users = new HashMap<>();        // phone -> data
    private static final Map<String, List<String>> feedback = new HashMap<>();
    private static final Map<String, Upload> uploads = new HashMap<>();    // "<id>.<ext>" -> file
    private static int nextId = 1;
    private static JsonObject latestVersion;
    private static volatile boolean emptyPagesAsLists;

    private final HttpServer server;
    private final int port;

    private static class User {
        final List<JsonObject> library = new ArrayList<>();    // newest first
        final List<JsonObject> compares = new ArrayList<>();
        final List<JsonObject> analyses = new ArrayList<>();
        int lightCodes;
    }

    private record Upload(String owner, byte[] bytes) {
    }

    /** Thrown by a handler to refuse a request: status -2 with the message as info. */
    private static class Refused extends RuntimeException {
        Refused(String info) {
            super(info);
        }
    }

    private BackendServer(int port) throws IOException {
        this.port = port;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Binds 127.0.0.1:port; returns the running instance if one is already up. */
    public static synchronized BackendServer start(int port) {
        if (running == null) {
            try {
                running = new BackendServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
            }
        }
        return running;
    }

    public void stop() {
        synchronized (BackendServer.class) {
            server.stop(0);
            if (running == this) {
                running = null;
            }
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
        start(port);
        System.out.println("listening on http://127.0.0.1:" + port + "/ (data: " + dataDir().toAbsolutePath() + ")");
    }

    /** The last SMS code sent to this phone, or null. */
    public static String lastCode(String phone) {
        synchronized (LOCK) {
            return codes.get(phone);
        }
    }

    /** The feedback texts this phone's user sent, oldest first. */
    public static List<String> feedback(String phone) {
        synchronized (LOCK) {
            return new ArrayList<>(feedback.getOrDefault(phone, List.of()));
        }
    }

    /** Replaces the latest-version record of latest-version.json; null goes back to the file. */
    public static void setLatestVersion(String versionCode, int isForce, String downloadUrl) {
        synchronized (LOCK) {
            latestVersion = null;
            if (versionCode != null) {
                latestVersion = new JsonObject();
                latestVersion.addProperty("versionCode", versionCode);
                latestVersion.addProperty("isForce", isForce);
                latestVersion.addProperty("downloadUrl", downloadUrl);
            }
        }
    }

    /** Whether an empty page's data is an empty list, as some backends send, instead of none. */
    public static void setEmptyPagesAsLists(boolean asLists) {
        emptyPagesAsLists = asLists;
    }

    /** Forgets every user, code, token, record, feedback and upload. */
    public static void reset() {
        synchronized (LOCK) {
            codes.clear();
            tokens.clear();
            users.clear();
            feedback.clear();
            uploads.clear();
            nextId = 1;
            latestVersion = null;
            emptyPagesAsLists = false;
        }
    }

    /** The record set by setLatestVersion, else the one in latest-version.json. */
    private static JsonObject latestVersion() throws IOException {
        return latestVersion != null ? latestVersion : readData("latest-version.json").getAsJsonObject();
    }

    private static Path dataDir() {
        return Path.of(System.getProperty("lightcube.server.data", "stubs/server/data"));
    }

    private static JsonElement readData(String name) throws IOException {
        return JsonParser.parseString(Files.readString(dataDir().resolve(name), StandardCharsets.UTF_8));
    }

    private String base() {
        return "http://127.0.0.1:" + port + "/";
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/test/")) {
                path = path.substring(5);
            }
            if (path.startsWith("/lightCube/")) {
                JsonObject reply;
                synchronized (LOCK) {
                    reply = api(path.substring("/lightCube/".length()), ex);
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/")) {
                String name = path.substring(7);
                Upload upload;
                synchronized (LOCK) {
                    upload = uploads.get(name);
                }
                byte[] bytes = upload != null ? upload.bytes() : name.matches("type\\d+\\.png") ? placeholderPng(name) : null;
                sendFile(ex, bytes, contentType(name));
            } else if (path.equals("/apk/vispek.apk")) {
                sendFile(ex, apk(), "application/vnd.android.package-archive");
            } else if (path.matches("/page/[\\w-]+\\.html")) {
                Path page = dataDir().resolve("pages").resolve(path.substring(6));
                sendFile(ex, Files.exists(page) ? Files.readAllBytes(page) : null, "text/html; charset=utf-8");
            } else {
                sendFile(ex, null, null);
            }
        }
    }

    private static void sendFile(HttpExchange ex, byte[] bytes, String type) throws IOException {
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, type, bytes);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String contentType(String name) {
        String type = URLConnection.guessContentTypeFromName(name);
        return type != null ? type : name.endsWith(".webp") ? "image/webp" : "application/octet-stream";
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static JsonElement jsonBody(HttpExchange ex) throws IOException {
        try {
            JsonElement body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (body.isJsonNull()) {
                throw new Refused("缺少请求参数");
            }
            return body;
        } catch (com.google.gson.JsonParseException e) {
            throw new Refused("请求参数格式错误");
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject reply(int status, String info, JsonElement data, int total) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("info", info);
        if (data != null) {
            r.add("data", data);
        }
        r.addProperty("total", total);
        r.addProperty("success", status == 1);
        return r;
    }

    private static JsonObject ok(JsonElement data) {
        return reply(1, "操作成功", data, 0);
    }

    private static JsonObject page(List<JsonObject> list, Map<String, String> q, Predicate<JsonObject> filter) {
        List<JsonObject> found = list.stream().filter(filter).toList();
        int limit = Math.max(1, intParam(q, "limit", 10));
        int from = (Math.max(1, intParam(q, "page", 1)) - 1) * limit;
        JsonArray data = new JsonArray();
        found.stream().skip(from).limit(limit).forEach(o -> data.add(o.deepCopy()));
        // An empty page has no data, unless setEmptyPagesAsLists asks for an empty list.
        return reply(1, "操作成功", data.isEmpty() && !emptyPagesAsLists ? null : data, found.size());
    }

    private static int intParam(Map<String, String> q, String key, int fallback) {
        try {
            return Integer.parseInt(q.getOrDefault(key, "").trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- API ----

    private JsonObject api(String path, HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        try {
            switch (path) {
                case "appVersion/latestVersion":
                    return ok(latestVersion());
                case "customer/send":
                    return sendCode(q.getOrDefault("phone", "").trim());
                case "customer/login":
                    return login(jsonBody(ex).getAsJsonObject());
                default:
                    break;
            }
            String token = ex.getRequestHeaders().getFirst("token");
            String phone = token == null ? null : tokens.get(token);
            if (phone == null) {
                return reply(2, "登录已失效，请重新登录", null, 0);
            }
            User user = users.computeIfAbsent(phone, p -> new User());
            switch (path) {
                case "customer/exit":
                    tokens.remove(token);
                    return ok(null);
                case "customer/cancel":
                    cancel(phone);
                    return ok(null);
                case "customer/info": {
                    JsonObject info = new JsonObject();
                    info.addProperty("account", phone);
                    return ok(info);
                }
                case "customer/feedback": {
                    String content = q.getOrDefault("content", "").trim();
                    if (content.isEmpty()) {
                        throw new Refused("请输入反馈内容");
                    }
                    feedback.computeIfAbsent(phone, p -> new ArrayList<>()).add(content);
                    return ok(null);
                }
                case "spectralDatabase/getCode":
                    return ok(GSON.toJsonTree(String.format(Locale.US, "LC%04d", ++user.lightCodes)));
                case "spectralDatabase/upload":
                    return ok(GSON.toJsonTree(upload(ex, phone)));
                case "spectralDatabase/add":
                    return add(user, jsonBody(ex).getAsJsonObject());
                case "spectralDatabase/page": {
                    String content = q.getOrDefault("content", "").trim();
                    return page(user.library, q, o -> str(o, "name").contains(content) || str(o, "brand").contains(content));
                }
                case "spectralDatabase/compare":
                    return compare(user, jsonBody(ex).getAsJsonObject());
                case "compareData/page": {
                    String day = q.getOrDefault("like_createTime", "").trim();
                    return page(user.compares, q, o -> str(o, "createTime").startsWith(day));
                }
                case "compareData/getDays": {
                    String month = q.getOrDefault("date", "").trim();
                    TreeSet<String> days = new TreeSet<>();
                    user.compares.stream().map(o -> str(o, "createTime").substring(0, 10))
                            .filter(d -> d.startsWith(month)).forEach(days::add);
                    return ok(GSON.toJsonTree(new ArrayList<>(days)));
                }
                case "applicationManager/getPage": {
                    JsonArray types = readData("application-types.json").getAsJsonArray();
                    for (JsonElement t : types) {
                        String url = str(t.getAsJsonObject(), "applicationUrl");
                        t.getAsJsonObject().addProperty("applicationUrl", url.startsWith("http") ? url : base() + url);
                    }
                    return reply(1, "操作成功", types, types.size());
                }
                case "spectralDatabase/predict":
                    return predict(user, phone, jsonBody(ex).getAsJsonObject());
                case "applicationData/getPage": {
                    String type = q.getOrDefault("eq_type", "").trim();
                    return page(user.analyses, q, o -> o.get("isValid").getAsInt() == 1
                            && (type.isEmpty() || type.equals(str(o, "type"))));
                }
                case "applicationData/update": {
                    JsonObject body = jsonBody(ex).getAsJsonObject();
                    JsonObject record = analysis(user, str(body, "id"));
                    for (String key : new String[]{"bottlePackageUrl", "myBrand", "remark"}) {
                        if (body.has(key) && !body.get(key).isJsonNull()) {
                            record.addProperty(key, str(body, key));
                        }
                    }
                    return ok(null);
                }
                case "applicationData/batchAddOrUpdate": {
                    JsonElement body = jsonBody(ex);
                    if (!body.isJsonArray()) {
                        throw new Refused("请求参数格式错误");
                    }
                    List<JsonObject> records = new ArrayList<>();
                    for (JsonElement e : body.getAsJsonArray()) {
                        records.add(analysis(user, str(e.getAsJsonObject(), "id")));
                    }
                    for (int i = 0; i < records.size(); i++) {
                        JsonObject item = body.getAsJsonArray().get(i).getAsJsonObject();
                        records.get(i).addProperty("isValid", item.has("isValid") ? item.get("isValid").getAsInt() : 1);
                    }
                    return ok(null);
                }
                default:
                    return reply(-2, "接口不存在：" + path, null, 0);
            }
        } catch (Refused e) {
            return reply(-2, e.getMessage(), null, 0);
        } catch (IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            return reply(-2, "请求参数格式错误", null, 0);
        }
    }

    private static JsonObject sendCode(String phone) {
        if (phone.isEmpty()) {
            throw new Refused("请输入手机号");
        }
        String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1_000_000));
        codes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return ok(null);
    }

    private static JsonObject login(JsonObject body) {
        String phone = str(body, "phone").trim();
        String code = str(body, "code").trim();
        if (phone.isEmpty() || code.isEmpty() || !code.equals(codes.get(phone))) {
            throw new Refused("验证码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        users.computeIfAbsent(phone, p -> new User());
        return ok(GSON.toJsonTree(token));
    }

    private static void cancel(String phone) {
        users.remove(phone);
        codes.remove(phone);
        feedback.remove(phone);
        tokens.values().removeIf(phone::equals);
        uploads.values().removeIf(u -> u.owner().equals(phone));
    }

    private String upload(HttpExchange ex, String phone) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new Refused("请选择要上传的文件");
        }
        String boundary = type.substring(at + 9).split(";")[0].replace("\"", "").trim();
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<String> urls = new ArrayList<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;                 // past the delimiter and its CRLF
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;                                          // closing "--boundary--"
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher name = PART_NAME.matcher(head);
            Matcher file = PART_FILE.matcher(head);
            if (name.find() && name.group(1).equals("file") && file.find()) {
                String fileName = file.group(1);
                int dot = fileName.lastIndexOf('.');
                String ext = dot < 0 ? "bin" : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
                String id = (nextId++) + "." + ext;
                uploads.put(id, new Upload(phone, Arrays.copyOfRange(body, headEnd + 4, next - 2)));
                urls.add(base() + "files/" + id);
            }
            pos = next;
        }
        if (urls.isEmpty()) {
            throw new Refused("请选择要上传的文件");
        }
        return String.join(",", urls);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static JsonObject add(User user, JsonObject body) {
        if (str(body, "name").trim().isEmpty() || spectrum(str(body, "specData")).length == 0) {
            throw new Refused("请填写名称并完成扫描");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("id", nextId++);
        for (String key : new String[]{"name", "brand", "code", "packageFrontUrl", "nutrientsUrl", "deviceCode", "remainingCapacity"}) {
            entry.addProperty(key, str(body, key));
        }
        entry.addProperty("correctionData", str(body, "specData"));
        entry.addProperty("createTime", LocalDateTime.now().format(TIME));
        user.library.add(0, entry);
        return ok(null);
    }

    private static JsonObject compare(User user, JsonObject body) {
        int id = body.has("compareId") && !body.get("compareId").isJsonNull() ? body.get("compareId").getAsInt() : -1;
        JsonObject entry = user.library.stream().filter(o -> o.get("id").getAsInt() == id).findFirst()
                .orElseThrow(() -> new Refused("光源不存在"));
        String refText = str(body, "referenceData").isEmpty() ? str(entry, "correctionData") : str(body, "referenceData");
        double[] ref = spectrum(refText);
        double[] scan = spectrum(str(body, "specData"));
        if (scan.length == 0 || scan.length != ref.length) {
            throw new Refused("光谱数据与参考曲线不匹配");
        }
        StringBuilder diff = new StringBuilder();
        for (int i = 0; i < scan.length; i++) {
            diff.append(i == 0 ? "" : ",").append(number(scan[i] - ref[i]));
        }
        JsonObject result = new JsonObject();
        result.addProperty("compareSpectral", diff.toString());
        result.addProperty("result", percent(similarity(scan, ref, false)));
        JsonObject record = result.deepCopy();
        for (String key : new String[]{"name", "brand", "code", "packageFrontUrl", "nutrientsUrl"}) {
            record.addProperty(key, str(entry, key));
        }
        record.addProperty("compareId", id);
        record.addProperty("specData", str(body, "specData"));
        record.addProperty("deviceCode", str(body, "deviceCode"));
        record.addProperty("createTime", LocalDateTime.now().format(TIME));
        user.compares.add(0, record);
        return ok(result);
    }

    private static JsonObject predict(User user, String phone, JsonObject body) throws IOException {
        String applicationId = str(body, "applicationId");
        double[] scan = spectrum(str(body, "specData"));
        if (scan.length == 0) {
            throw new Refused("缺少光谱数据");
        }
        JsonObject record = new JsonObject();
        if (applicationId.equals("199")) {
            String target = str(body, "target").trim();
            String best = null;
            double bestValue = -1;
            for (JsonElement e : readData("liquor-brands.json").getAsJsonArray()) {
                JsonObject brand = e.getAsJsonObject();
                double[] ref = GSON.fromJson(brand.get("spectrum"), double[].class);
                if ((target.isEmpty() || target.equals(str(brand, "name"))) && ref.length == scan.length) {
                    double value = similarity(scan, ref, true);
                    if (value > bestValue) {
                        bestValue = value;
                        best = str(brand, "name");
                    }
                }
            }
            if (best == null) {
                throw new Refused("没有该品牌的参考光谱：" + target);
            }
            record.addProperty("type", "2");
            record.addProperty("result", percent(bestValue));
            record.addProperty("brand", best);
        } else if (applicationId.equals("200")) {
            double[] x = shape(scan);
            List<String> values = new ArrayList<>();
            double alcohol = 0;
            for (JsonElement e : readData("wine-model.json").getAsJsonObject().getAsJsonArray("targets")) {
                JsonObject t = e.getAsJsonObject();
                double[] w = GSON.fromJson(t.get("weights"), double[].class);
                double v = t.get("intercept").getAsDouble();
                for (int i = 0; i < Math.min(w.length, x.length); i++) {
                    v += w[i] * x[i];
                }
                v = Math.max(t.get("min").getAsDouble(), Math.min(t.get("max").getAsDouble(), v));
                values.add(String.format(Locale.US, "%." + t.get("decimals").getAsInt() + "f", v));
                if (str(t, "name").equals("alcohol")) {
                    alcohol = Double.parseDouble(values.get(values.size() - 1));
                }
            }
            record.addProperty("type", "1");
            record.addProperty("result", String.join(",", values));
            record.addProperty("brand", "");
            // Stronger wine breathes longer: 30 minutes at 12.5 度, 10 more per degree, at least 10.
            record.addProperty("soberingTime", String.valueOf(Math.max(10, Math.round(30 + (alcohol - 12.5) * 10))));
            record.addProperty("headLevel", alcohol <= 12.5 ? "1" : alcohol >= 13.5 ? "3" : "2");
        } else {
            throw new Refused("该应用暂未开放");
        }
        record.addProperty("id", String.valueOf(nextId++));
        record.addProperty("applicationId", applicationId);
        record.addProperty("specData", str(body, "specData"));
        record.addProperty("deviceCode", str(body, "deviceCode"));
        record.addProperty("remainingCapacity", str(body, "remainingCapacity"));
        record.addProperty("createUser", phone);
        record.addProperty("createTime", LocalDateTime.now().format(TIME));
        record.addProperty("isValid", 1);
        user.analyses.add(0, record);
        JsonObject data = record.deepCopy();
        data.addProperty("applicationId", Integer.parseInt(applicationId));   // a number in MatterAnalyseBean
        return ok(data);
    }

    private static JsonObject analysis(User user, String id) {
        return user.analyses.stream().filter(o -> str(o, "id").equals(id) && o.get("isValid").getAsInt() == 1)
                .findFirst().orElseThrow(() -> new Refused("记录不存在：" + id));
    }

    // ---- spectra ----

    private static double[] spectrum(String text) {
        if (text.trim().isEmpty()) {
            return new double[0];
        }
        try {
            return Arrays.stream(text.split(",")).mapToDouble(s -> Double.parseDouble(s.trim())).toArray();
        } catch (NumberFormatException e) {
            throw new Refused("光谱数据格式错误");
        }
    }

    /** 100 × (1 − Σ|scan − ref| / Σ|ref|), clamped to 0..100; with normalize, both are scaled to sum 1 first. */
    private static double similarity(double[] scan, double[] ref, boolean normalize) {
        double scanSum = Arrays.stream(scan).map(Math::abs).sum();
        double refSum = Arrays.stream(ref).map(Math::abs).sum();
        if (refSum == 0 || (normalize && scanSum == 0)) {
            return 0;
        }
        double diff = 0;
        for (int i = 0; i < scan.length; i++) {
            diff += normalize ? Math.abs(scan[i] / scanSum - ref[i] / refSum) : Math.abs(scan[i] - ref[i]);
        }
        return Math.max(0, Math.min(100, 100 * (1 - (normalize ? diff : diff / refSum))));
    }

    /** The scan's shape around a flat spectrum: n × v / Σv − 1 per LED. */
    private static double[] shape(double[] scan) {
        double sum = Arrays.stream(scan).sum();
        return Arrays.stream(scan).map(v -> sum == 0 ? 0 : scan.length * v / sum - 1).toArray();
    }

    private static String percent(double value) {
        return String.format(Locale.US, "%.2f%%", value);
    }

    private static String number(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.US, "%.2f", v);
    }

    // ---- generated files ----

    /** A solid square, its colour picked from the type's number so the types tell apart. */
    private static byte[] placeholderPng(String name) throws IOException {
        Color[] colors = {new Color(0x3F7FD8), new Color(0xC0504D), new Color(0x4E9A50), new Color(0xE0A030)};
        int n = Integer.parseInt(name.replaceAll("\\D", ""));
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = colors[n % colors.length].getRGB();
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A zip shaped like an APK: a text manifest naming the latest version. */
    private static byte[] apk() throws IOException {
        JsonObject version;
        synchronized (LOCK) {
            version = latestVersion();
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.meltador.lightcube\" android:versionCode=\""
                    + str(version, "versionCode") + "\"/>\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
