/*
 * Robolectric tests that open ForumDetailActivity against the in-process test server inherited
 * from AppTestBase and check what the page shows and what each action writes into the server's
 * JSON data. The static helpers serve the tests and are reused from other test classes: logIn puts
 * a user into UserInfoContainer, open starts the screen and waits until it has loaded, and click,
 * findRow and dialogRoot find and press views. Two pieces of state are shared across tests: the
 * server's data, which tests read back (under its lock where a request may still be writing), and
 * the logged-in user, which logOut clears after each test.
 */
package com.tormenix.xsb_richEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fenmevik.component.app.AppTestBase;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonsdk.user.entity.PersonalInfo;
import com.google.gson.JsonObject;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity;
import com.tormenix.xsb_richEditText.widget.ForumCommentAdapter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * A 2000dp-tall screen lets more of the page, including comment rows further down, be laid out at
 * once, so text searches can reach them without scrolling.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class ForumDetailActivityTest extends AppTestBase {

    @After
    public void logOut() {
        // UserInfoContainer is static, so without this reset a login made in one test would carry
        // into the next.
        UserInfoContainer.setPeople(null);
    }

    /** Logs in the data's user of this id (a session token the server knows). */
    static void logIn(int id) {
        // Users are stored in id order, so id 1 is index 0; the same token is written on the
        // server side and the client side, so requests made as this user carry a token the server
        // can match (id 1 gives "forum-token-1").
        JsonObject user = server.data().getAsJsonArray("users").get(id - 1).getAsJsonObject();
        user.addProperty("token", "forum-token-" + id);
        PersonalInfo info = new PersonalInfo();
        info.setId(String.valueOf(id));
        info.setToken("forum-token-" + id);
        UserInfoContainer.setPeople(info);
    }

    /** Reads the server's data while no request writes it (the server writes under this lock). */
    static boolean underServerLock(java.util.function.BooleanSupplier read) {
        // Locking on the same data object the server writes under means the read sees either none
        // or all of a write, never half of one.
        synchronized (server.data()) {
            return read.getAsBoolean();
        }
    }

    /**
     * Linear scan of forum_posts that returns the live stored object, not a copy, or null when no
     * post has this id; a later server write changes what the caller holds.
     */
    static JsonObject post(String id) {
        for (com.google.gson.JsonElement e : server.data().getAsJsonArray("forum_posts")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    static ForumDetailActivity start(Intent intent) {
        // setup() runs create, start and resume, so the returned activity has already sent its
        // first requests.
        return Robolectric.buildActivity(ForumDetailActivity.class, intent).setup().get();
    }

    static ForumDetailActivity open(String id) {
        ForumDetailActivity a = start(new Intent(RuntimeEnvironment.getApplication(), ForumDetailActivity.class).putExtra("id", id));
        // A detail object alone is not enough: the test also waits for the comment input and for
        // more than four visible strings, so the rendered page, not only the loading state, is
        // present.
        waitFor(() -> a.getForumDetailData() != null && a.findViewById(R.id.tv_comment) != null && texts(a).size() > 4);
        return a;
    }

    /** Clicks the first shown view under root whose text is text. */
    static boolean click(View root, String text) {
        // A hidden view is skipped together with everything under it, so text inside a closed
        // dialog or gone layout never matches.
        if (root.getVisibility() != View.VISIBLE) return false;
        // The text must equal the whole string; a view whose text only contains it does not match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            // Rows often put the listener on a container rather than on the label, so the search
            // climbs from the label to the nearest ancestor that has one; if none does it ends at
            // the top view and performClick returns false. Either way the search stops at the
            // first matching label.
            View v = root;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            return v.performClick();
        }
        // Depth-first, in child order, so the first shown match in layout order wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static View dialogRoot() {
        // Draining the main looper first lets a dialog that a click posted actually be shown
        // before the latest dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void imageTextPostShowsTitleBodyAuthorAndCommentsWithReplies() {
        ForumDetailActivity a = open("1");
                // The reply is the last thing to load, so waiting for it means the comments and
                // their replies are all bound.
                waitFor(() -> texts(a).contains("See you there!"));
        assertEquals("Evening walks along the river", ((TextView) a.findViewById(R.id.top_container).findViewById(R.id.tv_title)).getText().toString());
        WebView web = a.findViewById(R.id.web_view);
        // The body is not a TextView but HTML given to the WebView through loadDataWithBaseURL, so
        // the test reads the last data passed there.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("The new path is lit until ten."));
        // The strings are the author, the comment-count label for two comments, both comment texts
        // and the reply header naming who answered whom.
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("Bob", "评论·2", "Lovely path, I walk there too.", "Is it open on Sundays?", "Bob 回复 Carol")));
        // Advancing the main looper clock by 400 ms lets any delayed hiding of the loading view
        // run before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertFalse(a.findViewById(R.id.loadingView).isShown());
    }

    @Test
    public void missingPostShowsTheErrorPageAndHiddenOrDraftPostsClose() {
        // No post has id 404, so the screen stays open and shows the error text inside the loading
        // view instead of finishing.
        ForumDetailActivity a = start(new Intent(RuntimeEnvironment.getApplication(), ForumDetailActivity.class).putExtra("id", "404"));
        waitFor(() -> texts(a).contains("帖子不存在"));
        assertTrue(a.findViewById(R.id.loadingView).isShown());
        assertFalse(a.isFinishing());

        ForumDetailActivity hidden = start(new Intent(RuntimeEnvironment.getApplication(), ForumDetailActivity.class).putExtra("id", "4"));
        // For post 4 the screen finishes and leaves the same message as a toast.
        waitFor(hidden::isFinishing);
        assertEquals("帖子不存在", ShadowToast.getTextOfLatestToast());
        logIn(1);
        // Post 5 still closes the screen even with user 1 logged in.
        ForumDetailActivity draft = start(new Intent(RuntimeEnvironment.getApplication(), ForumDetailActivity.class).putExtra("id", "5"));
        waitFor(draft::isFinishing);
    }

    @Test
    public void bottomBarLikesAndUnlikesThePostOnTheServer() {
        logIn(1);
        ForumDetailActivity a = open("1");
        View like = a.findViewById(R.id.itl_bottom_like);
        // Post 1 starts with one like, from user 3; a like from user 1 is appended to the likes
        // array and an unlike removes it, so the count goes 1, 2, 1.
        assertTrue(texts(like).contains("1"));
        like.performClick();
        waitFor(() -> texts(like).contains("2"));
        assertEquals("[3,1]", post("1").get("likes").toString());
        like.performClick();
        waitFor(() -> texts(like).contains("1"));
        assertEquals("[3]", post("1").get("likes").toString());
    }

    @Test
    public void replyToACommentIsStoredUnderItAndShowsOnReload() {
        logIn(1);
        ForumDetailActivity a = open("2");
        // The comment is added straight into the server data after the first open, and the screen
        // is then opened again, so the fresh load includes comment c90 by user 2.
        post("2").getAsJsonArray("comments").add(com.google.gson.JsonParser.parseString(
                "{\"id\":\"c90\",\"user_id\":2,\"content\":\"Count me in\",\"created_at\":1717100500000}"));
        a = open("2");
        // The lambda needs an effectively final variable, and a has been reassigned.
        ForumDetailActivity page = a;
        waitFor(() -> texts(page).contains("Count me in"));
        // Clicking a comment row opens the reply window, a DialogFragment added under the tag
        // "CommentWindowDialog"; idling lets the fragment transaction run first.
        findRow(a.getWindow().getDecorView(), "Count me in").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment window = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("CommentWindowDialog");
        assertNotNull(window);
        ((EditText) window.getView().findViewById(R.id.et_comment)).setText("Great, see you Saturday");
        window.getView().findViewById(R.id.tv_comment_send).performClick();
        // The server stores the reply on its own thread, so the test polls under the server's lock
        // rather than reading the data while it may be half written.
        waitFor(() -> underServerLock(() -> post("2").toString().contains("Great, see you Saturday")));
        JsonObject reply = post("2").getAsJsonArray("comments").get(0).getAsJsonObject().getAsJsonArray("replies").get(0).getAsJsonObject();
        // The reply's target is user 2, the author of c90; on reload the header reads "Alice 回复
        // Bob", with user 1 replying to user 2.
        assertEquals(2, reply.get("reply_user_id").getAsInt());
        ForumDetailActivity reloaded = open("2");
        waitFor(() -> texts(reloaded).contains("Great, see you Saturday") && texts(reloaded).contains("Alice 回复 Bob"));
    }

    @Test
    public void deletingOnesOwnCommentRemovesItHereAndOnTheServer() {
        logIn(1);
        ForumDetailActivity a = open("1");
        waitFor(() -> texts(a).contains("Is it open on Sundays?"));
        // The root view of the WebView's window, so findRow searches the whole page, header and
        // comment list alike.
        View row = a.findViewById(R.id.web_view).getRootView();
        View own = findRow(row, "Is it open on Sundays?");
        // The row's more icon opens a dialog; the delete entry then opens a confirmation dialog,
        // so dialogRoot is called again to reach that newer dialog.
        own.findViewById(R.id.iv_forum_comment).performClick();
        assertTrue(click(dialogRoot(), "删除"));
        assertTrue(click(dialogRoot(), "确定"));
        waitFor(() -> !texts(a).contains("Is it open on Sundays?"));
        assertFalse(post("1").toString().contains("Is it open on Sundays?"));
        // The comment count drops from 2 to 1 once the deletion is applied on the page.
        assertTrue(texts(a).contains("评论·1"));
    }

    @Test
    public void rowLeftByItsListHasNoOwningList() {
        // A view that has no parent has no list above it, so the adapter's lookup gives null.
        assertNull(new ForumCommentAdapter(false).getParentRecyclerView(new View(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void locationBeforeTheDetailArrivesIsIgnored() {
        ForumDetailActivity a = start(new Intent(RuntimeEnvironment.getApplication(), ForumDetailActivity.class).putExtra("id", "404"));
        // A location result with no data that arrives before the detail has loaded must not crash
        // the screen, which still reaches its error page.
        a.onLocationCallBack(null, 0);
        waitFor(() -> texts(a).contains("帖子不存在"));
    }

    static View findRow(View v, String text) {
        // The row itself is tested before its children, so the outermost view with id root that
        // contains the text is returned; null when there is none.
        if (v.getId() == R.id.root && texts(v).contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findRow(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void commentLikeAndFollowReachTheServer() {
        logIn(1);
        ForumDetailActivity a = open("1");
        waitFor(() -> texts(a).contains("Lovely path, I walk there too."));
        findRow(a.getWindow().getDecorView(), "Lovely path, I walk there too.").findViewById(R.id.itl_zan).performClick();
        // Liking the first comment appends user 1 to its likes, turning [2] into [2,1]; the check
        // runs under the server's lock because the write happens on the server's thread.
        waitFor(() -> underServerLock(() -> post("1").getAsJsonArray("comments").get(0).getAsJsonObject().get("likes").toString().equals("[2,1]")));
        a.findViewById(R.id.tv_add_notice).performClick();
        waitFor(() -> texts(a).contains("已关注"));
        // The follow button follows the post's author, user 2, so user 1's follows list (index 0)
        // becomes [2].
        assertEquals("[2]", server.data().getAsJsonArray("users").get(0).getAsJsonObject().get("follows").toString());
    }

    @Test
    public void moreOpensTheShareSheetThatSharesAndCounts() {
        ForumDetailActivity a = open("1");
        a.findViewById(R.id.iv_more).performClick();
        View sheet = dialogRoot();
        // The share sheet holds, among others, the entries for copying the link, reporting and
        // "not interested".
        assertTrue(texts(sheet).containsAll(java.util.Arrays.asList("复制链接", "举报", "不感兴趣")));
        assertTrue(click(sheet, "微信"));
        // Sharing to WeChat also reports the share to the server, which adds a shares field to the
        // post.
        waitFor(() -> post("1").has("shares"));
        // The WeChat platform returned by ShareSDK keeps a list of what was shared, so the first
        // entry shows the post's public URL.
        assertEquals("https://forum.news.example/post/1", ShareSDK.getPlatform(Wechat.NAME).getShared().get(0).getUrl());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void authorDeletesThePostFromTheSheet() {
        logIn(1);
        ForumDetailActivity a = open("2");
        a.findViewById(R.id.iv_more).performClick();
        // The first delete is the entry in the more sheet; the second is the button in the
        // confirmation dialog it opens.
        assertTrue(click(dialogRoot(), "删除"));
        assertTrue(click(dialogRoot(), "删除"));
        waitFor(a::isFinishing);
        // The post stays in the data with deleted set to 1, rather than being removed.
        assertEquals(1, post("2").get("deleted").getAsInt());
        // The result intent carries the deleted post's id back to the screen that opened the
        // detail.
        assertEquals("2", shadowOf(a).getResultIntent().getStringExtra("id"));
    }

    @Test
    public void auditModePassesThePostOnTheServer() {
        // The detail_verify deep link opens the screen in audit mode for post 6.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("news://forum/forum/detail_verify?id=6"))
                .setClass(RuntimeEnvironment.getApplication(), ForumDetailActivity.class);
        ForumDetailActivity a = start(intent);
        waitFor(() -> a.getForumDetailData() != null);
        // In audit mode the comment and like bar is hidden, the recover button is gone and the
        // pass button is shown.
        assertFalse(a.findViewById(R.id.detail_bottom).isShown());
        assertTrue(a.findViewById(R.id.tv_recover).getVisibility() == View.GONE && a.findViewById(R.id.tv_pass).isShown());
        a.findViewById(R.id.tv_pass).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing pass opens a confirmation DialogFragment tagged "ForumAuditDialogTag"; idling
        // lets it be added before the lookup.
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ForumAuditDialogTag");
        dialog.getView().findViewById(R.id.tv_audit_confirm).performClick();
        waitFor(a::isFinishing);
        // Confirming sets the post's audit_status to 1 and then closes the screen.
        assertEquals(1, post("6").get("audit_status").getAsInt());
    }

    @Test
    public void linkPostLoadsTheLinkWithItsCommentSheet() {
        ForumDetailActivity a = open("3");
        waitFor(() -> texts(a).contains("Thanks for the link."));
        // A link post loads its URL into the content WebView instead of showing HTML data.
        assertEquals("https://forum.news.example/link/ferry", shadowOf((WebView) a.findViewById(R.id.content_view)).getLastLoadedUrl());
        assertEquals("Timetable of the new ferry", ((TextView) a.findViewById(R.id.tv_title)).getText().toString()); // the toolbar title
    }

    @Test
    public void listenPlaysThePostAudio() {
        // Registers a 60-second clip with no preparation delay for the post's audio URL, so the
        // shadow MediaPlayer can prepare and play it.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                "https://media.news.example/audio/forum-2.mp3"), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0));
        ForumDetailActivity a = open("2");
        View voice = a.findViewById(R.id.ivTitleVoice);
        assertTrue(voice.isShown());
        voice.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The audio player's current item has the post's id, so tapping the voice icon queued this
        // post.
        assertEquals("2", cn.daily.news.listen.AudioPlayer.getInstance().getItem(cn.daily.news.listen.AudioPlayer.getInstance().getCurrentIndex()).getId());
    }
}
