/*
 * Robolectric tests for the forum publishing flow: the panel that picks a post type and topic, the
 * login detour taken when nobody is logged in, and the RequestUtil helpers that build a publish
 * request, send it and show the save-or-discard dialog. Publish results are read back from the
 * test server's JSON data through a copying post lookup. Each test starts logged out, and a test
 * that needs a user logs in on the real login screen.
 */
package com.tormenix.xsb_richEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.fenmevik.component.app.AppTestBase;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.mine.mvp.login.LoginActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.activities.PublishForumActivity;
import com.tormenix.xsb_richEditText.activities.PublishForumActivity_LayoutAnn;
import com.tormenix.xsb_richEditText.models.ForumSubjectData;
import com.tormenix.xsb_richEditText.models.ForumTagData;
import com.tormenix.xsb_richEditText.request.PublishForumRequest;
import com.tormenix.xsb_richEditText.utils.RequestUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.daily.news.analytics.Analytics;

public class PublishForumTest extends AppTestBase {

    @Before
    public void loggedOut() {
        // Each test starts with nobody logged in, so the panel takes its logged-out path unless a
        // test logs in first.
        UserInfoContainer.setPeople(null);
    }

    /** Opens the panel by its route, as PublishForumActivity.startActivity does. */
    static PublishForumActivity panel(Bundle extras) {
        // The panel is opened through its own static startActivity from a plain host, and the
        // intent that started is then used to build it, so the test runs with exactly the route
        // and extras the app would send.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PublishForumActivity.startActivity(host, extras);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(PublishForumActivity.class, intent).setup().get();
    }

    @Test
    public void imageTextOnlyPanelShowsServerTopicsAndClosesWithSlideOut() {
        Bundle extras = new Bundle();
        extras.putInt("usePostType", 1);
        PublishForumActivity panel = panel(extras);
        // usePostType 1 leaves only the image-text entry; the link entry is gone.
        assertEquals(View.VISIBLE, panel.findViewById(R.id.ll_post_ImageTextForum).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.ll_post_link_Forum).getVisibility());
        // The topics are loaded from the server, so the test waits until all three names are
        // shown, in the server's order.
        waitFor(() -> texts(panel.findViewById(R.id.rv_tags)).size() == 3);
        assertEquals(List.of("Harbour life", "City walks", "Weekend markets"), texts(panel.findViewById(R.id.rv_tags)));

        panel.findViewById(R.id.img_close).performClick();
        // Closing plays a slide-out first; the panel only finishes once the main looper clock has
        // moved on by a second.
        assertFalse(panel.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(panel.isFinishing());
    }

    @Test
    public void layoutWithoutSwipeBackKeepsThePlainLayoutForItsTitle() {
        PublishForumActivity panel = panel(new Bundle());
        // Built directly with a null third argument, the layout still contains the image-text
        // entry.
        View view = new PublishForumActivity_LayoutAnn(panel, R.id.img_close, null).getView();
        assertTrue(view.findViewById(R.id.ll_post_ImageTextForum) != null);
    }

    @Test
    public void loggedOutImageTextOpensLoginAndGoesOnAfterLogin() {
        PublishForumActivity panel = panel(new Bundle());
        panel.findViewById(R.id.ll_post_ImageTextForum).performClick();
        // Logged out, the entry opens LoginActivity for a result, with the entry's own request
        // code so the panel can tell which action to continue after login.
        ShadowActivity.IntentForResult toLogin = shadowOf(panel).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        assertEquals(PublishForumActivity.ll_post_ImageTextForumCode, toLogin.requestCode);
        // Counting the recorded analytics events before login lets the test check that exactly one
        // new event is sent after it.
        int sent = Analytics.recorded().size();

        LoginActivity login = logIn(toLogin.intent);
        // The login result is handed to the panel by hand, as the system would deliver it.
        shadowOf(panel).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        List<Analytics> events = Analytics.recorded();
        assertEquals(sent + 1, events.size());
        assertEquals("40001", events.get(sent).eventCode);
    }

