/* Part of the news server stand-in (not the backend's code): the privacy policy the app asks for at
 * launch. */
package server;

final class WebApi {
    static void register(NewsServer s) {
        s.handle("publish/clt/resource/portal/v1/privacy_policy.jsp", p -> {
            if (!s.data().has("privacy_policy")) {
                throw new NewsServer.ApiError(1, "no privacy policy");
            }
            return s.data().getAsJsonObject("privacy_policy").deepCopy();
        });
    }
}
