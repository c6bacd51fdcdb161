// Replacement for the app's REST server (config/Api.java), for runs and tests here: the JDK's HTTP server,
// Gson, state in memory, catalogue from stubs/server/catalogue.json. This file holds the transport: request
// parsing (query, form, multipart), the reply envelope, images, uploads, web pages and the operator's endpoint.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** Who may call an endpoint: anyone, a guest (user_id "0") or a signed-in account. */
    enum Access { OPEN, GUEST, ACCOUNT }

    interface Endpoint {
        JsonObject call(Req r);
    }

    record Upload(String filename, String contentType, byte[] data) {
    }

    /** One parsed request: query, form and multipart fields together, the uploaded files and the Host. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        String host;

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        /** The caller's account id: user_id, or userId in ProfileApiCall and NotificationOnOffApiCall. */
        String userId() {
            return get("user_id").isEmpty() ? get("userId") : get("user_id");
        }
    }

    // a 64x64 light grey PNG, served for every catalogue image
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAIAAAAlC+aJAAAATElEQVR42u3PMQ0AAAwDoPoXWw2VsHsJOCB9LgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIClwFInaKVZayqjwAAAABJRU5ErkJggg==");
    // reply fields holding an image path, made absolute from the request's Host
    private static final Set<String> IMAGE_FIELDS = Set.of("image", "prod_img", "profile_pic");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern PART_NAME = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)");

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Access> access = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final List<String> otps = Collections.synchronizedList(new ArrayList<>());
    final JsonObject catalogue;
    final Accounts accounts;
    final Shop shop;

    private StubServer(int port, JsonObject catalogue) throws IOException {
        this.catalogue = catalogue;
        this.accounts = new Accounts(this);
        this.shop = new Shop(this);
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    /** Starts the server in this process on the given port (0 = a free one), catalogue read from the data file. */
    public static StubServer start(int port) throws IOException {
        String path = System.getProperty("stubserver.catalogue", "stubs/server/catalogue.json");
        JsonObject catalogue = JsonParser.parseString(Files.readString(Paths.get(path), StandardCharsets.UTF_8)).getAsJsonObject();
        StubServer server = new StubServer(port, catalogue);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last OTP issued, or null when none was. No SMS or e-mail can be sent here, so tests read it. */
    public String lastOtp() {
        synchronized (otps) {
            return otps.isEmpty() ? null : otps.get(otps.size() - 1);
        }
    }

    /** Every OTP issued so far, oldest first. */
    public List<String> otpLog() {
        synchronized (otps) {
            return new ArrayList<>(otps);
        }
    }

    /** For the operator: moves an order to one of the app's status codes (e.g. out_for_delivery, order_completed). */
    public synchronized void setOrderStatus(String orderId, String status) {
        shop.setStatus(orderId, status);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Replacement API server on http://localhost:" + server.port()
                + "  (run the app with -Dapi.domain=http://<this host>:" + server.port() + ")");
    }

    // ----- used by Accounts and Shop -----

    void on(String name, Access who, Endpoint endpoint) {
        endpoints.put(name, endpoint);
        access.put(name, who);
    }

    void logOtp(String otp, String why) {
        otps.add(otp);
        System.out.println("OTP " + otp + " " + why);
    }

    /** Keeps an uploaded file and returns its path, e.g. "uploads/3-photo.jpg", served back by this server. */
    String keepUpload(Upload upload) {
        String name = (uploads.size() + 1) + "-" + upload.filename().replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, upload);
        return "uploads/" + name;
    }

    static JsonObject ok(String msg) {
        return reply("true", msg);
    }

    static JsonObject fail(String msg) {
        return reply("false", msg);
    }

    static JsonObject reply(String status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("response_msg", msg);
        o.addProperty("message", msg);
        return o;
    }

    // ----- transport -----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            Req r = parse(ex);
            if (path.startsWith("/images/")) {
                send(ex, 200, "image/png", PLACEHOLDER_PNG);
            } else if (path.startsWith("/uploads/")) {
                Upload u;
                synchronized (this) {
                    u = uploads.get(path.substring("/uploads/".length()));
                }
                if (u == null) send(ex, 404, "text/plain", "no such upload".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, u.contentType(), u.data());
            } else if (path.matches("(/ws/v2/api)?/page/\\w+")) {
                page(ex, path.substring(path.lastIndexOf('/') + 1));
            } else if (path.equals("/admin/order_status")) {
                JsonObject o;
                synchronized (this) {
                    o = shop.adminStatus(r.get("order_id"), r.get("status"));
                }
                sendJson(ex, r, o);
            } else if (path.startsWith("/ws/v2/api/")) {
                JsonObject o;
                synchronized (this) {
                    o = dispatch(path.substring("/ws/v2/api/".length()), r);
                }
                sendJson(ex, r, o);
            } else {
                sendJson(ex, r, fail("Unknown path " + path));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    ("[" + GSON.toJson(fail("Server error: " + e)) + "]").getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Applies the common rules, then the endpoint: an unknown user_id gets status "2", a guest only guest calls. */
    private JsonObject dispatch(String name, Req r) {
        Endpoint endpoint = endpoints.get(name);
        if (endpoint == null) return fail("Unknown endpoint " + name);
        String userId = r.userId();
        boolean guest = userId.isEmpty() || userId.equals("0");
        if (!guest && accounts.find(userId) == null)
            return reply("2", "Your session has ended, please sign in again");
        if (guest && access.get(name) == Access.ACCOUNT) return fail("Please sign in first");
        return endpoint.call(r);
    }

    private void page(HttpExchange ex, String name) throws IOException {
        JsonElement body = catalogue.getAsJsonObject("pages").get(name);
        if (body == null) {
            send(ex, 404, "text/html; charset=utf-8", "<html><body><p>Page not found</p></body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String dir = name.endsWith("_arabic") ? "rtl" : "ltr";
        String html = "<!DOCTYPE html><html dir=\"" + dir + "\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>" + body.getAsString() + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.host = ex.getRequestHeaders().getFirst("Host");
        if (r.host == null) r.host = "localhost:" + ex.getLocalAddress().getPort();
        parseForm(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = BOUNDARY.matcher(type == null ? "" : type);
        if (type != null && type.startsWith("multipart/") && boundary.find()) parseMultipart(body, boundary.group(1), r);
        else parseForm(new String(body, StandardCharsets.UTF_8), r.p);
        return r;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body on its boundary; ISO-8859-1 keeps one char per byte, so file bytes survive. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = s.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (s.startsWith("--", start)) break;
            start = s.indexOf("\r\n", start) + 2;
            int next = s.indexOf("\r\n" + delimiter, start);
            int headersEnd = s.indexOf("\r\n\r\n", start);
            if (start < 2 || next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = s.substring(start, headersEnd);
            byte[] content = s.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = PART_NAME.matcher(headers), file = PART_FILE.matcher(headers), type = PART_TYPE.matcher(headers);
            if (name.find()) {
                if (file.find()) {
                    String t = type.find() ? type.group(1).trim() : "application/octet-stream";
                    if (t.equals("application/octet-stream") && URLConnection.guessContentTypeFromName(file.group(1)) != null)
                        t = URLConnection.guessContentTypeFromName(file.group(1)); // the app sends every picture as octet-stream
                    r.files.put(name.group(1), new Upload(file.group(1), t, content));
                }
                else r.p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
    }

    private static void sendJson(HttpExchange ex, Req r, JsonObject reply) throws IOException {
        JsonArray array = new JsonArray();
        array.add(absolute(reply, r.host));
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(array).getBytes(StandardCharsets.UTF_8));
    }

    /** A copy of the reply whose image paths ("images/x.png", "uploads/..") are full URLs on the caller's host. */
    private static JsonElement absolute(JsonElement e, String host) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) a.add(absolute(item, host));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
            JsonElement v = field.getValue();
            if (IMAGE_FIELDS.contains(field.getKey()) && v.isJsonPrimitive() && !v.getAsString().isEmpty()
                    && !v.getAsString().startsWith("http"))
                o.addProperty(field.getKey(), "http://" + host + "/" + v.getAsString());
            else o.add(field.getKey(), absolute(v, host));
        }
        return o;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
