package com.tormenix.xsb_richEditText.utils;

import android.app.Activity;
import android.view.View;

import com.pribevan.view.dialog.XSBDialog;
import com.tormenix.xsb_richEditTex.R;

/**
 * Forum dialogs.
 */
public class Util {

    /** A confirm dialog; listener gets the tapped button (R.id.rt_ok or R.id.rt_cancel) after it closes. */
    public static XSBDialog showConfirmDialog(Activity activity, View.OnClickListener listener, String title, String cancel, String ok) {
        XSBDialog dialog = XSBDialog.newInstance(activity, title, null, cancel, ok).setOnDialogClickListener((d, confirm) -> {
            d.dismiss();
            listener.onClick(d.findViewById(confirm ? R.id.rt_ok : R.id.rt_cancel));
        });
        dialog.show();
        return dialog;
    }
}
