/* Part of the news server stand-in (see NewsServer): the users who liked a forum post (forum_posts[].likes holds
 * their user ids), a page at a time, and the reports of forum posts, comments and replies (stored in "forum_reports"). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class ForumLikeReportApi {

    private ForumLikeReportApi() {
    }

    static void register(NewsServer s) {
        s.handle("forum/like/list", p -> likes(s, p));
        s.handle("forum/comment/report", p -> report(s, p, "comment"));
        s.handle("forum/reply/report", p -> report(s, p, "reply"));
        s.handle("forum/report", p -> report(s, p, "post"));
    }

    private static JsonElement likes(NewsServer s, Map<String, String> p) throws NewsServer.ApiError {
        JsonObject post = null;
        for (JsonElement e : s.data().getAsJsonArray("forum_posts")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(p.get("id"))) post = e.getAsJsonObject();
        }
        if (post == null) throw new NewsServer.ApiError(1, "The post does not exist");
        int current = Integer.parseInt(p.getOrDefault("current", "1"));
        int size = Integer.parseInt(p.getOrDefault("size", "10"));
        JsonArray likes = post.has("likes") ? post.getAsJsonArray("likes") : new JsonArray();
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(likes.size(), current * size); i++) {
            records.add(user(s, likes.get(i).getAsString()));
        }
        JsonObject out = new JsonObject();
        out.add("records", records);
        out.addProperty("current", current);
        out.addProperty("size", size);
        out.addProperty("total", likes.size());
        return out;
    }

    /** A liker as the app shows it: avatar, name, how many they follow and how many follow them. */
    private static JsonObject user(NewsServer s, String id) {
        JsonObject u = new JsonObject();
        int fans = 0;
        for (JsonElement e : s.data().getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            JsonArray follows = o.has("follows") ? o.getAsJsonArray("follows") : new JsonArray();
            for (JsonElement f : follows) if (f.getAsString().equals(id)) fans++;
            if (!o.get("id").getAsString().equals(id)) continue;
            u.addProperty("userId", id);
            u.addProperty("nickname", o.get("nickname").getAsString());
            u.addProperty("headimgurl", o.has("avatar") ? o.get("avatar").getAsString() : "");
            u.addProperty("link", o.has("link") ? o.get("link").getAsString() : null);
            u.addProperty("focusCount", follows.size());
        }
        u.addProperty("fanCount", fans);
        return u;
    }

    private static JsonElement report(NewsServer s, Map<String, String> p, String kind) throws NewsServer.ApiError {
        String id = p.get("id");
        String type = p.getOrDefault("type", "");
        if (id == null || !type.matches("[1-5]")) throw new NewsServer.ApiError(1, "Choose a reason");
        if (type.equals("5") && p.getOrDefault("content", "").isEmpty()) throw new NewsServer.ApiError(1, "Tell us more");
        if (!s.data().has("forum_reports")) s.data().add("forum_reports", new JsonArray());
        JsonArray reports = s.data().getAsJsonArray("forum_reports");
        JsonObject r = new JsonObject();
        r.addProperty("id", reports.size() + 1);
        r.addProperty("kind", kind);
        r.addProperty("target_id", id);
        r.addProperty("type", type);
        r.addProperty("content", p.getOrDefault("content", ""));
        reports.add(r);
        return null;
    }
}
