/* Part of the news server stand-in (see NewsServer): the forum's recommended topics ("forum_subjects" with
 * "recommend" true, by "sort", as many as asked), publishing a post or saving a draft (auditStatus 100) into
 * "forum_posts" for the user whose token came with it, and the forum's emoji list ("forum_emojis"). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PublishApi {
    private PublishApi() {
    }

    static void register(NewsServer s) {
        s.handle("forum/topic/recommend", p -> recommend(s, p));
        s.handle("forum/publish", p -> publish(s, p));
        s.handle("forum/emoji", p -> array(s, "forum_emojis").deepCopy());
    }

    private static JsonArray array(NewsServer s, String key) {
        if (!s.data().has(key)) s.data().add(key, new JsonArray());
        return s.data().getAsJsonArray(key);
    }

    private static JsonObject subject(NewsServer s, String id) {
        for (JsonElement e : array(s, "forum_subjects")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonElement recommend(NewsServer s, Map<String, String> p) throws NewsServer.ApiError {
        int size;
        try {
            size = Integer.parseInt(p.getOrDefault("size", "10"));
        } catch (NumberFormatException e) {
            throw new NewsServer.ApiError(1, "invalid size");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array(s, "forum_subjects")) {
            JsonObject t = e.getAsJsonObject();
            if (t.has("recommend") && t.get("recommend").getAsBoolean()) found.add(t);
        }
        found.sort((a, b) -> Integer.compare(a.get("sort").getAsInt(), b.get("sort").getAsInt()));
        JsonArray records = new JsonArray();
        for (JsonObject t : found.subList(0, Math.max(0, Math.min(size, found.size())))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", t.get("id").getAsString());
            o.addProperty("title", t.get("title").getAsString());
            o.addProperty("categoryId", t.get("category_id").getAsString());
            o.addProperty("linkUrl", t.get("link_url").getAsString());
            records.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("records", records);
        return out;
    }

    /** Stores a new post, or replaces the fields of the user's own post "id"; answers the post's id. */
    private static JsonElement publish(NewsServer s, Map<String, String> p) throws NewsServer.ApiError {
        int me = FactApi.me(s, p);
        String title = p.getOrDefault("title", "").trim();
        if (title.isEmpty()) throw new NewsServer.ApiError(1, "Title is required");
        String subjectId = p.getOrDefault("subjectId", "");
        if (!subjectId.isEmpty() && subject(s, subjectId) == null) throw new NewsServer.ApiError(1, "No such topic");
        JsonArray posts = array(s, "forum_posts");
        JsonObject post = null;
        long max = 0;
        for (JsonElement e : posts) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsString().equals(p.get("id"))) post = o;
            try {
                max = Math.max(max, Long.parseLong(o.get("id").getAsString()));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers take no part in numbering
            }
        }
        if (post != null && post.get("user_id").getAsInt() != me) throw new NewsServer.ApiError(1, "Not your post");
        if (post == null) {
            post = new JsonObject();
            post.addProperty("id", String.valueOf(max + 1));
            post.addProperty("user_id", me);
            post.addProperty("created_at", System.currentTimeMillis());
            posts.add(post);
        }
        post.addProperty("title", title);
        post.addProperty("content", p.getOrDefault("content", ""));
        post.addProperty("post_type", Integer.parseInt(p.getOrDefault("postType", "0")));
        post.addProperty("audit_status", Integer.parseInt(p.getOrDefault("auditStatus", "0")));
        String[][] fields = {{"categoryId", "category_id"}, {"subjectId", "subject_id"}, {"piecewiseContent", "piecewise_content"},
                {"subjectLabel", "subject_label"}, {"labelIds", "label_ids"}, {"location", "location"}, {"lng", "lng"},
                {"lat", "lat"}, {"linkPic", "link_pic"}};
        for (String[] f : fields) {
            if (p.containsKey(f[0])) post.addProperty(f[1], p.get(f[0]));
            else post.remove(f[1]);
        }
        return new JsonPrimitive(post.get("id").getAsString());
    }
}
