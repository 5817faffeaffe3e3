/*
 * Checks the video and services tabs of the main screen and the hotline dialog on the news tab.
 * openTab clicks a bottom-bar button by index and looks up the shown fragment by its route tag.
 * Each test then uses the base class's waitFor to wait for server-loaded content before it
 * asserts. One test stops the server, expects a Retry label, restarts the server on the same port
 * and retries. Another reads the hotline list and checks the dial intent started for one entry.
 */
package com.fenmevik.component.newstwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.fenmevik.component.app.AppTestBase;
import com.fenmevik.component.app.MainActivity;
import com.fenmevik.component.newstwo.mvp.service.ServiceFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.NewsServer;

public class HomeTabsTest extends AppTestBase {

    private static Fragment openTab(MainActivity activity, int index, String path) {
        ((ViewGroup) activity.findViewById(R.id.main_tab_bar)).getChildAt(index).performClick();
        return activity.getSupportFragmentManager().findFragmentByTag(path);
    }

    @Test
    public void videoTabShowsVideoChannels() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View video = openTab(activity, 1, "/news/video_navigation_fragment").getView();
        SlidingTabLayout tabs = video.findViewById(R.id.tab_layout);
        // The wait also covers article text, so the assertions run only after both the channels
        // and the first page's content have loaded.
        waitFor(() -> tabs.getTabCount() == 2 && texts(video).contains("Ninety seconds of the lantern festival"));
        assertEquals("Clips", tabs.getTitleView(0).getText().toString());
        assertEquals("Live", tabs.getTitleView(1).getText().toString());
        // The video tab hides the add button that the news tab uses to open its channel editor.
        assertEquals(View.GONE, video.findViewById(R.id.tab_add_tvId).getVisibility());
    }

    @Test
    public void servicesTabShowsOnePagePerKnownEntryWithItsTitle() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServiceFragment services = (ServiceFragment) openTab(activity, 2, "/news/news_service_fragment");
        TabLayout tabs = services.getView().findViewById(R.id.tablayout_service);
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("Services", tabs.getTabAt(0).getText().toString());
        assertEquals("City guide", tabs.getTabAt(2).getText().toString());
        // Selecting tab 2 makes its page load; the page fragment at index 2 of mListFragment has a
        // WebView as its root view, and the HTML passed to it must contain the entry's title.
        tabs.getTabAt(2).select();
        WebView page = (WebView) services.mListFragment.get(2).getView();
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("City guide"));
    }

    @Test
    public void servicesTabServerDownShowsErrorAndRetryLoads() {
        // The port is kept so the restarted server answers at the same address; the field is
        // reassigned so later uses of server refer to the new instance.
        int port = server.port();
        server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View view = openTab(activity, 2, "/news/news_service_fragment").getView();
        waitFor(() -> texts(view).contains("Retry"));
        server = NewsServer.start(port);
        // find from ChannelEditingTest returns the first view labelled Retry, which is then
        // clicked.
        ChannelEditingTest.find(view, "Retry").performClick();
        TabLayout tabs = view.findViewById(R.id.tablayout_service);
        waitFor(() -> tabs.getTabCount() == 3 && !texts(view).contains("Retry"));
    }

    @Test
    public void hotlineDialogListsNumbersAndDials() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment news = activity.getSupportFragmentManager().findFragmentByTag("/news/news_navigation_fragment");
        activity.findViewById(R.id.iv_tel).performClick();
        // The hotline dialog is a DialogFragment tagged TEL on the news fragment's child manager,
        // and its list fills asynchronously, hence the second wait for two entries.
        waitFor(() -> news.getChildFragmentManager().findFragmentByTag("TEL") != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) news.getChildFragmentManager().findFragmentByTag("TEL")).getDialog();
        waitFor(() -> dialog.getListView().getCount() == 2);
        assertEquals("Tip-off line  555-0102", dialog.getListView().getAdapter().getItem(1));
        // Position 1 is clicked with a null view; the started intent must be ACTION_DIAL with that
        // entry's number as a tel URI.
        dialog.getListView().performItemClick(null, 1, 1);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555-0102", dial.getDataString());
    }
}
