package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * A small stand-in for the app's own server (templates, catalogs, search, accounts, social
 * posting, AI tools, background removal), which can't be had here. JDK only. It listens on this
 * machine only, answers each endpoint the app calls in the request and response shapes of the
 * app's own request and model classes, and does the work on its own small data set in
 * stubs/server/data. Every reply has the app's envelope: {"code":200,"message":...,"data":...}.
 *
 * <p>Start: {@code StubServer.start(0)} (a free port) and point the app at {@link #url()} through
 * the {@code socialcardmaker.server} system property (unnamed.ServerConfig).
 */
public final class StubServer {
    /** One request as a route sees it. */
    public static final class Call {
        public final String path;
        public final Map<String, Object> body;
        public final Map<String, String> headers;
        public final byte[] raw;
        /** The file parts of a multipart request, by part name. */
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Call(String path, Map<String, Object> body, Map<String, String> headers, byte[] raw) {
            this.path = path;
            this.body = body;
            this.headers = headers;
            this.raw = raw;
        }

        public String str(String key, String def) {
            Object v = body.get(key);
            return v == null ? def : String.valueOf(v);
        }

        public int num(String key, int def) {
            Object v = body.get(key);
            if (v instanceof Number) {
                return ((Number) v).intValue();
            }
            try {
                return v == null ? def : Integer.parseInt(String.valueOf(v).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The address this server was reached at, e.g. http://127.0.0.1:18765 (file URLs use it). */
        public String base() {
            return "http://" + headers.getOrDefault("host", "127.0.0.1");
        }

        public String token() {
            String a = headers.get("authorization");
            return a != null && a.startsWith("Bearer ") ? a.substring(7) : null;
        }
    }

    private final HttpServer http;
    private final Path data;
    /** Uploaded and made files (uploads, background removal results), served at /uploads/. */
    private final Path uploads;
    private final Map<String, Function<Call, Object>> routes = new LinkedHashMap<>();
    /** Session tokens handed out by the login routes. */
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** One-time codes "sent" to each user's e-mail (the stand-in sends no mail); tests read them. */
    public final Map<String, String> otps = new ConcurrentHashMap<>();
    /** Social network access tokens revoked at the network (LinkedInRoutes): posting with one fails. */
    final java.util.Set<String> revokedTokens = ConcurrentHashMap.newKeySet();
    /** Every request seen, path first; tests read it. */
    public final List<String> log = new ArrayList<>();

    private StubServer(int port, Path data) throws IOException {
        this.data = data;
        this.uploads = Files.createTempDirectory("stubserver-uploads");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        Routes.register(this);
    }

    public static StubServer start(int port) throws IOException {
        Path dir = Paths.get(System.getProperty("stubserver.data", "stubs/server/data"));
        StubServer s = new StubServer(port, dir);
        s.http.start();
        return s;
    }

    /**
     * Starts the server on the port of the app's server setting (system property
     * socialcardmaker.server), once per JVM: the tests and the start command share it.
     */
    public static void startShared() throws IOException {
        int port = java.net.URI.create(System.getProperty("socialcardmaker.server", "http://127.0.0.1:8080")).getPort();
        try {
            shared = start(port);
        } catch (java.net.BindException alreadyRunning) {
            // started earlier in this JVM
        }
    }

    private static StubServer shared;

    /** Stops the server that startShared started (the app's server is down until startShared runs again). */
    public static void stopShared() {
        if (shared != null) {
            shared.stop();
            shared = null;
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public Path data() {
        return data;
    }

    /** Keeps bytes as a served file; returns its path on this server (/uploads/name). */
    public String keep(String name, byte[] bytes) {
        try {
            Files.write(uploads.resolve(name), bytes);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return "/uploads/" + name;
    }

    /** Hands every request under the prefix to a plain handler (outside services that answer in their own form). */
    void context(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        http.createContext(prefix, handler);
    }

    /** Registers a JSON route; the handler returns the reply's "data" or an {@link Reply}. */
    public void route(String path, Function<Call, Object> handler) {
        routes.put(path, handler);
    }

    /** A whole reply: code, message and data. */
    public static final class Reply {
        final int code;
        final String message;
        final Object data;
        /** More top-level members of the reply (is_token_expire, response, ...). */
        final Map<String, Object> extra = new LinkedHashMap<>();

        public Reply(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }

        public Reply with(String key, Object value) {
            extra.put(key, value);
            return this;
        }
    }

    private final java.util.concurrent.atomic.AtomicInteger ids = new java.util.concurrent.atomic.AtomicInteger(1000);

    /** A new id for something this server keeps (uploads, posts, channels). */
    public int nextId() {
        return ids.incrementAndGet();
    }

    public String newSession() {
        String t = UUID.randomUUID().toString();
        sessions.put(t, "guest");
        return t;
    }

    public boolean validToken(Call c) {
        String t = c.token();
        return t != null && sessions.containsKey(t);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) {
            raw = in.readAllBytes();
        }
        Map<String, String> headers = new LinkedHashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        synchronized (log) {
            log.add(path);
        }
        try {
            Function<Call, Object> r = routes.get(path);
            if (r == null) {
                Path file = data.resolve("files").resolve(path.replaceFirst("^/+", "")).normalize();
                if (path.startsWith("/uploads/")) {
                    file = uploads.resolve(path.substring("/uploads/".length())).normalize();
                }
                if (ex.getRequestMethod().equals("GET") && (file.startsWith(data.resolve("files")) || file.startsWith(uploads))
                        && Files.isRegularFile(file)) {
                    send(ex, 200, contentType(file.toString()), Files.readAllBytes(file));
                } else {
                    send(ex, 404, "application/json", envelope(404, "Not found: " + path, null));
                }
                return;
            }
            Map<String, Object> body;
            String ct = headers.getOrDefault("content-type", "");
            Map<String, byte[]> files = new LinkedHashMap<>();
            if (ct.startsWith("multipart/")) {
                // The app's multipart requests carry their JSON in the part "request_data".
                body = new LinkedHashMap<>();
                Map<String, byte[]> parts = multipart(raw, ct);
                for (Map.Entry<String, byte[]> e : parts.entrySet()) {
                    if (e.getKey().equals("request_data")) {
                        try {
                            body = castMap(Json.parse(new String(e.getValue(), StandardCharsets.UTF_8)));
                        } catch (RuntimeException bad) {
                            body = new LinkedHashMap<>();
                        }
                    } else {
                        files.put(e.getKey(), e.getValue());
                    }
                }
            } else {
                try {
                    Object parsed = Json.parse(new String(raw, StandardCharsets.UTF_8));
                    body = parsed instanceof Map ? castMap(parsed) : new LinkedHashMap<>();
                } catch (RuntimeException e) {
                    body = new LinkedHashMap<>();
                }
            }
            Call call = new Call(path, body, headers, raw);
            call.files.putAll(files);
            Object out = r.apply(call);
            if (out instanceof byte[]) {
                send(ex, 200, "image/png", (byte[]) out);
            } else if (out instanceof Reply) {
                Reply rep = (Reply) out;
                send(ex, 200, "application/json", envelope(rep.code, rep.message, rep.data, rep.extra));
            } else {
                send(ex, 200, "application/json", envelope(200, "OK", out));
            }
        } catch (RuntimeException e) {
            send(ex, 200, "application/json", envelope(201, String.valueOf(e.getMessage()), null));
        }
    }

    /** The parts of a multipart/form-data body by name (file parts and fields alike). */
    static Map<String, byte[]> multipart(byte[] raw, String contentType) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundary = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                break;
            }
            int next = indexOf(raw, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                int end = next - 2; // the CRLF before the delimiter
                if (m.find() && end >= headEnd + 4) {
                    parts.put(m.group(1), java.util.Arrays.copyOfRange(raw, headEnd + 4, end));
                }
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> castMap(Object o) {
        return (Map<String, Object>) o;
    }

    private static byte[] envelope(int code, String message, Object data) {
        return envelope(code, message, data, Map.of());
    }

    private static byte[] envelope(int code, String message, Object data, Map<String, Object> extra) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("cause", "");
        m.put("data", data);
        m.putAll(extra);
        return Json.write(m).getBytes(StandardCharsets.UTF_8);
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (name.endsWith(".json")) {
            return "application/json";
        }
        if (name.endsWith(".ttf") || name.endsWith(".otf")) {
            return "font/ttf";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("application/json") ? "; charset=utf-8" : ""));
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(bytes);
        }
    }

    /** Runs the server on its own: java ... stubserver.StubServer [port]. */
    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + s.url());
    }
}
