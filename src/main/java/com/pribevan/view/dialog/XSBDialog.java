/*
 * Inflates a fixed confirm layout and fills its title, message and two button texts through the
 * newInstance factory, wiring both button taps to one click method. With no listener set, either
 * button only dismisses the dialog. With a listener set, the listener gets the dialog and whether
 * ok was pressed, and it must dismiss the dialog itself.
 */
package com.pribevan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tormenix.xsb_richEditTex.R;

/**
 * A confirm dialog: title, optional message, cancel and ok (R.id.rt_cancel, R.id.rt_ok).
 */
public class XSBDialog extends Dialog {

    public interface OnDialogClickListener {
        void onClick(XSBDialog dialog, boolean confirm);
    }

    private OnDialogClickListener listener;

    /**
     * Private, so dialogs are only built by newInstance, which looks up the views this layout must
     * contain.
     */
    private XSBDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xsb_dialog);
    }

    public static XSBDialog newInstance(Context context, String title, String msg, String cancel, String ok) {
        XSBDialog dialog = new XSBDialog(context);
        ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(title);
        TextView message = dialog.findViewById(R.id.tv_dialog_msg);
        message.setText(msg);
        // A null or empty message hides its line, leaving the title and buttons.
        message.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.rt_cancel)).setText(cancel);
        ((TextView) dialog.findViewById(R.id.rt_ok)).setText(ok);
        dialog.findViewById(R.id.rt_cancel).setOnClickListener(v -> dialog.click(false));
        dialog.findViewById(R.id.rt_ok).setOnClickListener(v -> dialog.click(true));
        return dialog;
    }

    /** The listener of the two buttons (without one, a button just closes the dialog). */
    public XSBDialog setOnDialogClickListener(OnDialogClickListener listener) {
        // Returns this, so the call can be chained onto newInstance.
        this.listener = listener;
        return this;
    }

    private void click(boolean confirm) {
        if (listener == null) {
            dismiss();
        } else {
            // The dialog stays open unless the listener dismisses it.
            listener.onClick(this, confirm);
        }
    }
}
