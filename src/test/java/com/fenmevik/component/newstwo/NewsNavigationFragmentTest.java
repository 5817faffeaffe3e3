/*
 * Checks the news home tab against the test server: the channel tabs, the weather and the article
 * lists after a normal load, and the error state with Retry when the server is down at startup.
 * Both tests build MainActivity and poll with the base class's waitFor until the loaded views
 * match.
 */
package com.fenmevik.component.newstwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.fenmevik.component.app.AppTestBase;
import com.fenmevik.component.app.MainActivity;
import com.flyco.tablayout.SlidingTabLayout;

import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.NewsServer;

public class NewsNavigationFragmentTest extends AppTestBase {

    @Test
    public void homeShowsServerChannelsArticlesAndWeather() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 4 && texts(activity).contains("21 C\u00B0")
                && texts(activity).contains("Harbour bridge reopens after repairs"));
        assertEquals("Headlines", tabs.getTitleView(0).getText().toString());
        assertEquals("Sport", tabs.getTitleView(3).getText().toString());
        List<String> shown = texts(activity.findViewById(R.id.view_pager));
        assertTrue(shown.contains("Council approves new library budget"));

        // The current item is asserted without waiting, so setCurrentTab must move the pager at
        // once; the channel's articles still load later, and the other headline must then be
        // absent from the pager.
        tabs.setCurrentTab(1);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> texts(pager).contains("Night market returns to Old Street"));
        assertFalse(texts(pager).contains("Tea exports rise for third quarter"));
    }

    @Test
    public void serverDownShowsErrorAndRetryLoads() {
        int port = server.port();
        // Stopping the server before the activity is built makes the first load fail; the port is
        // kept so the restarted server answers at the same address.
        server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View nav = activity.findViewById(R.id.base_loading_view);
        waitFor(() -> texts(nav).contains("Retry"));
        server = NewsServer.start(port);
        // Retry is clicked through clickText, which walks the whole loading view.
        clickText(nav, "Retry");
        SlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 4 && !texts(nav).contains("Retry"));
    }

    /**
     * Unlike ChannelEditingTest.find, this clicks every TextView whose whole text matches and
     * keeps descending into groups, so duplicate labels are all clicked.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
