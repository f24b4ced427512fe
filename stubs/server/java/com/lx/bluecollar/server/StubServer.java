/*
 * Stand-in for the app's backend. The real server cannot be had, so this small HTTP server on
 * 127.0.0.1 answers the paths that com.lx.bluecollar.net.ApiService declares, with real
 * behaviour on an in-memory state seeded from server-data.json (see Backend). Used by the tests
 * and the start command; the app is pointed at it with the system property
 * "bluecollar.server" = baseUrl().
 *
 * Hosts, as the app's ApiClient builds them from the base URL:
 *   baseUrl + "api/"    the API: answers are BaseResponseInfo JSON {code, msg, content},
 *                       code "0" = success, "401" = not logged in (no or unknown token in the
 *                       Authorization header), "400" bad request, "404" not found;
 *   baseUrl + "h5/"     the H5/static host: config paths answer the bare bean JSON; also
 *                       "img/<name>.png" (a small solid-colour PNG) and "page/<name>" (a tiny
 *                       HTML page) for the links and images the data names;
 *   baseUrl + "assets/" the assets host: the same as "h5/".
 * The API host also answers a GET of any "<path>.png" with such a PNG (the icons the app loads
 * from its development API host, e.g. the red-bag ticker's).
 * "{base}" in the seed data is replaced by baseUrl() in every answer.
 *
 * Tests read what the app sent (requests(path)) and the state (users(), messages(), ...), log a
 * user in with issueToken(phone), change the state with editState(...), and make a path fail
 * with failPath(path, httpStatus).
 *
 * Login: POST user/sms-code {mobile} issues a six-digit code for the phone (no SMS goes
 * out: tests read it with lastSmsCode(phone)); POST user/login {mobile, code} accepts only the
 * code last issued for the phone, once, and answers a Token {accessToken, registerToken}: an
 * access token for a known user, else a registration token that POST user/supplement (JSON body
 * {telephone, token, name, sex, idCard}) turns into a new user and its access token. A wrong code
 * answers code "1001" with the message the app shows. Form, query and JSON-object bodies are all
 * read as parameters; the text parts of a multipart body too, its files are handed to the backend
 * (POST file/upload keeps them in memory and serves them at "h5/upload/<id>").
 */
package com.lx.bluecollar.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.imageio.ImageIO;

public final class StubServer {

    /** The system property the app reads its base URL from. */
    public static final String BASE_URL_PROPERTY = "bluecollar.server";
    /** The seed file on the class path (stubs/server/resources). */
    public static final String DATA_RESOURCE = "/server-data.json";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Backend backend;
    private final String baseUrl;
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    private StubServer(int port, JsonObject seed) throws IOException {
        backend = new Backend(seed, System.currentTimeMillis());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.start();
    }

