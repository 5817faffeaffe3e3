/* Part of the news server stand-in (see NewsServer): forum posts ("forum_posts") as their detail screen
 * uses them: a post's detail (also for the auditor), its comments with their replies (paged by
 * the last comment's id), liking, commenting, replying, deleting one's own comments, following the author,
 * sharing, deleting or dismissing a post, and the auditor's pass/fail, recommend, delete and recover.
 * The user is the one whose token came with the request. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ForumApi {
    private final NewsServer s;

    private ForumApi(NewsServer s) {
        this.s = s;
    }

    static void register(NewsServer s) {
        ForumApi api = new ForumApi(s);
        s.handle("forum/detail", p -> api.detail(p, false));
        s.handle("forum/audit/detail", p -> api.detail(p, true));
        s.handle("forum/like", api::like);
        s.handle("forum/comment/list", api::commentList);
        s.handle("forum/comment/like", api::commentLike);
        s.handle("forum/comment/add", api::commentAdd);
        s.handle("forum/comment/delete", api::commentDelete);
        s.handle("forum/user/follow", api::follow);
        s.handle("forum/share", p -> {
            JsonObject post = api.post(p.get("id"));
            post.addProperty("shares", num(post, "shares", 0) + 1);
            return null;
        });
        s.handle("forum/delete", api::delete);
        s.handle("forum/dislike", p -> {
            ids(api.post(p.get("id")), "dislikes").add(api.me(p));
            return null;
        });
        s.handle("forum/audit", api::audit);
        s.handle("forum/audit/recommend", api::recommend);
        s.handle("forum/audit/delete", p -> {
            api.post(p.get("id")).addProperty("deleted", 1);
            return new JsonPrimitive("删除成功");
        });
        s.handle("forum/audit/recover", p -> {
            api.post(p.get("id")).addProperty("deleted", 0);
            return new JsonPrimitive("恢复成功");
        });
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key, int otherwise) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? otherwise : e.getAsInt();
    }

    /** The array under key (made empty when missing). */
    private static JsonArray ids(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static boolean holds(JsonArray a, int id) {
        for (JsonElement e : a) if (e.getAsInt() == id) return true;
        return false;
    }

    /** Adds id to the array, or takes it out when it is there; true when it is now in. */
    private static boolean toggle(JsonArray a, int id) {
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).getAsInt() == id) {
                a.remove(i);
                return false;
            }
        }
        a.add(id);
        return true;
    }

    /** The user of the request's token, or null. */
    private JsonObject user(Map<String, String> p) {
        String token = p.get("token");
        for (JsonElement e : s.data().getAsJsonArray("users")) {
            if (token != null && token.equals(str(e.getAsJsonObject(), "token"))) return e.getAsJsonObject();
        }
        return null;
    }

    private int me(Map<String, String> p) throws NewsServer.ApiError {
        JsonObject u = user(p);
        if (u == null) throw new NewsServer.ApiError(1, "请先登录");
        return u.get("id").getAsInt();
    }

    private JsonObject userById(int id) {
        for (JsonElement e : s.data().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return new JsonObject();
    }

    private JsonObject post(String id) throws NewsServer.ApiError {
        for (JsonElement e : s.data().getAsJsonArray("forum_posts")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new NewsServer.ApiError(1, "帖子不存在");
    }

    private static String time(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date(ms));
    }

    /** A user as the forum shows one (SimpleUserData); isFocus: whether the request's user follows them. */
    private JsonObject simpleUser(int id, JsonObject viewer) {
        JsonObject u = userById(id);
        JsonObject o = new JsonObject();
        o.addProperty("userId", String.valueOf(id));
        o.addProperty("nickname", str(u, "nickname"));
        o.addProperty("headimgurl", str(u, "avatar"));
        o.addProperty("tenantId", "1");
        o.addProperty("link", "");
        o.addProperty("isFocus", viewer != null && holds(ids(viewer, "follows"), id) ? 1 : 0);
        int fans = 0;
        for (JsonElement e : s.data().getAsJsonArray("users")) {
            if (e.getAsJsonObject().has("follows") && holds(e.getAsJsonObject().getAsJsonArray("follows"), id)) fans++;
        }
        o.addProperty("fanCount", fans);
        o.addProperty("focusCount", u.has("follows") ? u.getAsJsonArray("follows").size() : 0);
        return o;
    }

    private JsonElement detail(Map<String, String> p, boolean audit) throws NewsServer.ApiError {
        JsonObject post = post(p.get("id"));
        JsonObject viewer = user(p);
        int me = viewer == null ? -1 : viewer.get("id").getAsInt();
        JsonObject o = new JsonObject();
        String id = str(post, "id");
        int type = num(post, "post_type", 1);
        o.addProperty("id", id);
        o.addProperty("title", str(post, "title"));
        o.addProperty("content", str(post, "content"));
        o.addProperty("postType", type);
        o.addProperty("auditStatus", num(post, "audit_status", 1));
        o.addProperty("auditRemark", str(post, "audit_remark"));
        o.addProperty("isShow", num(post, "show", 1));
        o.addProperty("deleted", num(post, "deleted", 0));
        o.addProperty("isReporter", num(post, "reporter", 0));
        o.add("apiSimpleUserVO", simpleUser(post.get("user_id").getAsInt(), viewer));
        o.addProperty("shareLinkUrl", "https://forum.news.example/post/" + id);
        o.addProperty("pic", str(post, "link_pic"));
        o.addProperty("categoryId", str(post, "category_id"));
        o.addProperty("categoryName", str(post, "subject_name"));
        o.addProperty("url", "https://forum.news.example/post/" + id);
        o.addProperty("linkUrl", type == 2 ? str(post, "content") : "");
        JsonArray likes = ids(post, "likes");
        o.addProperty("zanNum", String.valueOf(likes.size()));
        o.addProperty("zan", holds(likes, me) ? 1 : 0);
        o.addProperty("textVoiceUrl", str(post, "voice_url"));
        o.addProperty("commentNum", ids(post, "comments").size());
        o.addProperty("ipArea", str(post, "ip_area"));
        o.addProperty("location", str(post, "location"));
        o.addProperty("viewTime", time(post.get("created_at").getAsLong(), "yyyy-MM-dd HH:mm"));
        o.addProperty("viewCount", String.valueOf(num(post, "views", 0)));
        for (String k : new String[]{"subject_top_tag:subjectTopTag", "recommend_hot_tag:recommendHotTag",
                "category_top_tag:categoryTopTag", "recommend_home_top:recommendHomeTop"}) {
            String[] kk = k.split(":");
            o.addProperty(kk[1], num(post, kk[0], 0));
        }
        for (String k : new String[]{"forumReporterPermissions", "forumRecommendPermissions", "forumEditPermissions", "forumOperatePermissions"}) {
            o.addProperty(k, audit);
        }
        return o;
    }

    private JsonElement like(Map<String, String> p) throws NewsServer.ApiError {
        int me = me(p);
        toggle(ids(post(p.get("id")), "likes"), me);
        return null;
    }

    /** A comment or reply as the app shows it (ReplyData); replyId: the comment a reply is under. */
    private JsonObject reply(JsonObject post, JsonObject c, String replyId, JsonObject viewer) {
        int me = viewer == null ? -1 : viewer.get("id").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("id", str(c, "id"));
        o.addProperty("postId", str(post, "id"));
        o.addProperty("content", str(c, "content"));
        o.addProperty("location", str(c, "location"));
        o.addProperty("createdAt", time(c.get("created_at").getAsLong(), "yyyy-MM-dd HH:mm:ss"));
        JsonArray likes = ids(c, "likes");
        o.addProperty("zanCount", likes.size());
        o.addProperty("isZan", holds(likes, me) ? 1 : 0);
        o.addProperty("replyId", replyId);
        o.add("simpleUser", simpleUser(c.get("user_id").getAsInt(), viewer));
        if (c.has("reply_user_id")) o.add("replyUser", simpleUser(c.get("reply_user_id").getAsInt(), viewer));
        JsonObject quote = new JsonObject();
        quote.addProperty("id", str(post, "id"));
        quote.addProperty("categoryId", str(post, "category_id"));
        quote.addProperty("categoryName", str(post, "subject_name"));
        quote.addProperty("title", str(post, "title"));
        quote.addProperty("url", "https://forum.news.example/post/" + str(post, "id"));
        quote.addProperty("isReporter", num(post, "reporter", 0));
        o.add("postListQuoteVO", quote);
        if (replyId.isEmpty()) {
            JsonArray replies = ids(c, "replies");
            JsonArray first = new JsonArray();
            for (int i = 0; i < Math.min(2, replies.size()); i++) {
                first.add(reply(post, replies.get(i).getAsJsonObject(), str(c, "id"), viewer));
            }
            JsonObject page = new JsonObject();
            page.add("records", first);
            page.addProperty("total", replies.size());
            o.add("replyPage", page);
        }
        return o;
    }

    /** The comments after lastId ("" from the newest), newest first, size at most. */
    private JsonElement commentList(Map<String, String> p) throws NewsServer.ApiError {
        JsonObject post = post(p.get("id"));
        int size = Math.max(1, Integer.parseInt(p.getOrDefault("size", "10")));
        String lastId = p.getOrDefault("lastId", "");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : ids(post, "comments")) all.add(0, e.getAsJsonObject());
        int from = 0;
        if (!lastId.isEmpty()) {
            from = all.size();
            for (int i = 0; i < all.size(); i++) if (str(all.get(i), "id").equals(lastId)) from = i + 1;
        }
        JsonObject viewer = user(p);
        JsonArray records = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) records.add(reply(post, all.get(i), "", viewer));
        JsonObject o = new JsonObject();
        o.add("records", records);
        o.addProperty("hasMore", from + size < all.size());
        return o;
    }

    /** The comment or reply with this id: {post, comment-or-reply, parent comment or null}. */
    private JsonObject[] findComment(String id) throws NewsServer.ApiError {
        for (JsonElement pe : s.data().getAsJsonArray("forum_posts")) {
            JsonObject post = pe.getAsJsonObject();
            if (!post.has("comments")) continue;
            for (JsonElement ce : post.getAsJsonArray("comments")) {
                JsonObject c = ce.getAsJsonObject();
                if (str(c, "id").equals(id)) return new JsonObject[]{post, c, null};
                if (!c.has("replies")) continue;
                for (JsonElement re : c.getAsJsonArray("replies")) {
                    if (str(re.getAsJsonObject(), "id").equals(id)) return new JsonObject[]{post, re.getAsJsonObject(), c};
                }
            }
        }
        throw new NewsServer.ApiError(1, "评论不存在");
    }

    private JsonElement commentLike(Map<String, String> p) throws NewsServer.ApiError {
        int me = me(p);
        toggle(ids(findComment(p.get("id"))[1], "likes"), me);
        return null;
    }

    private int nextCommentId() {
        int max = 0;
        for (JsonElement pe : s.data().getAsJsonArray("forum_posts")) {
            for (JsonElement ce : ids(pe.getAsJsonObject(), "comments")) {
                max = Math.max(max, Integer.parseInt(str(ce.getAsJsonObject(), "id").substring(1)));
                for (JsonElement re : ids(ce.getAsJsonObject(), "replies")) {
                    max = Math.max(max, Integer.parseInt(str(re.getAsJsonObject(), "id").substring(1)));
                }
            }
        }
        return max + 1;
    }

    /** A comment on the post (no replyId), or a reply to the comment replyId answering relationReplyId's author. */
    private JsonElement commentAdd(Map<String, String> p) throws NewsServer.ApiError {
        JsonObject viewer = user(p);
        int me = me(p);
        String content = p.getOrDefault("content", "").trim();
        if (content.isEmpty()) throw new NewsServer.ApiError(1, "请输入评论内容");
        JsonObject post = post(p.get("postId"));
        JsonObject c = new JsonObject();
        c.addProperty("id", "c" + nextCommentId());
        c.addProperty("user_id", me);
        c.addProperty("content", content);
        c.addProperty("location", str(viewer, "city"));
        c.addProperty("created_at", System.currentTimeMillis());
        String replyId = p.getOrDefault("replyId", "");
        if (replyId.isEmpty()) {
            ids(post, "comments").add(c);
            return reply(post, c, "", viewer);
        }
        JsonObject[] parent = findComment(replyId);
        if (parent[2] != null) throw new NewsServer.ApiError(1, "评论不存在");
        String relation = p.getOrDefault("relationReplyId", "");
        JsonObject answered = relation.isEmpty() ? parent[1] : findComment(relation)[1];
        c.addProperty("reply_user_id", answered.get("user_id").getAsInt());
        ids(parent[1], "replies").add(c);
        return reply(parent[0], c, replyId, viewer);
    }

    /** Deletes the user's own comments or replies (ids, comma-separated). */
    private JsonElement commentDelete(Map<String, String> p) throws NewsServer.ApiError {
        int me = me(p);
        for (String id : p.getOrDefault("ids", "").split(",")) {
            JsonObject[] found = findComment(id);
            if (found[1].get("user_id").getAsInt() != me) throw new NewsServer.ApiError(1, "只能删除自己的评论");
            JsonArray list = found[2] == null ? found[0].getAsJsonArray("comments") : found[2].getAsJsonArray("replies");
            list.remove(found[1]);
        }
        return new JsonPrimitive("删除成功");
    }

    private JsonElement follow(Map<String, String> p) throws NewsServer.ApiError {
        me(p);
        int other = Integer.parseInt(p.getOrDefault("userId", "0"));
        if (userById(other).size() == 0) throw new NewsServer.ApiError(1, "用户不存在");
        toggle(ids(user(p), "follows"), other);
        return null;
    }

    private JsonElement delete(Map<String, String> p) throws NewsServer.ApiError {
        JsonObject post = post(p.get("id"));
        if (post.get("user_id").getAsInt() != me(p)) throw new NewsServer.ApiError(1, "只能删除自己的帖子");
        post.addProperty("deleted", 1);
        return new JsonPrimitive("删除成功");
    }

    /** Pass (auditStatus 1) or fail (5, with the remark). */
    private JsonElement audit(Map<String, String> p) throws NewsServer.ApiError {
        JsonObject post = post(p.get("id"));
        String status = p.getOrDefault("auditStatus", "");
        if (!status.equals("1") && !status.equals("5")) throw new NewsServer.ApiError(1, "auditStatus 1 or 5");
        post.addProperty("audit_status", Integer.parseInt(status));
        post.addProperty("audit_remark", p.getOrDefault("auditRemark", ""));
        return new JsonPrimitive(status.equals("1") ? "审核通过" : "审核不通过");
    }

    private JsonElement recommend(Map<String, String> p) throws NewsServer.ApiError {
        JsonObject post = post(p.get("id"));
        for (String k : new String[]{"subjectTopTag:subject_top_tag", "recommendHotTag:recommend_hot_tag",
                "categoryTopTag:category_top_tag", "recommendHomeTop:recommend_home_top"}) {
            String[] kk = k.split(":");
            if (p.containsKey(kk[0])) post.addProperty(kk[1], Integer.parseInt(p.get(kk[0])));
        }
        return new JsonPrimitive("推荐成功");
    }
}
