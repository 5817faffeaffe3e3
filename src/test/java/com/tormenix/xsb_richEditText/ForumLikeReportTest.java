/*
 * Robolectric tests for the forum like list and the report screen, both opened the way the app
 * opens them: a JumpUtils route is started from the application context, and the intent it started
 * is captured and used to build the activity. Tests then watch the adapter or the server's JSON
 * data until the expected rows or stored reports appear. Reads of server data hold its lock, and
 * the paging test also stops and restarts the shared server, reusing its port.
 */
package com.tormenix.xsb_richEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.fenmevik.component.app.AppTestBase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditTex.databinding.AreActivityReportBinding;
import com.tormenix.xsb_richEditText.activities.ForumCommentReportActivity;
import com.tormenix.xsb_richEditText.activities.ForumLikeListActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.NewsServer;

public class ForumLikeReportTest extends AppTestBase {

    /** Opens a route with the post's or comment's id as the forum screens do, and starts what it opened. */
    private static Intent route(int route, String... extras) {
        // Extras are alternating keys and values: ("id", "900") gives one entry; an odd count
        // makes the last extras[i + 1] throw ArrayIndexOutOfBoundsException.
        Bundle bundle = new Bundle();
        for (int i = 0; i < extras.length; i += 2) {
            bundle.putSerializable(extras[i], extras[i + 1]);
        }
        JumpUtils.activityJump(RuntimeEnvironment.getApplication(), route, bundle);
        // Robolectric does not really start the routed activity; it records the intent, and the
        // caller builds the activity from that intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void likeListShowsThePostsLikersTenAPageThenTheRest() {
        ForumLikeListActivity list = Robolectric.buildActivity(ForumLikeListActivity.class,
                route(R.string.are_router_like_list, "id", "900")).setup().visible().get();
        // Post 900 has eleven likers: the first page brings ten, and the last one only comes once
        // the list is scrolled to its end and loads more.
        waitFor(() -> list.getAdapter().getData().size() >= 10);
        XRecyclerView rows = list.getMBinding().rvList;
        rows.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> list.getAdapter().getData().size() == 11);
        waitFor(() -> texts(rows).contains("Niaj"));
        assertEquals("Alice", list.getAdapter().getData().get(0).getNickname());
    }

    @Test
    public void failedLoadMoreRetriesTheSamePage() {
        ForumLikeListActivity list;
        synchronized (server.data()) { // the first page comes after the list is laid out, so no page follows it at once
            list = Robolectric.buildActivity(ForumLikeListActivity.class, route(R.string.are_router_like_list, "id", "900")).setup().get();
        }
        waitFor(() -> list.getAdapter().getData().size() == 10);
        XRecyclerView rows = list.getMBinding().rvList;
        // The app keeps the server's address, so the server is stopped and later restarted on the
        // same port; scrolling to the end in between makes the page-two request fail and show a
        // toast.
        int port = server.port();
        server.stop();
        rows.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        server = NewsServer.start(port);
        // Clicking the failure footer retries; the eleventh liker appearing shows that the same
        // page was asked for again, not the one after it.
        ForumDetailActivityTest.click(rows, "加载失败，点击重试");
        waitFor(() -> texts(rows).contains("Niaj"));
    }

    /** The report screen as a comment row (ReportType "1") or the post's sheet (no ReportType) opens it. */
    private static AreActivityReportBinding report(String id, String... type) {
        // Only the first type is used; without one, the ReportType extra is left out, as when a
        // post's sheet opens the screen.
        ForumCommentReportActivity screen = Robolectric.buildActivity(ForumCommentReportActivity.class,
                route(R.string.are_router_forum_report, type.length > 0 ? new String[] {"id", id, "ReportType", type[0]}
                        : new String[] {"id", id})).setup().get();
        return screen.getMBinding();
    }

    /** The stored reports of one comment. */
    private static JsonArray reports(String id) {
        // Matching reports are deep-copied under the server's lock so later server writes do not
        // change the result; before any report exists the array is missing and the result is
        // empty.
        JsonArray out = new JsonArray();
        synchronized (server.data()) {
            JsonArray all = server.data().getAsJsonArray("forum_reports");
            for (int i = 0; all != null && i < all.size(); i++) {
                if (all.get(i).getAsJsonObject().get("target_id").getAsString().equals(id)) out.add(all.get(i).deepCopy());
            }
        }
        return out;
    }

    @Test
    public void reportOfACommentWithAReasonIsStored() {
        AreActivityReportBinding b = report("c7", "1");
        // The send button stays disabled until a reason is checked.
        assertFalse(b.rtvReport.isEnabled());
        b.rgRadioGroup.check(R.id.rb2);
        assertTrue(b.rtvReport.isEnabled());
        b.rtvReport.performClick();
        waitFor(() -> reports("c7").size() == 1);
        JsonObject r = reports("c7").get(0).getAsJsonObject();
        // Reason button rb2 is stored as type "2", and ReportType "1" makes the report a comment
        // report.
        assertEquals(List.of("comment", "c7", "2"), List.of(r.get("kind").getAsString(),
                r.get("target_id").getAsString(), r.get("type").getAsString()));
    }

    @Test
    public void reportFromThePostsSheetIsAPostReport() {
        AreActivityReportBinding b = report("5");
        b.rgRadioGroup.check(R.id.rb1);
        b.rtvReport.performClick();
        waitFor(() -> reports("5").size() == 1);
        assertEquals("post", reports("5").get(0).getAsJsonObject().get("kind").getAsString());
    }

    @Test
    public void noReasonOrOtherWithoutTextIsRefused() {
        AreActivityReportBinding b = report("c8", "1");
        // Sending with no reason only shows a toast; choosing rb5 then needs text in the extra
        // field, and neither refusal stores a report.
        b.rtvReport.performClick();
        assertEquals("请选择一个举报理由", ShadowToast.getTextOfLatestToast());
        b.rgRadioGroup.check(R.id.rb5);
        b.rtvReport.performClick();
        assertEquals("请填写其他补充说明", ShadowToast.getTextOfLatestToast());
        assertEquals(0, reports("c8").size());
        b.edtContent.setText("Insults in every line");
        b.rtvReport.performClick();
        waitFor(() -> reports("c8").size() == 1);
    }
}
