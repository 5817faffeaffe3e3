/*
 * Robolectric tests for the news detail page, run against the NewsServer from AppTestBase. Each
 * test opens NewsDetailActivity through open, which waits for the loaded layout and title. It then
 * drives the page with clicks, shadows and looper time and checks both the views and the server's
 * stored data. Started activities are caught with getNextStartedActivity and built by hand,
 * because Robolectric only records them.
 */
package com.fenmevik.component.commonpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.view.ImagePreviewActivity;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.fenmevik.component.app.AppTestBase;
import com.fenmevik.component.app.MainActivity;
import com.fenmevik.component.commonpage.mvp.audioservice.MP3Service;
import com.fenmevik.component.commonpage.mvp.newsdetail.NewsDetailActivity;
import com.fenmevik.component.jzvideoplayer.CommonVideoView;
import com.fenmevik.component.commonpage.mvp.webview.NewMyX5JsInterface;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import server.NewsServer;

public class NewsDetailActivityTest extends AppTestBase {

    /**
     * setup only creates and shows the Activity, and the article arrives from another thread. The
     * wait therefore holds until the scrollable content inside loading_layout is shown and the
     * title has text.
     */
    private static NewsDetailActivity open(Intent intent) {
        NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        waitFor(() -> a.findViewById(R.id.loading_layout).findViewById(R.id.scrollableLayout).isShown()
                && ((TextView) a.findViewById(R.id.tv_news_detail_title)).length() > 0);
        return a;
    }

    private static NewsDetailActivity open(String id) {
        return open(new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", id));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void articleTappedInTheListOpensWithTitleBodyAndLabels() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> texts(main).contains("Harbour bridge reopens after repairs"));
        RecyclerView list = main.findViewById(com.fenmevik.component.newstwo.R.id.news_list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // getNextStartedActivity returns the Intent without running it, so the detail page is
        // opened from it below.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("1001", next.getStringExtra("id"));

        NewsDetailActivity a = open(next);
        assertEquals("Harbour bridge reopens after repairs", text(a, R.id.tv_news_detail_title));
        assertEquals("来源：City Desk", text(a, R.id.tv_news_detail_info));
        assertEquals("作者:Li Wen   编辑:Zhang Hua", text(a, R.id.tv_news_editor));
        ShadowWebView web = shadowOf((WebView) a.findViewById(R.id.web_view));
        String html = web.getLastLoadDataWithBaseURL().data;
        // The body is loaded as data with a base URL, and the page must contain both the article
        // text and the bundled font file under android_asset.
        assertTrue(html.contains("six weeks of repairs") && html.contains("file:///android_asset/fonts/fang_zheng_lan_ting_hei.TTF"));
        assertTrue(web.getJavascriptInterface("AndroidJsInterface") instanceof NewMyX5JsInterface);
    }

    @Test
    public void postedCommentAppearsInTheListAndOnTheServer() {
        NewsDetailActivity a = open("1002");
        // Waiting for the empty-comments text makes sure the comment list has loaded before the
        // new comment is typed and sent.
        waitFor(() -> texts(a).contains("暂无评论"));
        ((EditText) a.findViewById(R.id.comment_input)).setText("Good news for readers");
        a.findViewById(R.id.comment_send).performClick();
        waitFor(() -> texts(a.findViewById(R.id.news_comment)).contains("Good news for readers"));
        assertTrue(a.findViewById(R.id.look_moreId).isShown());
        // The server's stored comments must contain the fields news_id, nickname and content in
        // exactly that order, with the text just sent.
        assertTrue(server.data().getAsJsonArray("comments").toString()
                .contains("\"news_id\":\"1002\",\"nickname\":\"Reader\",\"content\":\"Good news for readers\""));
    }

    @Test
    public void shareButtonHandsTheArticleLinkToShareSdkAndEarnsPoints() {
        NewsDetailActivity a = open("1001");
        a.findViewById(R.id.share_wechat).performClick();
        // last reads the final entry of the platform's shared list, so only the most recent share
        // is checked.
        Platform.ShareParams shared = last(ShareSDK.getPlatform(Wechat.NAME));
        assertEquals("https://news.example/wap/1001.html", shared.getUrl());
        assertEquals("Harbour bridge reopens after repairs", shared.getTitle());
        // The share must also lead the server to record a points entry mentioning Share. The wait
        // allows for that request finishing off the main thread.
        waitFor(() -> server.data().has("points")
                && server.data().getAsJsonArray("points").toString().contains("Share"));
    }

    private static Platform.ShareParams last(Platform p) {
        return p.getShared().get(p.getShared().size() - 1);
    }

    @Test
    public void audioSwitchPlaysTheArticleAudioWithProgressAndFolds() {
        String url = "https://media.news.example/audio/1001.mp3";
        // Registers the audio url with a 90 000 ms duration and no preparation delay, which the
        // page shows as /01:30.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(90_000, 0));
        MP3Service service = Robolectric.setupService(MP3Service.class);
        // bindService from the page then connects to this service instance instead of creating
        // another.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MP3Service.class), service.onBind(null));
        NewsDetailActivity a = open("1001");
        a.findViewById(R.id.public_toolbar_action).performClick();
        // Moving the main looper clock ahead by 3.5 s lets playback start and the progress tick,
        // so the current time reads 00:03.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertTrue(a.findViewById(R.id.audio_container).isShown());
        assertEquals("/01:30", text(a, R.id.total_time));
        assertEquals("00:03", text(a, R.id.current_time));

        a.findViewById(R.id.audio_status).performClick();
        // After audio_status is tapped, five more seconds pass but the time stays at 00:03, so the
        // tap must have paused playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:03", text(a, R.id.current_time));
        a.findViewById(R.id.audio_fold).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A negative translationX after one second shows that folding moved the container off to
        // the left.
        assertTrue(a.findViewById(R.id.audio_container).getTranslationX() < 0);
    }

    @Test
    public void videoArticleSetsUpThePlayerAndBackLeaves() {
        NewsDetailActivity a = open("1002");
        CommonVideoView player = a.findViewById(R.id.video_player);
        assertTrue(player.isShown());
        assertEquals("https://media.news.example/video/1002.mp4", player.getCurrentUrl());
        // Pressing back on a video article must finish the page.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void pressingAnArticleImageOpensThePreviewAtThatImage() {
        NewsDetailActivity a = open("1001");
        WebView webView = a.findViewById(R.id.web_view);
        // The shadow reports an image hit at the second image's URL, which the preview must show
        // as image 2 of 2.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(
                WebView.HitTestResult.IMAGE_TYPE, "https://media.news.example/img/1001-2.jpg"));
        shadowOf(webView).getOnLongClickListener().onLongClick(webView); // what the X5/Chromium provider does on a long press
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        assertTrue(texts(shown).contains("2/2"));

        ((NewMyX5JsInterface) shadowOf(webView).getJavascriptInterface("AndroidJsInterface"))
                .openImage(new String[]{"a.jpg", "b.jpg", "c.jpg"}, 0);
        // Calling the JavaScript interface directly with three urls and index 0 must open the
        // preview at 1/3.
        preview = shadowOf(a).getNextStartedActivity();
        shown = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        assertTrue(texts(shown).contains("1/3"));
    }