    @Test
    public void requestFromTwoSectionsAndTwoTagsIsStoredAsAPlusB() {
        // Logs in on a plainly started login screen, as user 1, which the post's user_id later
        // shows.
        logIn(null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout sections = new LinearLayout(host);
        // Three title sections, the middle one empty: only non-empty titles are joined with "+",
        // so "A", "" and "B" give "A+B".
        for (String title : new String[]{"A", "", "B"}) {
            FrameLayout section = new FrameLayout(host);
            EditText et = new EditText(host);
            et.setId(R.id.ret_title);
            et.setText(title);
            section.addView(et);
            sections.addView(section);
        }
        PublishForumRequest request = RequestUtil.Companion.getPublishRequest(null, false, new ForumSubjectData("12", "1", null),
                List.of(new ForumTagData("7", "walks"), new ForumTagData("8", "pier")), "typed", "Sunny at the pier",
                new PoiItem("p1", new LatLonPoint(30.25, 120.5), "Pier 3", "Harbour Road"), sections, null, 1);
        // A one-element array lets the anonymous callback hand the new post's id back to the test
        // thread.
        String[] id = new String[1];
        RequestUtil.Companion.createPublishTask(new NetCallBack() {
            // The network layer calls the method marked as the success result with the new post's
            // id.
            @MvpNetResult(isSuccess = true)
            public void success(String postId) {
                id[0] = postId;
            }
        }, request);
        waitFor(() -> id[0] != null);

        JsonObject post = post(id[0]);
        assertEquals("A+B", post.get("title").getAsString());
        assertEquals("A+B", post.get("piecewise_content").getAsString());
        assertEquals("walks,pier", post.get("subject_label").getAsString());
        assertEquals("7,8", post.get("label_ids").getAsString());
        assertEquals(1, post.get("user_id").getAsInt());
        assertEquals("12", post.get("subject_id").getAsString());
        assertEquals("Pier 3", post.get("location").getAsString());
        assertEquals("120.5", post.get("lng").getAsString());
        // A newly published post starts with audit_status 0.
        assertEquals(0, post.get("audit_status").getAsInt());
    }

    @Test
    public void publishLoggedOutIsRefused() {
        // Nobody is logged in here, so the server refuses the publish and the failure method
        // receives its message.
        PublishForumRequest request = RequestUtil.Companion.getPublishRequest(null, true, null, null, "Draft", "text", null, null, null, 1);
        String[] msg = new String[1];
        RequestUtil.Companion.createPublishTask(new NetCallBack() {
            @MvpNetResult(isSuccess = false)
            public void fail(String message, int code) {
                msg[0] = message;
            }
        }, request);
        waitFor(() -> msg[0] != null);
        assertEquals("Please log in", msg[0]);
    }

    @Test
    public void saveDialogHandsSaveToTheEditorAndDiscardFinishes() {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        View[] saved = new View[1];
        RequestUtil.Companion.createSaveDialog(editor, v -> saved[0] = v);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows two rows, discard first and save second.
        assertEquals(List.of("放弃发布", "保存到草稿箱"), texts(dialog.getWindow().getDecorView()));

        row(dialog, "保存到草稿箱").performClick();
        // Saving hands the clicked row to the callback and leaves the editor open; discarding
        // dismisses the dialog and finishes the editor.
        assertEquals("保存到草稿箱", ((TextView) saved[0]).getText().toString());
        assertFalse(editor.isFinishing());
        row(dialog, "放弃发布").performClick();
        assertFalse(dialog.isShowing());
        assertTrue(editor.isFinishing());
    }

    private static View row(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches case-insensitively on text that contains the string, and
        // get(0) throws when nothing matches.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /**
     * Unlike ForumDetailActivityTest.post, this returns a deep copy made under the server's lock
     * and fails the test when no post has the id.
     */
    private static JsonObject post(String id) {
        synchronized (server.data()) {
            for (JsonElement e : server.data().getAsJsonArray("forum_posts")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return e.getAsJsonObject().deepCopy();
                }
            }
        }
        throw new AssertionError("no post " + id);
    }

    /** Logs Alice in on the login screen (started by the intent, or plainly). */
    private static LoginActivity logIn(Intent intent) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(com.fenmevik.component.mine.R.id.edit_tel)).setText("13800000001");
        ((EditText) login.findViewById(com.fenmevik.component.mine.R.id.edit_pwd)).setText("alice123");
        login.findViewById(com.fenmevik.component.mine.R.id.tv_login).performClick();
        // The login screen finishes only after a successful login, so the wait also confirms the
        // credentials were accepted.
        waitFor(login::isFinishing);
        return login;
    }
}
