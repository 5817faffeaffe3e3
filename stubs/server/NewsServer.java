/* Stand-in for the news app's backend server (which can't be had), not its code: a small HTTP
 * server on 127.0.0.1 that keeps its data in memory, seeded from news-data.json, and computes every
 * answer from the request and that data. Envelope: {"code":0,"msg":"success","data":...}. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class NewsServer {

    /** One endpoint: takes the merged request parameters, returns the envelope's data. */
    public interface Handler {
        JsonElement handle(Map<String, String> p) throws ApiError;
    }

    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final String V1 = "publish/clt/resource/portal/v1/";

    private final JsonObject data;
    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    private NewsServer(int port) throws IOException {
        String file = System.getProperty("news.data", "stubs/server/news-data.json");
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        handlers.put(V1 + "navigation.jsp", this::navigation);
        handlers.put(V1 + "advert_top.jsp", p -> data.getAsJsonArray("adverts").deepCopy());
        handlers.put(V1 + "navigation_sort.jsp", this::navigationSort);
        handlers.put(V1 + "news_list.jsp", this::newsList);
        handlers.put(V1 + "weather.jsp", this::weather);
        handlers.put(V1 + "point_track.jsp", this::pointTrack);
        NewsDetailApi.register(this);
        NewsTabsApi.register(this);
        MineApi.register(this);
        WebApi.register(this);
        FactApi.register(this);
        EmojiApi.register(this);
        PublishApi.register(this);
        CommentApi.register(this);
        SearchApi.register(this);
        ForumApi.register(this);
        ForumLikeReportApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public static NewsServer start(int port) {
        try {
            return new NewsServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("news server: " + e.getMessage(), e);
        }
    }

    /** Adds an endpoint (path without the leading slash); endpoint groups register through this. */
    public void handle(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Adds a file (an image) answered as it is, without the envelope. */
    public void file(String path, byte[] body) {
        files.put(path, body);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The live data; lock on it when reading while requests may run. */
    public JsonObject data() {
        return data;
    }

    public static void main(String[] args) {
        NewsServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] file = files.get(ex.getRequestURI().getPath().substring(1));
        if (file != null) {
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        JsonObject env = new JsonObject();
        int status = 200;
        Handler h = handlers.get(ex.getRequestURI().getPath().substring(1));
        try {
            if (h == null) {
                status = 404;
                throw new ApiError(404, "not found");
            }
            JsonElement out;
            Map<String, String> p = params(ex);
            synchronized (data) {
                out = h.handle(p);
            }
            env.addProperty("code", 0);
            env.addProperty("msg", "success");
            env.add("data", out == null ? JsonNull.INSTANCE : out);
        } catch (ApiError e) {
            env.addProperty("code", e.code);
            env.addProperty("msg", e.getMessage());
            env.add("data", JsonNull.INSTANCE);
        }
        byte[] body = env.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException, ApiError {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, p);
        } else if (type.startsWith("application/json") && !body.trim().isEmpty()) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } catch (RuntimeException e) {
                throw new ApiError(1, "invalid json");
            }
        }
        return p;
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String required(Map<String, String> p, String key) throws ApiError {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw new ApiError(1, key + " required");
        return v;
    }

    private JsonObject channel(String id) {
        for (JsonElement e : data.getAsJsonArray("channels")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonElement navigation(Map<String, String> p) throws ApiError {
        String nav = required(p, "type");
        List<JsonObject> chans = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("channels")) {
            if (e.getAsJsonObject().get("nav").getAsString().equals(nav)) chans.add(e.getAsJsonObject());
        }
        JsonArray out = new JsonArray();
        if (chans.isEmpty()) return out;
        chans.sort((a, b) -> Integer.compare(a.get("sort").getAsInt(), b.get("sort").getAsInt()));
        JsonArray sub = new JsonArray();
        JsonArray other = new JsonArray();
        for (JsonObject c : chans) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.get("id").getAsString());
            o.addProperty("name", c.get("name").getAsString());
            if (c.get("selected").getAsBoolean()) {
                o.addProperty("type", c.get("type").getAsString());
                o.addProperty("link_url", c.get("link_url").getAsString());
                sub.add(o);
            } else {
                other.add(o);
            }
            o.addProperty("sort", c.get("sort").getAsInt());
        }
        JsonObject menu = new JsonObject();
        menu.add("sub", sub);
        menu.add("other", other);
        out.add(menu);
        return out;
    }

    private JsonElement navigationSort(Map<String, String> p) throws ApiError {
        Map<String, Integer> sorts = new HashMap<>();
        Set<String> navs = new HashSet<>();
        try {
            for (JsonElement e : JsonParser.parseString(required(p, "sort")).getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject c = channel(item.get("id").getAsString());
                if (c == null) throw new IllegalArgumentException();
                sorts.put(c.get("id").getAsString(), item.get("sort").getAsInt());
                navs.add(c.get("nav").getAsString());
            }
        } catch (RuntimeException e) {
            throw new ApiError(1, "invalid sort");
        }
        for (JsonElement e : data.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            if (!navs.contains(c.get("nav").getAsString())) continue;
            Integer sort = sorts.get(c.get("id").getAsString());
            c.addProperty("selected", sort != null);
            if (sort != null) c.addProperty("sort", sort);
        }
        return null;
    }

    private JsonElement newsList(Map<String, String> p) throws ApiError {
        String id = p.get("id");
        if (id == null || channel(id) == null) throw new ApiError(1, "no such channel");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("articles")) {
            if (e.getAsJsonObject().get("channel_id").getAsString().equals(id)) found.add(e.getAsJsonObject());
        }
        found.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject a : found) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "title", "source", "thumb"}) o.addProperty(k, a.get(k).getAsString());
            o.addProperty("created_at", a.get("created_at").getAsLong());
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    private JsonElement weather(Map<String, String> p) {
        JsonObject w = data.getAsJsonObject("weather");
        JsonObject live = new JsonObject();
        for (String k : new String[]{"city", "weather", "temperature"}) live.addProperty(k, w.get(k).getAsString());
        JsonArray lives = new JsonArray();
        lives.add(live);
        JsonObject out = new JsonObject();
        out.add("lives", lives);
        return out;
    }

    /** Records a point-earning action: {"behavior","token"} appended to "points". */
    private JsonElement pointTrack(Map<String, String> p) throws ApiError {
        String behavior = p.get("behavior");
        if (behavior == null || behavior.isEmpty()) {
            throw new ApiError(1, "behavior required");
        }
        if (!data.has("points")) {
            data.add("points", new JsonArray());
        }
        JsonObject point = new JsonObject();
        point.addProperty("behavior", behavior);
        point.addProperty("token", p.getOrDefault("token", ""));
        data.getAsJsonArray("points").add(point);
        return JsonNull.INSTANCE;
    }
}
