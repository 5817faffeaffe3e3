/* Part of the news server stand-in (not the backend's code): the emoji the comment input offers and
 * their images. Each emoji of "emojis" ({name, file, width, height, data in base64}) is listed as
 * {name, url}: url is the image's path on this server with the display size in dp as parameters, the
 * form comment HTML carries in <img src>. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

final class EmojiApi {
    private EmojiApi() {
    }

    static void register(NewsServer s) {
        s.handle("emoji/list", p -> list(s));
        if (s.data().has("emojis")) {
            for (JsonElement e : s.data().getAsJsonArray("emojis")) {
                JsonObject o = e.getAsJsonObject();
                s.file("emoji/" + o.get("file").getAsString(), Base64.getDecoder().decode(o.get("data").getAsString()));
            }
        }
    }

    private static JsonElement list(NewsServer s) throws NewsServer.ApiError {
        if (!s.data().has("emojis")) {
            throw new NewsServer.ApiError(1, "no emoji");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : s.data().getAsJsonArray("emojis")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("name", o.get("name").getAsString());
            item.addProperty("url", "emoji/" + o.get("file").getAsString()
                    + "?width=" + o.get("width").getAsInt() + "&height=" + o.get("height").getAsInt());
            out.add(item);
        }
        return out;
    }
}
