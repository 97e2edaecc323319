package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the servers the program talks to and that can't be had here: the game's REST API
 * ({@link GameApi}), the maker's SDK API under /api/1.0 ({@link SdkApi}) and the purchase API under
 * /api/1.0/subscription/nexxera ({@link PurchaseApi}), and BlockBuilder's remote configuration
 * ({@link BlockBuilderConfiguration}). A plain HTTP server on 127.0.0.1, on a free
 * port, with in-memory state; tests and the start command start it and point the app's settings
 * (the SDK's manifest meta-data, the game API's base-URL setting) at {@link #url()}.
 */
public final class StandInServer {

    public interface Route {
        Reply handle(Call call) throws Exception;
    }

    /** One request: method, path, path parameters ({name} segments), query and body. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, List<String>> headers;
        public final String body;

        Call(HttpExchange exchange, String body) {
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.headers = exchange.getRequestHeaders();
            this.body = body;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                }
            }
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                    return entry.getValue().get(0);
                }
            }
            return null;
        }

        /** The body as a JSON object; an empty object when there is no body. */
        public JsonObject json() {
            if (body == null || body.trim().isEmpty()) {
                return new JsonObject();
            }
            JsonElement element = JsonParser.parseString(body);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }
    }

    public static final class Reply {
        public final int status;
        public final String body;
        public final Map<String, String> headers = new HashMap<>();

        public Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        /** Adds a response header (the SDK API sends a new session token in one). */
        public Reply withHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public static Reply json(Object value) {
            return json(200, value);
        }

        public static Reply json(int status, Object value) {
            return new Reply(status, value instanceof String ? (String) value : GSON.toJson(value));
        }
    }

    static final Gson GSON = new Gson();

    private final HttpServer http;
    private final List<String[]> patterns = new ArrayList<>();
    private final List<Route> routes = new ArrayList<>();
    /** Every call received, as "METHOD path", for tests that check what reached the server. */
    public final List<String> calls = new ArrayList<>();

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
    }

    /** Starts a server with the three APIs and BlockBuilder's configuration on a free port of 127.0.0.1. */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        GameApi.register(server);
        SdkApi.register(server);
        PurchaseApi.register(server);
        BlockBuilderConfiguration.register(server);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds a route; path segments written {name} match any segment and land in Call.params. */
    public void route(String method, String path, Route route) {
        patterns.add(new String[]{method, path});
        routes.add(route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String body = readBody(exchange);
            Call call = new Call(exchange, body);
            synchronized (calls) {
                calls.add(call.method + " " + call.path);
            }
            Reply reply = new Reply(404, "{\"error\":\"not found\"}");
            for (int i = 0; i < routes.size(); i++) {
                if (patterns.get(i)[0].equals(call.method) && matches(patterns.get(i)[1], call)) {
                    synchronized (this) {
                        reply = routes.get(i).handle(call);
                    }
                    break;
                }
            }
            send(exchange, reply);
        } catch (Exception e) {
            send(exchange, new Reply(500, "{\"error\":\"" + e.getClass().getSimpleName() + "\"}"));
        }
    }

    private static boolean matches(String pattern, Call call) {
        String[] want = pattern.split("/");
        String[] got = call.path.split("/");
        if (want.length != got.length) {
            return false;
        }
        Map<String, String> found = new HashMap<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith("{") && want[i].endsWith("}")) {
                found.put(want[i].substring(1, want[i].length() - 1), decode(got[i]));
            } else if (!want[i].equals(got[i])) {
                return false;
            }
        }
        call.params.putAll(found);
        return true;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        String encoding = exchange.getRequestHeaders().getFirst("Content-Encoding");
        if (encoding != null && encoding.toLowerCase().contains("gzip")) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}
