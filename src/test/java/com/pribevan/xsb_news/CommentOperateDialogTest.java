/*
 * Checks the comment action sheet. It tests which actions show for a given ownership and copy
 * flag, that tapping one calls the listener and dismisses the sheet, and that a sheet recreated
 * with its activity removes itself. show opens the sheet through the dialog's static entry point
 * with a listener that logs each call into clicks. It then forces the pending transaction so the
 * fragment and its view can be read at once.
 */
package com.pribevan.xsb_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fenmevik.component.app.AppTestBase;
import com.pribevan.xsb_news.databinding.NewsFragmentCommentOperateBinding;
import com.pribevan.xsb_news.fragment.NewsCommentOperateDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CommentOperateDialogTest extends AppTestBase {

    /**
     * Holds listener calls in the order they happen; JUnit builds a new test instance for each
     * test, so the list starts empty every time.
     */
    private final List<String> clicks = new ArrayList<>();

    private View show(FragmentManager fm, boolean isMine, boolean showCopy) {
        NewsCommentOperateDialog.showDialog(fm, isMine, showCopy, new NewsCommentOperateDialog.OperateListener() {
            public void clickReply() { clicks.add("reply"); }
            public void clickCopy() { clicks.add("copy"); }
            public void clickDelete() { clicks.add("delete"); }
        });
        // Executing pending transactions makes the sheet findable by its tag right away instead of
        // after the looper runs.
        fm.executePendingTransactions();
        return ((DialogFragment) fm.findFragmentByTag("operate_dialog")).requireView();
    }

    @Test
    public void sheetShowsCopyAndDeleteOnlyWhenAskedAndCallsTheListener() {
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        View sheet = show(fm, false, true);
        // The sheet's root view is the root of the generated binding for the operate layout.
        assertEquals(sheet, NewsFragmentCommentOperateBinding.bind(sheet).getRoot());
        assertTrue(sheet.findViewById(R.id.operate_item_copy).isShown());
        assertFalse(sheet.findViewById(R.id.operate_item_delete).isShown());
        sheet.findViewById(R.id.operate_item_copy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lets the dismissal finish, after which no fragment holds the tag.
        assertNull(fm.findFragmentByTag("operate_dialog"));

        sheet = show(fm, true, false);
        assertFalse(sheet.findViewById(R.id.operate_item_copy).isShown());
        sheet.findViewById(R.id.operate_item_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the tapped actions are logged, in order, and reply is never called.
        assertEquals(List.of("copy", "delete"), clicks);
    }

    @Test
    public void sheetRecreatedWithoutItsListenerDismissesItself() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        show(host.get().getSupportFragmentManager(), false, true);
        // Recreation rebuilds the sheet without the listener passed to show; after idling it must
        // no longer be attached.
        FragmentManager fm = host.recreate().get().getSupportFragmentManager();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("operate_dialog"));
    }
}
