/* Part of the news server stand-in (see NewsServer): an article's detail, its comments, a new comment. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class NewsDetailApi {
    private static final String V1 = "publish/clt/resource/portal/v1/";
    private static final int PAGE_SIZE = 10;

    private NewsDetailApi() {
    }

    static void register(NewsServer s) {
        s.handle(V1 + "news_detail.jsp", p -> detail(article(s, p.get("id"))));
        s.handle(V1 + "comment_list.jsp", p -> comments(s, p));
        s.handle(V1 + "comment_add.jsp", p -> addComment(s, p));
    }

    private static JsonObject article(NewsServer s, String id) throws NewsServer.ApiError {
        for (JsonElement e : s.data().getAsJsonArray("articles")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new NewsServer.ApiError(1, "no such article");
    }

    private static String str(JsonObject a, String key) {
        return a.has(key) ? a.get(key).getAsString() : "";
    }

    private static JsonElement detail(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "content", "intro", "thumb", "wap_url", "video_cdn"}) o.addProperty(k, str(a, k));
        o.addProperty("created_at", a.get("created_at").getAsLong());
        o.addProperty("referer_name", str(a, "source"));
        o.addProperty("referer_author", str(a, "author"));
        o.addProperty("author_name", str(a, "editor"));
        o.addProperty("can_comment", !a.has("can_comment") || a.get("can_comment").getAsBoolean());
        o.addProperty("is_favourite", false);
        for (String k : new String[]{"videos", "audios"}) {
            JsonArray list = a.has(k) ? a.getAsJsonArray(k).deepCopy() : new JsonArray();
            o.add(k, list);
            o.addProperty(k.equals("videos") ? "has_video" : "has_audio", list.size() > 0 ? 1 : 0);
        }
        return o;
    }

    /** The article's comments, newest first, PAGE_SIZE a page (page 1 first). */
    private static JsonElement comments(NewsServer s, Map<String, String> p) throws NewsServer.ApiError {
        String id = article(s, p.get("news_id")).get("id").getAsString();
        int page;
        try {
            page = Integer.parseInt(p.getOrDefault("page", "1"));
        } catch (NumberFormatException e) {
            throw new NewsServer.ApiError(1, "invalid page");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.data().getAsJsonArray("comments")) {
            if (e.getAsJsonObject().get("news_id").getAsString().equals(id)) found.add(e.getAsJsonObject());
        }
        found.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            out.add(found.get(i).deepCopy());
        }
        return out;
    }

    private static JsonElement addComment(NewsServer s, Map<String, String> p) throws NewsServer.ApiError {
        JsonObject a = article(s, p.get("news_id"));
        if (a.has("can_comment") && !a.get("can_comment").getAsBoolean()) throw new NewsServer.ApiError(1, "comments are closed");
        String content = p.getOrDefault("content", "").trim();
        if (content.isEmpty()) throw new NewsServer.ApiError(1, "content required");
        JsonArray all = s.data().getAsJsonArray("comments");
        JsonObject c = comment(all, a, content);
        all.add(c);
        return c;
    }

    /** A new comment of the article, numbered after the stored ones; the caller stores it. */
    static JsonObject comment(JsonArray all, JsonObject a, String content) {
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(all.size() + 1));
        c.addProperty("news_id", a.get("id").getAsString());
        c.addProperty("nickname", "Reader");
        c.addProperty("content", content);
        c.addProperty("created_at", System.currentTimeMillis());
        return c;
    }
}
