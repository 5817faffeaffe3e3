/*
 * Exercises the comment input dialog against the test server: the counters and submit rules,
 * posting into an article's list, emoji entry, replies, community comments with a video, and a
 * refused post. open builds the dialog on a host activity, hands it the intent data that news
 * builds for an article id, shows it and runs the main looper. The host is either a bare activity
 * or the article detail screen. After a post, the detail screen is built again to confirm the
 * comment reaches its list. lastComment reads the newest entry of the server's comments array to
 * check what was sent.
 */
package com.pribevan.xsb_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.component.app.AppTestBase;
import com.fenmevik.component.commonpage.mvp.newsdetail.NewsDetailActivity;
import com.pribevan.xsb_news.activity.NewsReplyNewsDetailDialog;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CommentInputDialogTest extends AppTestBase {

    /**
     * The id goes both into an extra and into the NewsBean, so both places carry the same article.
     */
    private static Intent news(String id) {
        NewsBean article = new NewsBean();
        article.id = id;
        return new Intent().putExtra("id", id).putExtra("news_bean", article);
    }

    /**
     * The intent data is set before show, and the idle afterwards runs the work show queued on the
     * main looper, so the views are ready when the test reads them.
     */
    private static NewsReplyNewsDetailDialog open(Activity host, Intent data) {
        NewsReplyNewsDetailDialog dialog = new NewsReplyNewsDetailDialog(host);
        dialog.setIntentData(data);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static String text(NewsReplyNewsDetailDialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static NewsDetailActivity detail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
    }

    /**
     * Serializes the last element of the comments array; with an empty array, get(-1) throws
     * IndexOutOfBoundsException.
     */
    private static String lastComment() {
        return server.data().getAsJsonArray("comments").get(server.data().getAsJsonArray("comments").size() - 1).toString();
    }

    @Test
    public void commentTypedUnderTheDetailScreenReachesTheServerAndTheArticleList() {
        NewsDetailActivity screen = detail("1002");
        NewsReplyNewsDetailDialog d = open(screen, news("1002"));
        // Before typing, the total counter shows only the limit; the input counter counts
        // characters, and "Worth the wait" has 14.
        assertEquals("/200", text(d, R.id.rtv_textCount));
        ((EditText) d.findViewById(R.id.et_content)).setText("Worth the wait");
        assertEquals("14", text(d, R.id.rtv_hasInput_textCount));
        d.findViewById(R.id.rtv_submit).performClick();
        // The dialog closes only once the post succeeds, and it then holds RESULT_OK and a result
        // intent carrying the new comment bean.
        waitFor(() -> !d.isShowing());
        assertEquals(Activity.RESULT_OK, d.getResultCode());
        assertTrue(d.getResultIntent().getSerializableExtra(NewsReplyNewsDetailDialog.KEY_COMMENT_BEAN) instanceof NewsCommentBean);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // A fresh detail screen for the same article loads its comments from the server, so the
        // typed text appearing there shows the post was stored.
        NewsDetailActivity again = detail("1002");
        waitFor(() -> texts(again.findViewById(com.fenmevik.component.commonpage.R.id.news_comment)).contains("Worth the wait"));
    }

    @Test
    public void submitStaysDisabledBelowTheMinimumAndLongTextIsCut() {
        NewsReplyNewsDetailDialog d = open(host(), news("1001"));
        EditText et = d.findViewById(R.id.et_content);
        // The button is disabled at 4 characters and enabled at 5, so the minimum length is 5.
        assertFalse(d.findViewById(R.id.rtv_submit).isEnabled());
        et.setText("abcd");
        assertFalse(d.findViewById(R.id.rtv_submit).isEnabled());
        et.setText("abcde");
        assertTrue(d.findViewById(R.id.rtv_submit).isEnabled());
        // A 230-character run of x is built by replacing the NUL chars of a new char array; the
        // field keeps the first 200, and the counter shows 200.
        et.setText(new String(new char[230]).replace('\0', 'x'));
        assertEquals(200, et.length());
        assertEquals("200", text(d, R.id.rtv_hasInput_textCount));
    }

    @Test
    public void emojiChosenInThePanelIsPostedAsItsImageTag() {
        NewsReplyNewsDetailDialog d = open(detail("1004"), news("1004"));
        waitFor(() -> d.findViewById(R.id.imgOpenEmoji).isShown());
        d.findViewById(R.id.imgOpenEmoji).performClick();
        // The panel is the first child of the emoji container; idling lets it lay out so the
        // holder at position 0 exists.
        RecyclerView panel = (RecyclerView) ((ViewGroup) d.findViewById(R.id.flEmojiContain)).getChildAt(0);
        shadowOf(Looper.getMainLooper()).idle();
        EditText et = d.findViewById(R.id.et_content);
        et.setText("Lovely ");
        // The cursor is put at the end so the emoji is inserted after the typed text.
        et.setSelection(et.length());
        panel.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The field shows the emoji as the tag [smile] covered by one ImageSpan, while the posted
        // content carries an img tag with the emoji's image path and size.
        assertEquals("Lovely [smile]", et.getText().toString());
        assertEquals(1, et.getText().getSpans(0, et.length(), ImageSpan.class).length);
        d.findViewById(R.id.rtv_submit).performClick();
        waitFor(() -> !d.isShowing());
        assertTrue(lastComment().contains("\"content\":\"Lovely <img src=\\\"emoji/smile.png?width=20&height=20\\\">\""));

        View comments = detail("1004").findViewById(com.fenmevik.component.commonpage.R.id.news_comment);
        // U+FFFC is the object replacement character left in the text where the image sits; the
        // row must also carry exactly one ImageSpan.
        waitFor(() -> texts(comments).contains("Lovely \uFFFC"));
        ArrayList<View> rows = new ArrayList<>();
        comments.findViewsWithText(rows, "Lovely", View.FIND_VIEWS_WITH_TEXT);
        Spanned shown = (Spanned) ((TextView) rows.get(0)).getText();
        assertEquals(1, shown.getSpans(0, shown.length(), ImageSpan.class).length);
    }

    @Test
    public void replyCarriesItsParentAndCommunityCommentWithVideoIsPosted() {
        // A parent_id extra makes the post a reply, and the stored comment must carry that parent
        // id.
        NewsReplyNewsDetailDialog reply = open(host(), news("1001").putExtra("parent_id", "2"));
        ((EditText) reply.findViewById(R.id.et_content)).setText("Yes, since Monday");
        reply.findViewById(R.id.rtv_submit).performClick();
        waitFor(() -> !reply.isShowing());
        assertTrue(lastComment().contains("\"parent_id\":\"2\""));

        // Pending main-looper work from the first dialog runs before a second dialog opens on a
        // new host.
        shadowOf(Looper.getMainLooper()).idle();
        // TYPE_KEY 1 with an id and a video id sends the post to the community comments instead;
        // the check needs community_id to come directly before content in the stored JSON.
        NewsReplyNewsDetailDialog community = open(host(),
                new Intent().putExtra("TYPE_KEY", 1).putExtra("id", "c7").putExtra("video_rel_id", "v9"));
        ((EditText) community.findViewById(R.id.et_content)).setText("Great clip");
        community.findViewById(R.id.rtv_submit).performClick();
        waitFor(() -> !community.isShowing());
        assertTrue(server.data().getAsJsonArray("community_comments").toString()
                .contains("\"community_id\":\"c7\",\"content\":\"Great clip\""));
    }

    @Test
    public void serverRefusalShowsItsMessageAndKeepsTheDialog() {
        // The server refuses this article: its message is shown as a toast, the dialog stays open,
        // submit is enabled again and the result stays RESULT_CANCELED.
        NewsReplyNewsDetailDialog d = open(host(), news("1003"));
        ((EditText) d.findViewById(R.id.et_content)).setText("Anyone there?");
        d.findViewById(R.id.rtv_submit).performClick();
        waitFor(() -> "comments are closed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(d.isShowing());
        assertTrue(d.findViewById(R.id.rtv_submit).isEnabled());
        assertEquals(Activity.RESULT_CANCELED, d.getResultCode());
    }
}
