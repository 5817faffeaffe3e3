/* Part of the news server stand-in (see NewsServer): the search. Hot articles (most comments first),
 * recommended keywords and search conditions from "search"; a page of the articles and forum posts
 * ("forum_posts", drafts with audit_status 100 left out) whose title or text holds the keyword (search_type
 * 0: posts only), in order_type 1 (title matches first, then newest), 2 (newest first) or 3 (oldest first),
 * with the services and topics whose name or keywords hold it. Each item's url is its detail screen's route. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SearchApi {
    static final String NEWS_DETAIL = "/common_page/common_page_news_detail_activity?id=";
    static final String FORUM_DETAIL = "/forum/detail?id=";
    private static final int PAGE_SIZE = 10;

    private SearchApi() {
    }

    static void register(NewsServer s) {
        s.handle("news/search/hot", p -> hot(s));
        s.handle("news/search/keywords", p -> words(s, "keywords"));
        s.handle("news/search/conditions", p -> conditions(s, "conditions"));
        s.handle("forum/search/conditions", p -> conditions(s, "forum_conditions"));
        s.handle("news/search/list", p -> list(s, p));
    }

    private static JsonObject search(NewsServer s) {
        return s.data().getAsJsonObject("search");
    }

    private static int comments(NewsServer s, String newsId) {
        int n = 0;
        for (JsonElement e : s.data().getAsJsonArray("comments")) {
            if (e.getAsJsonObject().get("news_id").getAsString().equals(newsId)) n++;
        }
        return n;
    }

    private static JsonElement hot(NewsServer s) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.data().getAsJsonArray("articles")) all.add(e.getAsJsonObject());
        all.sort(Comparator.comparingInt((JsonObject a) -> -comments(s, a.get("id").getAsString()))
                .thenComparingLong(a -> -a.get("created_at").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject a : all.subList(0, Math.min(5, all.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", a.get("id").getAsString());
            o.addProperty("title", a.get("title").getAsString());
            o.addProperty("url", NEWS_DETAIL + a.get("id").getAsString());
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("show_type", search(s).get("show_type").getAsInt());
        out.add("hot_article_list", list);
        return out;
    }

    private static JsonElement words(NewsServer s, String key) {
        JsonArray list = new JsonArray();
        for (JsonElement e : search(s).getAsJsonArray(key)) {
            JsonObject o = new JsonObject();
            o.add("title", e);
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("hot_article_list", list);
        return out;
    }

    private static JsonElement conditions(NewsServer s, String key) {
        JsonObject out = new JsonObject();
        out.add("list", search(s).getAsJsonArray(key).deepCopy());
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean holds(String text, String keyword) {
        return text.replaceAll("<[^>]*>", " ").toLowerCase(Locale.ROOT).contains(keyword);
    }

    /** created_at as ms, or as "yyyy-MM-dd HH:mm:ss" / "yyyy-MM-dd". */
    private static long time(JsonObject o) {
        JsonElement t = o.get("created_at");
        if (t.getAsJsonPrimitive().isNumber()) return t.getAsLong();
        String v = t.getAsString();
        try {
            return new SimpleDateFormat(v.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", Locale.ROOT).parse(v).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static JsonObject user(NewsServer s, JsonElement id) {
        for (JsonElement e : s.data().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id.getAsString())) return e.getAsJsonObject();
        }
        return new JsonObject();
    }

    private static JsonObject article(NewsServer s, JsonObject a) {
        String id = a.get("id").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("list_title", str(a, "title"));
        o.addProperty("doc_title", str(a, "title"));
        o.addProperty("url", NEWS_DETAIL + id);
        o.addProperty("channel_id", str(a, "channel_id"));
        o.addProperty("published_at", time(a));
        int n = comments(s, id);
        o.addProperty("comment_count_general", n > 0 ? String.valueOf(n) : "");
        if (a.has("audios") && a.getAsJsonArray("audios").size() > 0) {
            o.addProperty("audio_url", str(a.getAsJsonArray("audios").get(0).getAsJsonObject(), "path"));
        }
        return o;
    }

    private static JsonObject post(NewsServer s, JsonObject f) {
        JsonObject o = new JsonObject();
        o.addProperty("id", f.get("id").getAsString());
        o.addProperty("list_title", str(f, "title"));
        o.addProperty("url", FORUM_DETAIL + f.get("id").getAsString());
        o.addProperty("published_at", time(f));
        JsonObject u = user(s, f.get("user_id"));
        JsonObject vo = new JsonObject();
        vo.addProperty("nickname", str(u, "nickname"));
        vo.addProperty("headimgurl", str(u, "avatar"));
        vo.addProperty("link", "");
        JsonObject forum = new JsonObject();
        forum.add("api_simple_user_vo", vo);
        forum.addProperty("subject_name", f.has("subject_name") ? str(f, "subject_name") : subject(s, str(f, "subject_id")));
        forum.addProperty("is_zan", 0);
        forum.addProperty("view_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(time(f)));
        forum.addProperty("is_chosen", f.has("is_chosen") && f.get("is_chosen").getAsBoolean());
        o.add("news_forum_bean", forum);
        return o;
    }

    /** The name of the forum topic ("forum_subjects"), "" for none. */
    private static String subject(NewsServer s, String id) {
        if (s.data().has("forum_subjects")) {
            for (JsonElement e : s.data().getAsJsonArray("forum_subjects")) {
                if (str(e.getAsJsonObject(), "id").equals(id)) return str(e.getAsJsonObject(), "title");
            }
        }
        return "";
    }

    /** The services or topics whose name or keywords hold the keyword. */
    private static JsonArray links(NewsServer s, String key, String keyword) {
        JsonArray out = new JsonArray();
        for (JsonElement e : search(s).getAsJsonArray(key)) {
            JsonObject l = e.getAsJsonObject();
            boolean match = holds(str(l, "name"), keyword);
            for (JsonElement k : l.getAsJsonArray("keywords")) match |= keyword.contains(k.getAsString().toLowerCase(Locale.ROOT));
            if (match) {
                JsonObject o = new JsonObject();
                o.addProperty("name", str(l, "name"));
                o.addProperty("url", str(l, "url"));
                out.add(o);
            }
        }
        return out;
    }

    private static JsonElement list(NewsServer s, Map<String, String> p) throws NewsServer.ApiError {
        String keyword = p.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) throw new NewsServer.ApiError(1, "keyword required");
        int page, order;
        boolean postsOnly;
        try {
            page = Math.max(1, Integer.parseInt(p.getOrDefault("current", "1")));
            order = Integer.parseInt(p.getOrDefault("order_type", "1"));
            postsOnly = Integer.parseInt(p.getOrDefault("search_type", "1")) == 0;
        } catch (NumberFormatException e) {
            throw new NewsServer.ApiError(1, "invalid search");
        }
        List<JsonObject> found = new ArrayList<>();
        List<Integer> score = new ArrayList<>();
        if (!postsOnly) {
            for (JsonElement e : s.data().getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject();
                boolean inTitle = holds(str(a, "title"), keyword);
                if (inTitle || holds(str(a, "content") + " " + str(a, "intro"), keyword)) {
                    found.add(article(s, a));
                    score.add(inTitle ? 2 : 1);
                }
            }
        }
        for (JsonElement e : s.data().getAsJsonArray("forum_posts")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "audit_status").equals("100")) continue; // a draft
            boolean inTitle = holds(str(f, "title"), keyword);
            if (inTitle || holds(str(f, "content"), keyword)) {
                found.add(post(s, f));
                score.add(inTitle ? 2 : 1);
            }
        }
        List<Integer> idx = new ArrayList<>();
        for (int i = 0; i < found.size(); i++) idx.add(i);
        Comparator<Integer> newest = Comparator.comparingLong(i -> -found.get(i).get("published_at").getAsLong());
        idx.sort(order == 2 ? newest : order == 3 ? newest.reversed() : Comparator.comparingInt((Integer i) -> -score.get(i)).thenComparing(newest));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, idx.size()); i++) list.add(found.get(idx.get(i)));
        JsonObject out = new JsonObject();
        out.add("article_list", list);
        out.addProperty("has_more", page * PAGE_SIZE < idx.size());
        out.add("web_link_list", links(s, "services", keyword));
        out.add("forum_topic", links(s, "topics", keyword));
        return out;
    }
}
