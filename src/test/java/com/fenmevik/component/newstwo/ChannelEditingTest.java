/*
 * Drives the news home screen's channel editor through Robolectric and checks the tabs, the pager
 * position and the server's stored channel data. openDialog waits for the tab strip to fill,
 * clicks the add button and returns the view of the dialog fragment held by the news fragment.
 * find locates labels in that view, and settle keeps idling the main looper until the tab titles
 * and the pager's current item match. The first test edits channels, checks that the change
 * reaches the server and survives a new activity, then edits again while collecting RxJava errors.
 * The second test picks a channel and expects its tab to become current.
 */
package com.fenmevik.component.newstwo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenmevik.component.app.AppTestBase;
import com.fenmevik.component.app.MainActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonElement;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChannelEditingTest extends AppTestBase {

    /**
     * Depth-first search that tests the root before its children and returns the first TextView
     * whose whole text equals text, or null when nothing matches; a partial match does not count.
     */
    static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the main looper with its clock moving (the pager moves 100 ms after a pick). */
    private static void settle(BooleanSupplier condition) {
        waitFor(() -> {
            // Each time waitFor calls the supplier, the looper clock moves 100 ms, so work posted
            // with a delay runs before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /**
     * Reads every tab title in index order, so comparing the result with a list checks both which
     * tabs exist and their order.
     */
    private static List<String> titles(SlidingTabLayout tabs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.add(tabs.getTitleView(i).getText().toString());
        }
        return out;
    }

    private static View openDialog(MainActivity activity, SlidingTabLayout tabs) {
        // The add button is clicked only after at least three tabs exist, so the channel list has
        // loaded before the editor opens.
        waitFor(() -> tabs.getTabCount() >= 3);
        Fragment news = activity.getSupportFragmentManager().findFragmentByTag("/news/news_navigation_fragment");
        activity.findViewById(R.id.tab_add_tvId).performClick();
        // The dialog is committed to the news fragment's child fragment manager, not the
        // activity's, and can appear after the click returns, hence the wait before its view is
        // read.
        waitFor(() -> news.getChildFragmentManager().findFragmentByTag("TAB_DIALOG") != null);
        return ((DialogFragment) news.getChildFragmentManager().findFragmentByTag("TAB_DIALOG")).getView();
    }

    @Test
    public void movingAndRemovingChannelsReordersTabsAndIsKept() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        waitFor(() -> tabs.getTabCount() == 4);
        // Tab 3 is Sport in the loaded order, so the current channel is the one about to be moved.
        tabs.setCurrentTab(3);
        View dialog = openDialog(activity, tabs);
        ((ViewGroup) find(dialog, "Sport").getParent()).getChildAt(1).performClick();
        ((ViewGroup) find(dialog, "Local").getParent()).getChildAt(2).performClick();
        // After Done, the expected order drops Local and puts Sport at index 1; the pager must
        // follow Sport there, so its current item goes from 3 to 1.
        find(dialog, "Done").performClick();
        List<String> order = Arrays.asList("Headlines", "Sport", "Business");
        settle(() -> titles(tabs).equals(order) && pager.getCurrentItem() == 1);
        // The server data is locked while it is iterated, so the check runs serialized with any
        // other code synchronized on the same object; channel 102 must now be stored as not
        // selected.
        synchronized (server.data()) {
            for (JsonElement c : server.data().getAsJsonArray("channels")) {
                if (c.getAsJsonObject().get("id").getAsString().equals("102")) {
                    assertEquals(false, c.getAsJsonObject().get("selected").getAsBoolean());
                }
            }
        }

        // A second activity loads the channels again, so seeing the same order there shows the
        // edit was kept.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        SlidingTabLayout fresh = again.findViewById(R.id.tab_layout);
        waitFor(() -> titles(fresh).equals(order));

        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava routes to its global handler are collected instead, so a failure
        // raised while the current channel is removed shows up in the final assertion.
        RxJavaPlugins.setErrorHandler(crashes::add);
        ViewPager freshPager = again.findViewById(R.id.view_pager);
        // Index 2 is Business, the last tab, so the channel being removed is the current one and
        // the pager has to land on Sport at index 1.
        fresh.setCurrentTab(2);
        View last = openDialog(again, fresh);
        ((ViewGroup) find(last, "Business").getParent()).getChildAt(2).performClick();
        find(last, "Done").performClick();
        settle(() -> titles(fresh).equals(Arrays.asList("Headlines", "Sport")) && freshPager.getCurrentItem() == 1);
        // The handler is reset before the assertion, so a failing assertion does not leave it
        // installed for later tests.
        RxJavaPlugins.reset();
        assertEquals(Collections.emptyList(), crashes);
        // Sets channel 103 back to selected in the shared server data once the test's own checks
        // are done.
        synchronized (server.data()) {
            for (JsonElement c : server.data().getAsJsonArray("channels")) {
                if (c.getAsJsonObject().get("id").getAsString().equals("103")) {
                    c.getAsJsonObject().addProperty("selected", true);
                }
            }
        }
    }

    @Test
    public void pickingAChannelSelectsItsTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Clicking the label itself, rather than a control in its row, picks the channel; the
        // looper then runs until the pager's current item is the Business tab.
        find(openDialog(activity, tabs), "Business").performClick();
        settle(() -> "Business".equals(titles(tabs).get(pager.getCurrentItem())));
    }
}
