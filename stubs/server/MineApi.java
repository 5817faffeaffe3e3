/* Part of the news server stand-in (see NewsServer): the user's account (login, register, password,
 * social login and binding, session), the Mine tab's tip-off contacts and the invitation code. Users
 * are the "users" of the data; a user's token comes with each request as the parameter "token". */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.UUID;

final class MineApi {
    private static final String V1 = "publish/clt/resource/portal/v1/";

    private final NewsServer s;

    private MineApi(NewsServer s) {
        this.s = s;
    }

    static void register(NewsServer s) {
        MineApi api = new MineApi(s);
        s.handle(V1 + "user_login.jsp", api::login);
        s.handle(V1 + "user_register.jsp", api::register);
        s.handle(V1 + "user_reset_password.jsp", api::resetPassword);
        s.handle(V1 + "user_oauth_login.jsp", api::oauthLogin);
        s.handle(V1 + "user_bind_mobile.jsp", api::bindMobile);
        s.handle(V1 + "user_info.jsp", p -> answer(api.need("session_id", p.get("session_id"), "Please log in")));
        s.handle(V1 + "mine_contact.jsp", p -> s.data().getAsJsonObject("mine").deepCopy());
        s.handle(V1 + "invitation_total.jsp", api::invitationTotal);
        s.handle(V1 + "invitation_list.jsp", api::invitationList);
    }

    private JsonArray users() {
        return s.data().getAsJsonArray("users");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The user whose key has this value, or null. */
    private JsonObject find(String key, String value) {
        for (JsonElement e : users()) {
            if (value != null && !value.isEmpty() && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject need(String key, String value, String missing) throws NewsServer.ApiError {
        JsonObject user = find(key, value);
        if (user == null) throw new NewsServer.ApiError(1, missing);
        return user;
    }

    private JsonObject byMobile(Map<String, String> p) throws NewsServer.ApiError {
        return need("mobile", p.get("mobile"), "This mobile number is not registered");
    }

    private static String mobile(Map<String, String> p) throws NewsServer.ApiError {
        String mobile = p.getOrDefault("mobile", "");
        if (!mobile.matches("1\\d{10}")) throw new NewsServer.ApiError(1, "Enter an 11-digit mobile number");
        return mobile;
    }

    private static String password(Map<String, String> p) throws NewsServer.ApiError {
        String pwd = p.getOrDefault("passwd", "");
        if (pwd.length() < 6) throw new NewsServer.ApiError(1, "The password needs at least 6 characters");
        return pwd;
    }

    private static void checkPassword(JsonObject user, Map<String, String> p) throws NewsServer.ApiError {
        if (!str(user, "passwd").equals(p.get("passwd"))) throw new NewsServer.ApiError(1, "Wrong password");
    }

    /** A new session for the user; the answer a login gives. */
    private static JsonObject login(JsonObject user) {
        user.addProperty("token", "tk-" + UUID.randomUUID());
        user.addProperty("session_id", "ss-" + UUID.randomUUID());
        return answer(user);
    }

    private static JsonObject answer(JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", str(user, "id"));
        o.addProperty("token", str(user, "token"));
        o.addProperty("sessionId", str(user, "session_id"));
        o.addProperty("nickName", str(user, "nickname"));
        o.addProperty("avatar", str(user, "avatar"));
        o.addProperty("usedInvitationCode", str(user, "used_invitation_code"));
        o.addProperty("isBindMobile", str(user, "mobile").isEmpty() ? 0 : 1);
        return o;
    }

    private JsonObject newUser(String nickname) {
        int id = 0;
        for (JsonElement e : users()) {
            String other = str(e.getAsJsonObject(), "id");
            id = Math.max(id, other.matches("\\d{1,9}") ? Integer.parseInt(other) : 0);
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", id + 1);
        user.addProperty("nickname", nickname);
        user.addProperty("invitation_code", "U" + (id + 1));
        user.addProperty("created_at", LocalDate.now().toString());
        users().add(user);
        return user;
    }

    private JsonElement login(Map<String, String> p) throws NewsServer.ApiError {
        JsonObject user = byMobile(p);
        checkPassword(user, p);
        return login(user);
    }

    private JsonElement register(Map<String, String> p) throws NewsServer.ApiError {
        String mobile = mobile(p);
        if (find("mobile", mobile) != null) throw new NewsServer.ApiError(1, "This mobile number is already registered");
        String pwd = password(p);
        JsonObject user = newUser("User " + mobile.substring(7));
        user.addProperty("mobile", mobile);
        user.addProperty("passwd", pwd);
        return null;
    }

    private JsonElement resetPassword(Map<String, String> p) throws NewsServer.ApiError {
        byMobile(p).addProperty("passwd", password(p));
        return null;
    }

    /** The user of a social account (a new one without a mobile number the first time). */
    private JsonElement oauthLogin(Map<String, String> p) throws NewsServer.ApiError {
        String type = p.get("sns_type");
        String id = p.get("sns_id");
        if (type == null || id == null || id.isEmpty()) throw new NewsServer.ApiError(1, "sns_id required");
        JsonObject user = find("sns_" + type, id);
        if (user == null) {
            user = newUser(type + " user");
            user.addProperty("sns_" + type, id);
        }
        return login(user);
    }

    /** Binds a mobile number to the social account of userId+token; a registered number needs its password. */
    private JsonElement bindMobile(Map<String, String> p) throws NewsServer.ApiError {
        JsonObject user = me(p);
        if (!str(user, "id").equals(p.get("userId"))) throw new NewsServer.ApiError(1, "Please log in");
        String mobile = mobile(p);
        JsonObject owner = find("mobile", mobile);
        if (owner == null) {
            user.addProperty("passwd", password(p));
            user.addProperty("mobile", mobile);
            return login(user);
        }
        checkPassword(owner, p);
        String key = "sns_" + p.get("sns_type");
        owner.addProperty(key, str(user, key));
        users().remove(user);
        return login(owner);
    }

    private JsonObject me(Map<String, String> p) throws NewsServer.ApiError {
        return need("token", p.get("token"), "Please log in");
    }

    private JsonElement invitationTotal(Map<String, String> p) throws NewsServer.ApiError {
        JsonObject me = me(p);
        int count = 0;
        for (JsonElement e : users()) {
            if (str(me, "invitation_code").equals(str(e.getAsJsonObject(), "used_invitation_code"))) count++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("invitationCode", str(me, "invitation_code"));
        o.addProperty("invitationPoint", s.data().getAsJsonObject("mine").get("invitation_point").getAsInt());
        o.addProperty("userCount", String.valueOf(count));
        return o;
    }

    /** The users who registered with my code, 10 a page (page from 1). */
    private JsonElement invitationList(Map<String, String> p) throws NewsServer.ApiError {
        String code = str(me(p), "invitation_code");
        int from = (Math.max(1, Integer.parseInt(p.getOrDefault("page", "1"))) - 1) * 10;
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonElement e : users()) {
            JsonObject u = e.getAsJsonObject();
            if (code.equals(str(u, "used_invitation_code")) && i++ >= from && out.size() < 10) {
                JsonObject o = new JsonObject();
                o.addProperty("nickname", str(u, "nickname"));
                o.addProperty("created_at", str(u, "created_at"));
                out.add(o);
            }
        }
        return out;
    }
}
