/*
 * Tests the privacy dialog, the shared web screen and the two JavaScript bridges end to end under
 * Robolectric, against the test server inherited from AppTestBase. The helpers start activities
 * through the full setup() lifecycle and read the intents the app started from the application
 * shadow. They also fetch the object each WebView registered under "AndroidJsInterface", so tests
 * call bridge methods directly, as page script would. All tests share the server's JSON data and
 * the user held in UserInfoContainer. The After hook clears that user, and a test that edits
 * server data puts it back in a finally block.
 */
package com.fenmevik.component.commonpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.mine.mvp.inviteCode.InviteCodeActivity;
import com.fenmevik.component.mine.mvp.login.LoginActivity;
import com.fenmevik.component.mine.mvp.register.RegisterAndUpdatePassActivity;
import com.fenmevik.component.app.AppTestBase;
import com.fenmevik.component.app.MainActivity;
import com.fenmevik.component.commonpage.mvp.newsdetail.NewsDetailActivity;
import com.fenmevik.component.commonpage.mvp.webview.CommonWebViewActivity;
import com.fenmevik.component.commonpage.mvp.webview.JsInterface;
import com.fenmevik.component.commonpage.mvp.webview.NewMyX5JsInterface;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonsdk.utils.save.UserConfigUtil;
import com.fenmevik.component.commonservice.commonpage.DispatchCommonPageService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class WebPagesTest extends AppTestBase {

    /**
     * UserInfoContainer is set through static calls, so a login made through a bridge would
     * otherwise carry into the next test.
     */
    @After
    public void logOut() {
        UserInfoContainer.setPeople(null);
    }

    /**
     * The dialog fragment is added after launch, not during setup(), so this polls until a
     * fragment tagged "privacy" exists; the cast fails if a fragment of another type carries that
     * tag.
     */
    private static Dialog privacyDialog(MainActivity main) {
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("privacy") != null);
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("privacy")).getDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Consumes the next intent recorded by the application shadow, so two calls return different
     * intents, and null once none are left.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void firstLaunchShowsTheServersPolicyAndAgreeKeepsItAway() {
        // On first launch the dialog title and text come from the server's policy data; the body
        // is checked only by its opening words.
        MainActivity main = start(MainActivity.class, null);
        Dialog dialog = privacyDialog(main);
        assertEquals("Privacy and terms", text(dialog, R.id.tv_title));
        assertTrue(text(dialog, R.id.tv_content).startsWith("We keep your account"));
        dialog.findViewById(R.id.agree).performClick();
        assertFalse(dialog.isShowing());

        // A second launch must not ask again: the test waits for the news list to load, then lets
        // 300 ms more pass so a late dialog would have time to appear before the null check.
        MainActivity second = start(MainActivity.class, null);
        waitFor(() -> texts(second).contains("Harbour bridge reopens after repairs"));
        long settled = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertNull(second.getSupportFragmentManager().findFragmentByTag("privacy"));
    }

    @Test
    public void newerPolicyAsksAgainAndDisagreeClosesTheApp() {
        // A stored version 2 against a server version 3 makes the policy newer; disagreeing must
        // close the app without raising the stored version.
        UserConfigUtil.setPrivacyVersion(2);
        server.data().getAsJsonObject("privacy_policy").addProperty("privacy_version", 3);
        try {
            MainActivity main = start(MainActivity.class, null);
            privacyDialog(main).findViewById(R.id.disagree).performClick();
            assertTrue(main.isFinishing());
            assertEquals(2, UserConfigUtil.getPrivacyVersion());
        } finally {
            // Server data is shared with later tests, so the version goes back to 2 even when an
            // assertion above fails.
            server.data().getAsJsonObject("privacy_policy").addProperty("privacy_version", 2);
        }
    }

    @Test
    public void policyLinkOpensTheWebScreenWithTitleAndPage() {
        MainActivity main = start(MainActivity.class, null);
        privacyDialog(main).findViewById(R.id.privacy_policy_url).performClick();
        // The link click only records an intent; the test adds the userAgent and unhide extras
        // itself, then checks that they reach the WebView settings and the top bar's visibility.
        Intent link = nextStarted().putExtra("userAgent", " NewsApp/1.0").putExtra("unhide", true);
        CommonWebViewActivity web = start(CommonWebViewActivity.class, link);
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.public_toolbar_title)).getText().toString());
        WebView view = web.findViewById(R.id.web_view);
        assertEquals("https://news.example/wap/privacy.html", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getUserAgentString().endsWith(" NewsApp/1.0"));
        assertTrue(web.findViewById(R.id.top).isShown());
        // Opening the page is expected to credit a reading task, so the test waits for a "points"
        // entry mentioning ReadNews in server data.
        waitFor(() -> server.data().has("points") && server.data().get("points").toString().contains("ReadNews"));
        web.findViewById(R.id.public_toolbar_back).performClick();
        assertTrue(web.isFinishing());
    }

    /**
     * Counts deliveries on the "event_refresh_login_status" tag; it is registered only around the
     * bridge login, so exactly one event is expected.
     */
    static class LoginListener {
        int events;

        @Subscriber(tag = "event_refresh_login_status")
        void refresh(Object o) {
            events++;
        }
    }

    /**
     * Opens the SSO login URL through the routed page service, as app code does, then builds the
     * web screen from the intent that call started.
     */
    private static CommonWebViewActivity openGovernmentLogin() {
        ARouter.getInstance().navigation(DispatchCommonPageService.class)
                .startLinkActivity(-1, "https://sso.example/login", "newblue", "LoginActivity");
        return start(CommonWebViewActivity.class, nextStarted());
    }

    /**
     * Returns the bridge the web screen registered; the cast assumes the object is a JsInterface.
     */
    private static JsInterface bridge(Activity a) {
        return (JsInterface) shadowOf((WebView) a.findViewById(R.id.web_view)).getJavascriptInterface("AndroidJsInterface");
    }

    @Test
    public void webPageBridgeSharesTouchesAndLogsInThroughTheGovernmentPage() {
        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie("https://sso.example", "sid=1");
        CommonWebViewActivity page = openGovernmentLogin();
        // A cookie set before opening must be gone afterwards, so opening this page clears cookies
        // for the SSO host.
        assertNull(cookies.getCookie("https://sso.example"));
        JsInterface js = bridge(page);
        WebView view = page.findViewById(R.id.web_view);
        assertEquals(14, js.getSourceId());
        // The shadow records the disallow-intercept flag: touchStart must set it and touchMove
        // must clear it again.
        js.touchStart();
        assertTrue(shadowOf(view).getDisallowInterceptTouchEvent());
        js.touchMove();
        assertFalse(shadowOf(view).getDisallowInterceptTouchEvent());
        // Script calls to login and register must open the native screens; register must pass the
        // REGISTER flag.
        js.login();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        js.register();
        assertEquals(RegisterAndUpdatePassActivity.REGISTER, nextStarted().getIntExtra(RegisterAndUpdatePassActivity.FlagName, 0));

        // Sharing opens a chooser; clicking its first row must hand the share to the Wechat
        // platform, whose most recent ShareParams are checked below.
        js.share("https://news.example/wap/7.html", "Body", "Bridge title", "Bridge desc", "https://img.example/7.jpg");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Platform.ShareParams shared = ShareSDK.getPlatform(Wechat.NAME).getShared()
                .get(ShareSDK.getPlatform(Wechat.NAME).getShared().size() - 1);
        assertEquals("https://news.example/wap/7.html", shared.getUrl());
        assertEquals("Bridge title", shared.getTitle());
        assertEquals("https://img.example/7.jpg", shared.getImageUrl());

        // Refusing the login must close the page and also clear the cookie set just before.
        cookies.setCookie("https://sso.example", "sid=2");
        js.goverAffairLoginRefuse();
        assertTrue(page.isFinishing());
        assertNull(cookies.getCookie("https://sso.example"));

        // The listener is registered before the accept call so the refresh event is counted, and
        // unregistered before the assertions.
        LoginListener listener = new LoginListener();
        EventBus.getDefault().register(listener);
        page = openGovernmentLogin();
        js = bridge(page);
        assertFalse(js.isLogin());
        // The token in the accept JSON is written to the server's third user first, so the session
        // the bridge stores matches a real account; the test then expects the stored nickname and
        // token, one refresh event and a closed page.
        server.data().getAsJsonArray("users").get(2).getAsJsonObject().addProperty("token", "t-77");
        js.goverAffairLoginAccept("{\"userId\":\"3\",\"token\":\"t-77\",\"nickName\":\"Wang Fang\",\"avatar\":\"a.png\"}");
        EventBus.getDefault().unregister(listener);
        assertTrue(js.isLogin());
        assertEquals("Wang Fang", UserInfoContainer.getPeople().getUser().getNickname());
        assertEquals("t-77", UserInfoContainer.getPeople().getToken());
        assertEquals(1, listener.events);
        assertTrue(page.isFinishing());
        // The invite screen must then load with the new session and show that user's invite code
        // from the server.
        InviteCodeActivity invite = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        waitFor(() -> texts(invite).contains("CARO3"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void articleBridgeJumpsSizesTheViewAndRefusesLogin() {
        NewsDetailActivity detail = start(NewsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", "1001"));
        WebView view = detail.findViewById(R.id.web_view);
        // The bridge is registered only after the article has loaded, so the test polls before
        // fetching it.
        waitFor(() -> shadowOf(view).getJavascriptInterface("AndroidJsInterface") != null);
        NewMyX5JsInterface js = (NewMyX5JsInterface) shadowOf(view).getJavascriptInterface("AndroidJsInterface");
        assertEquals(2, js.getDefaultTextSize());
        // detailJump must start another detail screen carrying the given id, 1002.
        js.detailJump("news", "1002", "School playground gets new trees", "1");
        assertEquals("1002", nextStarted().getStringExtra("id"));
        // Height changes are posted to the main looper, so it is idled before each read: the
        // two-argument call gives 100, then the one-argument call with 80 gives 180, which is 80
        // on top of 100.
        js.setWebViewHeight("100", "340");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, view.getLayoutParams().height);
        js.setWebViewHeight("80");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(180, view.getLayoutParams().height);

        // The article bridge must also close its screen and clear the SSO cookie when login is
        // refused.
        CookieManager.getInstance().setCookie("https://sso.example", "sid=3");
        js.goverAffairLoginRefuse();
        assertTrue(detail.isFinishing());
        assertNull(CookieManager.getInstance().getCookie("https://sso.example"));
    }
}
