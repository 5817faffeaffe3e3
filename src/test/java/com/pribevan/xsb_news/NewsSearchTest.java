/*
 * Drives the search screen against the test server. It covers opening the screen from home,
 * switching between the posts and news tabs, sorting by time, empty results, opening results, the
 * hot-word ticker and shortcuts, and playing an article's audio. search types a keyword and fires
 * the keyboard search action, while titles and tap read and press views by their visible text. Row
 * order is checked by list equality after each waitFor.
 */
package com.pribevan.xsb_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.component.app.AppTestBase;
import com.fenmevik.component.app.MainActivity;
import com.fenmevik.component.commonpage.mvp.newsdetail.NewsDetailActivity;
import com.pribevan.mvp.bean.HotWordBean;
import com.pribevan.xsb_news.activity.NewsSearch_NewActivity;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsNoPicViewHolder;

import cn.daily.news.listen.AudioPlayer;

import java.util.ArrayList;
import java.util.List;

import com.tormenix.xsb_richEditText.activities.ForumDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class NewsSearchTest extends AppTestBase {
    /**
     * Result titles shared by several tests; equal lists confirm both which rows show and their
     * order.
     */
    private static final String POST = "Evening walks along the river";
    private static final String CUP = "City team wins the river cup final";
    private static final String LANTERN = "Ninety seconds of the lantern festival";

    private static NewsSearch_NewActivity<?> open(Intent intent) {
        return Robolectric.buildActivity(NewsSearch_NewActivity.class, intent).setup().get();
    }

    private static void search(NewsSearch_NewActivity<?> a, String keyword) {
        EditText box = a.findViewById(R.id.rev_search);
        box.setText(keyword);
        // Sending IME_ACTION_SEARCH runs the same path as pressing search on the keyboard.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The result rows' titles, top to bottom. */
    private static List<String> titles(NewsSearch_NewActivity<?> a) {
        RecyclerView list = a.findViewById(R.id.xrv_result);
        List<String> out = new ArrayList<>();
        // Only rows currently laid out are children of the RecyclerView, and rows without a
        // tv_title are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) out.add(title.getText().toString().trim());
        }
        return out;
    }

    /**
     * Clicks every TextView whose whole text matches, not only the first one.
     */
    private static void tap(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) tap(((ViewGroup) root).getChildAt(i), text);
        }
    }

    @Test
    public void homeSearchListsPostsThenNewsAndPostsInChosenOrder() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(com.fenmevik.component.newstwo.R.id.iv_top_search).performClick();
        // The search screen started by the home icon is built from the recorded intent, so any
        // extras the home screen adds reach the activity.
        NewsSearch_NewActivity<?> a = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        search(a, "river");
        // The first tab lists only the matching post, and the sort bar stays hidden there.
        waitFor(() -> titles(a).equals(List.of(POST)));
        View sort = a.findViewById(R.id.rbCondition);
        assertEquals(View.GONE, sort.getVisibility());

        tap(a.findViewById(R.id.vtl_vTab), "新闻");
        // On the 新闻 tab the same keyword returns the post, the cup final and the lantern item, and
        // the sort bar appears.
        waitFor(() -> titles(a).equals(List.of(POST, CUP, LANTERN)));
        assertEquals(View.VISIBLE, sort.getVisibility());
        a.findViewById(R.id.rbConditionTime).performClick();
        // The first time click orders the rows as lantern, post, cup; a second click reverses this
        // to cup, post, lantern and leaves the all option unselected.
        waitFor(() -> titles(a).equals(List.of(LANTERN, POST, CUP)));
        a.findViewById(R.id.rbConditionTime).performClick();
        waitFor(() -> titles(a).equals(List.of(CUP, POST, LANTERN)) && !a.findViewById(R.id.rbConditionAll).isSelected());

        tap(a.findViewById(R.id.vtl_vTab), "帖子");
        waitFor(() -> titles(a).equals(List.of(POST)));
        // Back on the 帖子 tab, the post row also shows the texts Bob and City life.
        assertTrue(texts(a.findViewById(R.id.xrv_result)).containsAll(List.of("Bob", "City life")));
    }

    @Test
    public void keywordWithoutMatchShowsEmptyState() {
        NewsSearch_NewActivity<?> a = open(new Intent());
        search(a, "zeppelin");
        View empty = a.findViewById(R.id.tv_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(titles(a).isEmpty());
    }

    @Test
    public void tappingAnArticleOrAPostOpensItsDetail() {
        NewsSearch_NewActivity<?> a = open(new Intent());
        tap(a.findViewById(R.id.vtl_vTab), "新闻");
        search(a, "cup final");
        // An article row opens NewsDetailActivity with the article's id, here 1010.
        waitFor(() -> titles(a).equals(List.of(CUP)));
        ((RecyclerView) a.findViewById(R.id.xrv_result)).getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1010", next.getStringExtra("id"));

        ((EditText) a.findViewById(R.id.rev_search)).setText("river");
        tap(a.findViewById(R.id.vtl_vTab), "帖子"); // one search: the tab searches the typed keyword
        waitFor(() -> titles(a).equals(List.of(POST)));
        ((RecyclerView) a.findViewById(R.id.xrv_result)).getChildAt(0).performClick();
        next = shadowOf(a).getNextStartedActivity();
        // A post row opens ForumDetailActivity instead, with the post's id.
        assertEquals(ForumDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
    }

    @Test
    public void tickerStartsAtTheGivenHotArticleAndShortcutsFollowTheKeyword() {
        HotWordBean given = new HotWordBean();
        given.id = "1013";
        given.title = LANTERN;
        // A hot word passed under this extra key sets the ticker's first text.
        NewsSearch_NewActivity<?> a = open(new Intent().putExtra("NewsTitleSearchViewHotWordBeanKey", given));
        TextView ticker = a.findViewById(R.id.scrollTextSwitcher);
        waitFor(() -> ticker.getVisibility() == View.VISIBLE);
        assertEquals(given.title, ticker.getText().toString());
        waitFor(() -> texts(a.findViewById(R.id.ll_conditions)).contains("library")); // the shortcuts come with their own answer
        tap(a.findViewById(R.id.ll_conditions), "library");
        // Tapping a shortcut searches its keyword and shows the service list with a header and one
        // entry, while the ticker and forum topics hide.
        View services = a.findViewById(R.id.rcv_service);
        waitFor(() -> services.getVisibility() == View.VISIBLE);
        assertEquals(List.of("服务", "Library card"), texts(services));
        assertEquals(View.GONE, ticker.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rcv_forum_topic).getVisibility());
    }

    @Test
    public void voiceIconPlaysTheArticleAudio() {
        // Registers a 60 s clip at the article's audio address so the shadow player can prepare
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.news.example/audio/1001.mp3"),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        NewsSearch_NewActivity<?> a = open(new Intent());
        tap(a.findViewById(R.id.vtl_vTab), "新闻");
        search(a, "harbour bridge");
        waitFor(() -> titles(a).size() == 1);
        // The single result row shows a voice icon; clicking it starts the AudioPlayer singleton,
        // and the view holder class must then report article 1001 as current.
        View voice = ((RecyclerView) a.findViewById(R.id.xrv_result)).getChildAt(0).findViewById(R.id.civ_playVoice);
        assertEquals(View.VISIBLE, voice.getVisibility());
        voice.performClick();
        waitFor(() -> AudioPlayer.getInstance().isPlaying());
        assertTrue(NewsNoPicViewHolder.isPlayCurrent("1001"));
    }
}
