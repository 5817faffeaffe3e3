/*
 * Collects the platforms that UMengTools reports as supported and puts the copy-link item ahead of
 * the caller's operations. Both lists are wrapped in a ShareDialog. Every tap dismisses the sheet
 * first. A platform tap then shares the bean; a grid tap copies the link if it is the copy item,
 * and is then always passed on to gridClick.
 */
package com.pribevan.mvp.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.umeng_tools.share.listener.UMengShareSimpleListener;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.dialog.XSBBottomGridDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the share sheet of a page: the platforms, "复制链接" when sharing is allowed, then the
 * page's own operations.
 */
public class ShareUtil {

    public interface OnShareGridClickListener {
        void onClick(View view, XSBBottomGridDialog.GridItem item, int position, ShareDialog dialog);
    }

    /**
     * The copy item is recognised only by this label, so an operation passed in with the same
     * label would also copy the link.
     */
    public static final String COPY_LINK = "复制链接";

    public static ShareDialog showShareDialog(Activity activity, UMengToolsInit.ShareBean bean, UMengShareSimpleListener listener,
                                              OnShareGridClickListener gridClick, boolean canShare, XSBBottomGridDialog.GridItem... operates) {
        List<PlatformType> platforms = new ArrayList<>();
        for (PlatformType type : PlatformType.values()) {
            // With the check shown, DINGTALK is left out and the other four platforms are offered
            // in enum order.
            if (UMengTools.isSupported(activity, type, null)) {
                platforms.add(type);
            }
        }
        List<XSBBottomGridDialog.GridItem> items = new ArrayList<>();
        if (canShare) {
            // For example, canShare true with operates (A, B) gives the grid [复制链接, A, B];
            // canShare false gives [A, B].
            items.add(XSBBottomGridDialog.newItem(android.R.drawable.ic_menu_share, COPY_LINK));
        }
        items.addAll(Arrays.asList(operates));
        return new ShareDialog(activity, platforms, (type, dialog) -> {
            dialog.dismiss();
            UMengToolsInit.sharePlatformType(activity, type, bean, listener);
        }, items, (view, item, position, dialog) -> {
            dialog.dismiss();
            // A null bean skips the copy and the toast, but the click is still forwarded below.
            if (COPY_LINK.equals(item.label) && bean != null) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(bean.title, bean.url));
                ToastUtils.show(activity, "链接已复制");
            }
            // gridClick is called for every grid item, the copy item included, and without a null
            // check, so it must be non-null.
            gridClick.onClick(view, item, position, (ShareDialog) dialog);
        });
    }
}
