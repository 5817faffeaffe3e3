/* Part of the news server stand-in (not the backend's code): comments posted from the comment input
 * dialog. A news comment ({channel_article_id, parent_id, video_rel_id, content}) joins the article's
 * "comments" (the list comment_list.jsp serves); a community comment ({id, reply_comment_id, content})
 * joins "community_comments". The answer is {comment}. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class CommentApi {
    private CommentApi() {
    }

    static void register(NewsServer s) {
        s.handle("news/comment/submit", p -> newsComment(s, p));
        s.handle("community/comment/submit", p -> communityComment(s, p));
    }

    private static String content(Map<String, String> p) throws NewsServer.ApiError {
        String content = p.getOrDefault("content", "").trim();
        if (content.isEmpty()) throw new NewsServer.ApiError(1, "content required");
        return content;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray list(NewsServer s, String key) {
        if (!s.data().has(key)) s.data().add(key, new JsonArray());
        return s.data().getAsJsonArray(key);
    }

    private static JsonElement answer(JsonObject comment) {
        JsonObject out = new JsonObject();
        out.add("comment", comment.deepCopy());
        return out;
    }

    private static JsonElement newsComment(NewsServer s, Map<String, String> p) throws NewsServer.ApiError {
        JsonObject a = find(s.data().getAsJsonArray("articles"), "id", p.getOrDefault("channel_article_id", ""));
        if (a == null) throw new NewsServer.ApiError(1, "no such article");
        if (a.has("can_comment") && !a.get("can_comment").getAsBoolean()) throw new NewsServer.ApiError(1, "comments are closed");
        String content = content(p);
        JsonArray all = s.data().getAsJsonArray("comments");
        String parent = p.get("parent_id");
        if (parent != null && !parent.isEmpty()) {
            JsonObject reply = find(all, "id", parent);
            if (reply == null || !reply.get("news_id").getAsString().equals(a.get("id").getAsString())) {
                throw new NewsServer.ApiError(1, "no such comment");
            }
        }
        JsonObject c = NewsDetailApi.comment(all, a, content);
        if (parent != null && !parent.isEmpty()) c.addProperty("parent_id", parent);
        if (p.containsKey("video_rel_id")) c.addProperty("video_rel_id", p.get("video_rel_id"));
        all.add(c);
        return answer(c);
    }

    private static JsonElement communityComment(NewsServer s, Map<String, String> p) throws NewsServer.ApiError {
        String id = p.getOrDefault("id", "");
        if (id.isEmpty()) throw new NewsServer.ApiError(1, "id required");
        String content = content(p);
        JsonArray all = list(s, "community_comments");
        String reply = p.get("reply_comment_id");
        if (reply != null && !reply.isEmpty() && find(all, "id", reply) == null) throw new NewsServer.ApiError(1, "no such comment");
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(all.size() + 1));
        c.addProperty("community_id", id);
        c.addProperty("content", content);
        c.addProperty("created_at", System.currentTimeMillis());
        if (reply != null && !reply.isEmpty()) c.addProperty("reply_comment_id", reply);
        all.add(c);
        return answer(c);
    }
}