    @Test
    public void emptyOrClosedCommentIsRefusedBeforeTheServer() {
        // The comment count is taken before both attempts, so the last assertion proves that
        // neither one reached the server.
        int before = server.data().getAsJsonArray("comments").size();
        NewsDetailActivity a = open("1001");
        ((EditText) a.findViewById(R.id.comment_input)).setText("   ");
        // Input made only of spaces counts as empty and is refused with a toast.
        a.findViewById(R.id.comment_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Write something first", ShadowToast.getTextOfLatestToast());
        // Article 1003 has its comments closed: the input is disabled, and a send tap only shows a
        // toast.
        NewsDetailActivity closed = open("1003");
        assertFalse(closed.findViewById(R.id.comment_input).isEnabled());
        closed.findViewById(R.id.comment_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Comments are closed", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.data().getAsJsonArray("comments").size());
    }

    @Test
    public void deepLinkIdWinsAndServerErrorOffersRetry() {
        // The URI carries id 1004 while the extra says 1001. The page must show 1004's title, so
        // the link's id takes precedence.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("news://detail?id=1004"))
                .setClass(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", "1001");
        assertEquals("Night market returns to Old Street", text(open(link), R.id.tv_news_detail_title));

        // The port is kept so the server can return at the same base URL that startServer put into
        // the system property.
        int port = server.port();
        server.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", "1005");
        NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        waitFor(() -> texts(a).contains("Retry"));
        a.findViewById(R.id.public_toolbar_menu).performClick();
        // Reassigning the static server also lets AfterClass stop the restarted instance.
        server = NewsServer.start(port);
        // clickText searches the whole window for the Retry label and clicks it.
        clickText(a.getWindow().getDecorView(), "Retry");
        waitFor(() -> texts(a).contains("School playground gets new trees"));
    }

    /**
     * Clicks every TextView whose text matches, shown or hidden, and keeps searching through the
     * whole tree after a match.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
