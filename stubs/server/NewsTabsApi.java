/* Part of the news server stand-in (not the backend's code): the home tabs' endpoints, the hotline
 * numbers of the header and the ask-policy pages of the services tab. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

final class NewsTabsApi {
    private static final String V1 = "publish/clt/resource/portal/v1/";

    static void register(NewsServer s) {
        s.handle(V1 + "hotline.jsp", p -> s.data().getAsJsonArray("hotlines").deepCopy());
        s.handle(V1 + "ask_policy.jsp", p -> {
            for (JsonElement e : s.data().getAsJsonArray("ask_policy_pages")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(p.get("id"))) {
                    return new JsonPrimitive(e.getAsJsonObject().get("html").getAsString());
                }
            }
            throw new NewsServer.ApiError(1, "no such page");
        });
    }
}
