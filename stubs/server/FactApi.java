/* Part of the news server stand-in (see NewsServer): the logged-in user's tip-offs ("tips"), 10 a page, newest
 * first, and submitting one with its media (the form field "media": a JSON array of {name, type, data (base64)}). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

final class FactApi {
    private static final String V1 = "publish/clt/resource/portal/v1/";

    private FactApi() {
    }

    static void register(NewsServer s) {
        s.handle(V1 + "tip_list.jsp", p -> list(s, p));
        s.handle(V1 + "tip_submit.jsp", p -> submit(s, p));
    }

    /** The id of the user whose token came with the request. */
    static int me(NewsServer s, Map<String, String> p) throws NewsServer.ApiError {
        for (JsonElement e : s.data().getAsJsonArray("users")) {
            JsonElement token = e.getAsJsonObject().get("token");
            if (token != null && token.getAsString().equals(p.get("token"))) return e.getAsJsonObject().get("id").getAsInt();
        }
        throw new NewsServer.ApiError(1, "Please log in");
    }

    private static JsonElement list(NewsServer s, Map<String, String> p) throws NewsServer.ApiError {
        int me = me(s, p);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : s.data().getAsJsonArray("tips")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == me) mine.add(e.getAsJsonObject());
        }
        mine.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        int from = (Math.max(1, Integer.parseInt(p.getOrDefault("page", "1"))) - 1) * 10;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(from + 10, mine.size()); i++) out.add(mine.get(i).deepCopy());
        return out;
    }

    private static JsonElement submit(NewsServer s, Map<String, String> p) throws NewsServer.ApiError {
        int me = me(s, p);
        String title = p.getOrDefault("title", "").trim();
        String content = p.getOrDefault("content", "").trim();
        if (title.isEmpty() || content.isEmpty()) throw new NewsServer.ApiError(1, "Title and content are required");
        JsonArray media = new JsonArray();
        try {
            for (JsonElement e : JsonParser.parseString(p.getOrDefault("media", "[]")).getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject();
                JsonObject stored = new JsonObject();
                stored.addProperty("name", m.get("name").getAsString());
                stored.addProperty("type", m.get("type").getAsString());
                stored.addProperty("size", Base64.getDecoder().decode(m.get("data").getAsString()).length);
                media.add(stored);
            }
        } catch (RuntimeException e) {
            throw new NewsServer.ApiError(1, "invalid media");
        }
        JsonArray tips = s.data().getAsJsonArray("tips");
        int id = 0;
        for (JsonElement e : tips) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        JsonObject tip = new JsonObject();
        tip.addProperty("id", id + 1);
        tip.addProperty("user_id", me);
        tip.addProperty("title", title);
        tip.addProperty("content", content);
        tip.addProperty("created_at", System.currentTimeMillis());
        tip.add("media", media);
        tips.add(tip);
        return tip.deepCopy();
    }
}
