/*
 * Tests the tip-off feature: the user's own list, sending a tip with a picked image, and the
 * checks on the submit form, all against the shared test server. myList logs in through the real
 * login screen and waits for the list rows before a test continues. The submit test drives the
 * form, returns a generated PNG as the picker result, then reads the stored tip from server data
 * while holding its lock. fill sets the title, the content and the agreement box in one step.
 */
package com.fenmevik.component.fact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.component.app.AppTestBase;
import com.fenmevik.component.fact.mvp.FactSubmit.FactSubmitActivity;
import com.fenmevik.component.fact.mvp.MyFactList.MyFactListActivity;
import com.fenmevik.component.mine.mvp.login.LoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class FactTest extends AppTestBase {

    @Test
    public void listShowsOnlyTheUsersTipsNewestFirst() {
        // Only the logged-in user's tips may appear, newest first; a tip belonging to another user
        // must be absent.
        List<String> shown = texts(myList().findViewById(R.id.fact_activty_my_fact_list_recyclerView));
        assertTrue(shown.containsAll(List.of("Flooded underpass", "Street lights out on Elm Lane", "Pothole on Harbour Road")));
        assertTrue(shown.indexOf("Flooded underpass") < shown.indexOf("Pothole on Harbour Road"));
        assertFalse(shown.contains("Noisy building site at night"));
    }

    @Test
    public void submittedTipWithPickedImageReachesServerAndList() throws Exception {
        MyFactListActivity list = myList();
        // The report button only records an intent, so the submit screen is built from that
        // intent.
        list.findViewById(R.id.report).performClick();
        Activity submit = Robolectric.buildActivity(FactSubmitActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView media = submit.findViewById(R.id.recyclerView);
        // The media grid starts with one cell; clicking it must start an ACTION_GET_CONTENT picker
        // for a result.
        waitFor(() -> media.getChildCount() == 1);
        media.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(submit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A real 4x4 PNG gives the upload actual bytes; its file length is later compared with the
        // size the server recorded.
        File png = new File(submit.getCacheDir(), "pothole.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker result is delivered as a file Uri, and the grid growing to two cells shows
        // the image was added.
        shadowOf(submit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(() -> media.getChildCount() == 2);

        fill(submit, "Broken fence at the park", "Children can get onto the road.", true);
        submit.findViewById(R.id.tv_submit_fact).performClick();
        waitFor(submit::isFinishing);
        // Holds the server data's monitor, as MineTest.user does, while taking the newest tip and
        // its media.
        synchronized (server.data()) {
            JsonArray tips = server.data().getAsJsonArray("tips");
            JsonObject tip = tips.get(tips.size() - 1).getAsJsonObject();
            assertEquals("Broken fence at the park", tip.get("title").getAsString());
            // user_id 1 is expected to be the account myList logged in with.
            assertEquals(1, tip.get("user_id").getAsInt());
            assertEquals(png.length(), tip.getAsJsonArray("media").get(0).getAsJsonObject().get("size").getAsLong());
        }

        ((SmartRefreshLayout) list.findViewById(R.id.fact_activty_my_fact_list_refreshLayout)).autoRefresh();
        // The refresh layout's animation runs only as the main looper's clock moves, so two
        // seconds are idled before waiting for the new tip to reach the top.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView rows = list.findViewById(R.id.fact_activty_my_fact_list_recyclerView);
        waitFor(() -> texts(rows).get(0).equals("Broken fence at the park"));
    }

    @Test
    public void emptyTitleAndUncheckedAgreementAreRefused() {
        // No login is done here; both refusals must happen before any request, so the server's tip
        // count stays the same.
        Activity submit = Robolectric.buildActivity(FactSubmitActivity.class).setup().get();
        int before = server.data().getAsJsonArray("tips").size();
        // A title of only a space must count as empty.
        fill(submit, " ", "Something happened.", true);
        submit.findViewById(R.id.tv_submit_fact).performClick();
        waitFor(() -> "Enter a title".equals(ShadowToast.getTextOfLatestToast()));
        fill(submit, "A title", "Something happened.", false);
        submit.findViewById(R.id.tv_submit_fact).performClick();
        waitFor(() -> "Agree to the tip-off agreement first".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(submit.isFinishing());
        assertEquals(before, server.data().getAsJsonArray("tips").size());
    }

    /** Logs in as Alice and opens her tip-off list once it has loaded. */
    private static MyFactListActivity myList() {
        // Waits until the adapter has items and rows are laid out, so text lookups in the callers
        // find them.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(com.fenmevik.component.mine.R.id.edit_tel)).setText("13800000001");
        ((EditText) login.findViewById(com.fenmevik.component.mine.R.id.edit_pwd)).setText("alice123");
        login.findViewById(com.fenmevik.component.mine.R.id.tv_login).performClick();
        waitFor(login::isFinishing);
        MyFactListActivity list = Robolectric.buildActivity(MyFactListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.fact_activty_my_fact_list_recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
        return list;
    }

    /**
     * Every field is overwritten on each call, so a second fill fully replaces the first.
     */
    private static void fill(Activity submit, String title, String content, boolean agree) {
        ((EditText) submit.findViewById(R.id.et_fact_title)).setText(title);
        ((EditText) submit.findViewById(R.id.et_fact_content)).setText(content);
        ((android.widget.CheckBox) submit.findViewById(R.id.agreement)).setChecked(agree);
    }
}