    /** Starts on 127.0.0.1 at the port (0: a free one), seeded from server-data.json. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, loadSeed(null));
    }

    private static StubServer shared;

    /** The one server of this JVM, started on the port that the bluecollar.server setting names. */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = start(java.net.URI.create(System.getProperty(BASE_URL_PROPERTY)).getPort());
        }
        return shared;
    }

    /** Starts on 127.0.0.1 at the port (0: a free one), seeded from the given data file. */
    public static StubServer start(int port, Path dataFile) throws IOException {
        return new StubServer(port, loadSeed(dataFile));
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------- what the app sent

    /** Every request received, oldest first. */
    public List<RecordedRequest> requests() {
        return new ArrayList<>(requests);
    }

    /** The requests received on a path, e.g. "/api/position/list" (leading slash optional). */
    public List<RecordedRequest> requests(String path) {
        String wanted = normalize(path);
        List<RecordedRequest> out = new ArrayList<>();
        for (RecordedRequest request : requests) {
            if (request.path().equals(wanted)) {
                out.add(request);
            }
        }
        return out;
    }

    public int requestCount(String path) {
        return requests(path).size();
    }

    /** The latest request on a path, or null. */
    public RecordedRequest lastRequest(String path) {
        List<RecordedRequest> list = requests(path);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public void clearRequests() {
        requests.clear();
    }

    // ---------------------------------------------------------------- state

    /** Logs the user with this phone in: a new token the API accepts in the Authorization header. */
    public String issueToken(String phone) {
        synchronized (backend) {
            return backend.issueToken(phone);
        }
    }

    /**
     * The SMS code last issued for the phone and not yet used to log in (what the user would read
     * in the SMS), or null.
     */
    public String lastSmsCode(String phone) {
        synchronized (backend) {
            return backend.pendingSmsCode(phone);
        }
    }

    /** Every SMS code issued for the phone, oldest first, used or not. */
    public List<String> sentSmsCodes(String phone) {
        synchronized (backend) {
            return backend.sentSmsCodes(phone);
        }
    }

    /** The registration tokens handed to new users' logins and not yet used, with their phones. */
    public Map<String, String> registrations() {
        synchronized (backend) {
            return new LinkedHashMap<>(backend.registrations());
        }
    }

    /** Makes a token unknown again (the user is logged out). */
    public void revokeToken(String token) {
        synchronized (backend) {
            backend.tokens().remove(token);
        }
    }

    /** The valid tokens and their user ids (a copy). */
    public Map<String, String> tokens() {
        synchronized (backend) {
            return new LinkedHashMap<>(backend.tokens());
        }
    }

    /** A copy of the whole state (same shape as server-data.json). */
    public JsonObject state() {
        synchronized (backend) {
            return backend.state().deepCopy();
        }
    }

    /** A copy of one list of the state, e.g. "jobs", "cities", "messages". */
    public List<JsonObject> list(String name) {
        synchronized (backend) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : backend.arr(name)) {
                out.add(e.getAsJsonObject().deepCopy());
            }
            return out;
        }
    }

    public List<JsonObject> users() {
        return list("users");
    }

    public List<JsonObject> messages() {
        return list("messages");
    }

    /** A copy of the user with this id, or null. */
    public JsonObject user(String id) {
        synchronized (backend) {
            JsonObject user = Backend.find(backend.arr("users"), "id", id);
            return user == null ? null : user.deepCopy();
        }
    }

    /**
     * The id of the user with this phone, or null. (Robolectric tests load Gson twice, so they read
     * users through plain values like this rather than the JsonObject copies.)
     */
    public String userIdByPhone(String phone) {
        synchronized (backend) {
            JsonObject user = Backend.find(backend.arr("users"), "phone", phone);
            return user == null ? null : Backend.str(user, "id");
        }
    }

    /** A copy of the message with this id, or null. */
    public JsonObject message(int id) {
        for (JsonObject message : messages()) {
            if (message.get("id").getAsInt() == id) {
                return message;
            }
        }
        return null;
    }

    /** Whether the message with this id is read (a plain value, see userIdByPhone). */
    public boolean messageRead(int id) {
        synchronized (backend) {
            return Backend.bool(Backend.find(backend.arr("messages"), "id", String.valueOf(id)), "read");
        }
    }

    /** Sets the read flag of the message with this id. */
    public void setMessageRead(int id, boolean read) {
        synchronized (backend) {
            Backend.find(backend.arr("messages"), "id", String.valueOf(id)).addProperty("read", read);
        }
    }

    /** A job as the API serves it (derived fields filled in), or null. */
    public JsonObject job(String id) {
        synchronized (backend) {
            JsonObject job = Backend.find(backend.arr("jobs"), "id", id);
            return job == null ? null : backend.jobOut(job);
        }
    }

    /** Changes the live state (same shape as server-data.json) under the server's lock. */
    public void editState(Consumer<JsonObject> change) {
        synchronized (backend) {
            change.accept(backend.state());
        }
    }

    /** Reads the live state under the server's lock. */
    public <T> T readState(Function<JsonObject, T> reader) {
        synchronized (backend) {
            return reader.apply(backend.state());
        }
    }

    /** From now on the path (e.g. "/api/city/list") answers this HTTP status with no body. */
    public void failPath(String path, int httpStatus) {
        failures.put(normalize(path), httpStatus);
    }

    public void clearFailures() {
        failures.clear();
    }

    /** The tracked events (e.g. share results) uploaded by the user with this phone, oldest first. */
    public List<String> events(String phone) {
        synchronized (backend) {
            String userId = userIdByPhone(phone);
            List<String> out = new ArrayList<>();
            for (JsonElement e : backend.arr("events")) {
                if (Backend.str(e.getAsJsonObject(), "userId").equals(userId)) {
                    out.add(Backend.str(e.getAsJsonObject(), "event"));
                }
            }
            return out;
        }
    }

    /**
     * The user's clock-ins, oldest first, each as "on|off  address  redPacket" (plain text: tests load
     * Gson twice, see userIdByPhone).
     */
    public List<String> dakaRecords(String phone) {
        List<String> out = new ArrayList<>();
        for (JsonObject record : recordsOf("dakaRecords", phone)) {
            out.add((Backend.bool(record, "flag") ? "on" : "off") + "  " + Backend.str(record, "address")
                    + "  " + Backend.str(record, "redPacket"));
        }
        return out;
    }

    /** The positions the user's devices sent (location/save), oldest first, each as "address  deviceId". */
    public List<String> savedLocations(String phone) {
        List<String> out = new ArrayList<>();
        for (JsonObject item : recordsOf("locations", phone)) {
            out.add(Backend.str(item, "address") + "  " + Backend.str(item, "deviceId"));
        }
        return out;
    }

    private List<JsonObject> recordsOf(String list, String phone) {
        synchronized (backend) {
            String userId = userIdByPhone(phone);
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : backend.arr(list)) {
                if (Backend.str(e.getAsJsonObject(), "userId").equals(userId)) {
                    out.add(e.getAsJsonObject().deepCopy());
                }
            }
            return out;
        }
    }

    /** A top-level key of the state as JSON text (a plain value, see userIdByPhone), or null. */
    public String stateJson(String key) {
        synchronized (backend) {
            JsonElement value = backend.state().get(key);
            return value == null ? null : GSON.toJson(value);
        }
    }

    /** Sets a top-level key of the state from JSON text (e.g. to restore it after a test). */
    public void setStateJson(String key, String json) {
        synchronized (backend) {
            backend.state().add(key, new JsonParser().parse(json));
        }
    }

    /** The bank card bind SMS code last sent to the phone and not used yet, or null. */
    public String lastBindCardCode(String phone) {
        synchronized (backend) {
            return backend.pendingBindCode(phone);
        }
    }

    /** Sets the balance (yuan, e.g. "36.50") of the user with this phone. */
    public void setBalance(String phone, String balance) {
        synchronized (backend) {
            Backend.find(backend.arr("users"), "phone", phone).addProperty("balance", balance);
        }
    }

    /**
     * WeChat's report (a test's own) that the order the app handed to WeChat, a fee order or an IOU
     * order, was paid; false when no such order waits for WeChat.
     */
    public boolean reportWechatPaid(String orderId) {
        synchronized (backend) {
            return backend.wechatPaid(orderId);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = exchange.getRequestURI().getPath();
            Map<String, List<String>> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] raw = readAll(exchange.getRequestBody());
            String body = new String(raw, StandardCharsets.UTF_8);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            List<Backend.Upload> uploads = new ArrayList<>();
            if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                parseForm(body, params);
            } else if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("application/json")) {
                parseJsonObject(body, params);
            } else if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                parseMultipart(raw, contentType, params, uploads);
            }
            Map<String, List<String>> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                headers.put(header.getKey().toLowerCase(Locale.ROOT), new ArrayList<>(header.getValue()));
            }
            RecordedRequest request = new RecordedRequest(method, path, params, headers, body);
            requests.add(request);

            Integer failure = failures.get(path);
            if (failure != null) {
                send(exchange, failure, "text/plain; charset=utf-8", new byte[0]);
                return;
            }
            if (path.startsWith("/api/") && path.endsWith(".png") && "GET".equals(method)) {
                // the development API host serves the app's icons too (ApiClient.getApiDevUrl)
                send(exchange, 200, "image/png", image(path.substring("/api/".length())));
            } else if (path.startsWith("/api/")) {
                answerApi(exchange, method, path.substring("/api/".length()), params, body, uploads, request.token());
            } else if (path.startsWith("/h5/")) {
                answerStatic(exchange, method, path.substring("/h5/".length()));
            } else if (path.startsWith("/assets/")) {
                answerStatic(exchange, method, path.substring("/assets/".length()));
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject error = new JsonObject();
            error.addProperty("code", "500");
            error.addProperty("msg", "服务器错误");
            send(exchange, 500, "application/json; charset=utf-8", GSON.toJson(error).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void answerApi(HttpExchange exchange, String method, String path, Map<String, List<String>> params,
                           String body, List<Backend.Upload> uploads, String token) throws IOException {
        Backend.Answer answer;
        synchronized (backend) {
            answer = backend.api(method, path, new Backend.Params(params, body, uploads), token);
        }
        if (answer.status != 200) {
            JsonObject error = new JsonObject();
            error.addProperty("code", String.valueOf(answer.status));
            error.addProperty("msg", answer.status == 405 ? "method not allowed" : "no such path");
            sendJson(exchange, answer.status, error);
            return;
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", answer.code);
        out.addProperty("msg", answer.msg);
        if (answer.content != null) {
            out.add("content", answer.content);
        }
        sendJson(exchange, 200, out);
    }

    private void answerStatic(HttpExchange exchange, String method, String path) throws IOException {
        if (!"GET".equals(method) && !"HEAD".equals(method)) {
            send(exchange, 405, "text/plain; charset=utf-8", new byte[0]);
            return;
        }
        JsonElement config;
        byte[] upload;
        synchronized (backend) {
            config = backend.staticConfig(path);
            upload = path.startsWith("upload/") ? backend.uploadedFile(path.substring("upload/".length())) : null;
        }
        if (config != null) {
            sendJson(exchange, 200, config);
        } else if (upload != null) {
            send(exchange, 200, "application/octet-stream", upload);
        } else if (path.startsWith("img/") && path.endsWith(".png")) {
            send(exchange, 200, "image/png", image(path));
        } else if (path.startsWith("page/")) {
            String name = path.substring("page/".length());
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                    + "</title></head><body><h1>" + name + "</h1></body></html>";
            send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", new byte[0]);
        }
    }

    private void sendJson(HttpExchange exchange, int status, JsonElement json) throws IOException {
        String text = GSON.toJson(json).replace("{base}", baseUrl);
        send(exchange, status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** A 16x16 PNG in a colour taken from the name, so different images look different. */
    private byte[] image(String name) {
        return images.computeIfAbsent(name, key -> {
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((key.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int x = 0; x < 16; x++) {
                for (int y = 0; y < 16; y++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }

    // ---------------------------------------------------------------- helpers

    static String tokenOf(String authorization) {
        if (authorization == null || authorization.trim().isEmpty()) {
            return null;
        }
        String token = authorization.trim();
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) {
            token = token.substring(7).trim();
        }
        return token.isEmpty() ? null : token;
    }

    private static String normalize(String path) {
        return path.startsWith("/") ? path : "/" + path;
    }

    private static void parseForm(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    /** The top-level primitive members of a JSON object body (anything else is left out). */
    private static void parseJsonObject(String body, Map<String, List<String>> into) {
        JsonElement json;
        try {
            json = new JsonParser().parse(body);
        } catch (RuntimeException notJson) {
            return;
        }
        if (json == null || !json.isJsonObject()) {
            return;
        }
        for (Map.Entry<String, JsonElement> member : json.getAsJsonObject().entrySet()) {
            if (member.getValue().isJsonPrimitive()) {
                into.computeIfAbsent(member.getKey(), k -> new ArrayList<>()).add(member.getValue().getAsString());
            }
        }
    }

    /**
     * The parts of a multipart/form-data body: a part with a filename is an uploaded file, the
     * others are parameters.
     */
    private static void parseMultipart(byte[] raw, String contentType, Map<String, List<String>> params,
                                       List<Backend.Upload> uploads) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = contentType.substring(at + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        String text = new String(raw, StandardCharsets.ISO_8859_1); // one char per byte
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String data = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                uploads.add(new Backend.Upload(name.group(1), file.group(1), bytes));
            } else {
                params.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The seed: the given file, else the class path resource, else the file in the source tree. */
    private static JsonObject loadSeed(Path dataFile) throws IOException {
        if (dataFile != null) {
            return parse(Files.newInputStream(dataFile));
        }
        InputStream resource = StubServer.class.getResourceAsStream(DATA_RESOURCE);
        if (resource != null) {
            return parse(resource);
        }
        Path inTree = Paths.get("stubs", "server", "resources", "server-data.json");
        if (Files.exists(inTree)) {
            return parse(Files.newInputStream(inTree));
        }
        throw new IOException("server-data.json not found on the class path or in stubs/server/resources");
    }

    private static JsonObject parse(InputStream in) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /** Starts the server for manual tries: {@code StubServer [port] [data-file]}; stops on Ctrl-C. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.baseUrl());
        System.out.println("  API:    " + server.baseUrl() + "api/   (e.g. " + server.baseUrl() + "api/city/list)");
        System.out.println("  static: " + server.baseUrl() + "h5/    and " + server.baseUrl() + "assets/");
        System.out.println("  -D" + BASE_URL_PROPERTY + "=" + server.baseUrl());
        Thread.currentThread().join();
    }
}
