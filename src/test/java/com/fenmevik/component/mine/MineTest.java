/*
 * Tests the account screens, all talking to the shared NewsServer: login, registration, password
 * reset, social login with binding, and the invite screen. Before each test the stored user is
 * cleared, so every screen starts logged out. logIn only types and clicks; loggedIn also waits for
 * the login screen to finish. The paging test stops the server, restarts it on the same port and
 * reassigns the shared server field. pull advances the main looper so the refresh layout's
 * animations can finish.
 */
package com.fenmevik.component.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.component.app.AppTestBase;
import com.fenmevik.component.app.MainActivity;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.mine.mvp.bindOauthActivity.BindOauthActivity;
import com.fenmevik.component.mine.mvp.inviteCode.InviteCodeActivity;
import com.fenmevik.component.mine.mvp.login.LoginActivity;
import com.fenmevik.component.mine.mvp.register.RegisterAndUpdatePassActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.NewsServer;

public class MineTest extends AppTestBase {

    @Before
    public void loggedOut() {
        UserInfoContainer.setPeople(null);
    }

    @Test
    public void mineTabShowsUserAfterLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(com.fenmevik.component.app.R.id.main_tab_bar)).getChildAt(3).performClick();
        waitFor(() -> texts(main.findViewById(R.id.root)).contains("tips@news.example"));
        TextView nickname = main.findViewById(R.id.tv_nickname);
        assertEquals("Log in", nickname.getText().toString());

        main.findViewById(R.id.login).performClick();
        // The login screen is built from the intent the login button started; after it finishes,
        // the controller runs the rest of its lifecycle before the mine tab's nickname is checked.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, nextStarted()).setup();
        logIn(login.get(), "13800000001", "alice123");
        waitFor(() -> login.get().isFinishing());
        login.pause().stop().destroy();
        assertEquals("Alice", nickname.getText().toString());
        assertTrue(UserInfoContainer.isIsLogin());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndEmptyFieldKeepsButtonOff() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With only the phone number typed, the login button must stay unclickable.
        type(login, R.id.edit_tel, "13800000001");
        assertFalse(login.findViewById(R.id.tv_login).isClickable());
        // A wrong password must show the server's message as a toast, leave the screen open and
        // keep the user logged out.
        logIn(login, "13800000001", "nope123");
        waitFor(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserInfoContainer.isIsLogin());
    }

    @Test
    public void registerThenLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        Intent intent = nextStarted();
        // The register link must pass REGISTER under the "IntentType" extra.
        assertEquals(RegisterAndUpdatePassActivity.REGISTER, intent.getIntExtra("IntentType", 0));
        RegisterAndUpdatePassActivity register = Robolectric.buildActivity(RegisterAndUpdatePassActivity.class, intent).setup().get();
        type(register, R.id.register_mobile, "13900000009");
        type(register, R.id.register_pwd, "secret99");
        register.findViewById(R.id.register_submit).performClick();
        waitFor(register::isFinishing);

        // The same login screen is reused; the new account's nickname comes from the last four
        // digits, so 13900000009 gives "User 0009".
        logIn(login, "13900000009", "secret99");
        waitFor(login::isFinishing);
        assertEquals("User 0009", UserInfoContainer.getUser().getNickname());
    }

    @Test
    public void registeredNumberIsRefusedAndResetPasswordReplacesTheOld() {
        // An intent with no flag extra opens registration, which must refuse a number that is
        // already registered.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterAndUpdatePassActivity.class);
        RegisterAndUpdatePassActivity register = Robolectric.buildActivity(RegisterAndUpdatePassActivity.class, intent).setup().get();
        type(register, R.id.register_mobile, "13800000102");
        type(register, R.id.register_pwd, "another1");
        register.findViewById(R.id.register_submit).performClick();
        waitFor(() -> "This mobile number is already registered".equals(ShadowToast.getTextOfLatestToast()));

        // The same intent with UPDATE_PASSWORD opens a reset; afterwards the old password must
        // fail and the new one must log in.
        intent.putExtra(RegisterAndUpdatePassActivity.FlagName, RegisterAndUpdatePassActivity.UPDATE_PASSWORD);
        RegisterAndUpdatePassActivity reset = Robolectric.buildActivity(RegisterAndUpdatePassActivity.class, intent).setup().get();
        type(reset, R.id.register_mobile, "13800000102");
        type(reset, R.id.register_pwd, "newpass2");
        reset.findViewById(R.id.register_submit).performClick();
        waitFor(reset::isFinishing);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, "13800000102", "bob1234");
        waitFor(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        logIn(login, "13800000102", "newpass2");
        waitFor(login::isFinishing);
    }

    @Test
    public void inviteScreenShowsCodeAndInviteesAndCopies() {
        loggedIn("13800000001", "alice123");

        InviteCodeActivity invite = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        RecyclerView list = invite.findViewById(R.id.recyclerView);
        // This user has 11 invitees but the first page holds 10 rows; the count label shows all
        // 11.
        waitFor(() -> texts(invite).contains("ALICE1") && list.getAdapter().getItemCount() == 10);
        assertEquals("11", ((TextView) invite.findViewById(R.id.invite_people_number)).getText().toString());
        assertTrue(texts(list).contains("Bob"));

        invite.findViewById(R.id.copy_invite_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ALICE1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A user with no invitees must show 0 and no leftover loading footer.
        loggedIn("13800000112", "niaj1234");
        InviteCodeActivity none = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        waitFor(() -> texts(none).contains("NIAJ12"));
        assertEquals("0", ((TextView) none.findViewById(R.id.invite_people_number)).getText().toString());
        assertFalse(texts(none).contains("Loading…"));
    }

    @Test
    public void inviteListLoadsMoreAfterAFailedPageAndAfterRefresh() {
        loggedIn("13800000001", "alice123");
        InviteCodeActivity invite = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        RecyclerView list = invite.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = invite.findViewById(R.id.refresh);
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        // The port is kept so the restarted server answers at the same address; stopping the
        // server makes the load-more request fail.
        int port = server.port();
        server.stop();
        pull(refresh::autoLoadMore);
        // Gives the failed request a second to settle before the server comes back.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        server = NewsServer.start(port);
        // Logs in again against the restarted server; the retry must bring 11 rows, so the failed
        // attempt must not have skipped the second page.
        loggedIn("13800000001", "alice123");
        pull(refresh::autoLoadMore);
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        // One more load-more finds nothing new; a refresh then drops back to the first 10 rows,
        // and a further load-more must give 11 again.
        pull(refresh::autoLoadMore);
        pull(refresh::autoRefresh);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        pull(refresh::autoLoadMore);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    /** Starts a pull and lets its animation run (the layout's clock moves only when told). */
    private static void pull(Runnable start) {
        start.run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void socialLoginOpensBindAndBindingLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The WeChat button starts the bind screen after the authorization step, so the test waits
        // for the start; the intent must carry sns_type "weixin", and the user stays logged out.
        login.findViewById(R.id.iv_wx_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent intent = nextStarted();
        assertEquals("weixin", intent.getStringExtra("sns_type"));
        assertFalse(UserInfoContainer.isIsLogin());

        // Binding must log the user in and store the intent's sns_id as sns_weixin on the account
        // with that mobile number.
        BindOauthActivity bind = Robolectric.buildActivity(BindOauthActivity.class, intent).setup().get();
        type(bind, R.id.bind_mobile, "13900000077");
        type(bind, R.id.bind_pwd, "bindpw77");
        bind.findViewById(R.id.bind_submit).performClick();
        waitFor(bind::isFinishing);
        assertTrue(UserInfoContainer.isIsLogin());
        assertEquals(intent.getStringExtra("sns_id"), user("13900000077").get("sns_weixin").getAsString());

        // With the binding in place, a second WeChat login must log in and close the screen
        // directly.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.iv_wx_login).performClick();
        waitFor(again::isFinishing);
    }

    /**
     * Searches the server's users linearly while holding the data lock, skipping entries with no
     * mobile number; if none matches it throws an AssertionError naming the number.
     */
    private static JsonObject user(String mobile) {
        synchronized (server.data()) {
            for (JsonElement e : server.data().getAsJsonArray("users")) {
                if (e.getAsJsonObject().has("mobile") && mobile.equals(e.getAsJsonObject().get("mobile").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new AssertionError("no user " + mobile);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in through the login screen and waits until it closes. */
    private static void loggedIn(String tel, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, tel, pwd);
        waitFor(login::isFinishing);
    }

    /**
     * Does not wait; callers wait for the screen to finish or for a toast.
     */
    private static void logIn(LoginActivity login, String tel, String pwd) {
        type(login, R.id.edit_tel, tel);
        type(login, R.id.edit_pwd, pwd);
        login.findViewById(R.id.tv_login).performClick();
    }
}
