/*
 * Assigns NewsReplyNewsDetailDialog's view fields by id from a source view and fails fast if a
 * required view is missing or of the wrong type. The submit view also gets a debounced click
 * listener that calls the dialog's onClick. unbind undoes both steps: it nulls each field, removes
 * that listener and may run only once.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;

/**
 * Binds NewsReplyNewsDetailDialog's views and sends clicks on R.id.rtv_submit to onClick.
 */
public class NewsReplyNewsDetailDialog_ViewBinding implements Unbinder {
  private NewsReplyNewsDetailDialog target;

  /**
   * Holds the submit view so unbind can still remove its listener after the dialog's field has
   * been cleared.
   */
  private View view2131231102;

  @UiThread
  public NewsReplyNewsDetailDialog_ViewBinding(NewsReplyNewsDetailDialog target) {
    // With no source view, lookups start from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsReplyNewsDetailDialog_ViewBinding(final NewsReplyNewsDetailDialog target, View source) {
    this.target = target;

    View view;
    target.flEmojiContain = Utils.findRequiredViewAsType(source, R.id.flEmojiContain, "field 'flEmojiContain'", FrameLayout.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.rtv_textCount = Utils.findRequiredViewAsType(source, R.id.rtv_textCount, "field 'rtv_textCount'", RoundTextView.class);
    target.rtv_hasInput_textCount = Utils.findRequiredViewAsType(source, R.id.rtv_hasInput_textCount, "field 'rtv_hasInput_textCount'", RoundTextView.class);
    // Fetched as a plain View so the same object can be cast into the field and kept for the
    // listener; the message names onClick, so a missing view's error points at it too.
    view = Utils.findRequiredView(source, R.id.rtv_submit, "field 'rtv_submit' and method 'onClick'");
    target.rtv_submit = Utils.castView(view, R.id.rtv_submit, "field 'rtv_submit'", RoundTextView.class);
    view2131231102 = view;
    // The debouncing listener ignores a click that arrives before it re-enables itself after the
    // previous one, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dialogView = Utils.findRequiredView(source, R.id.dialogView, "field 'dialogView'");
    target.imgOpenEmoji = Utils.findRequiredViewAsType(source, R.id.imgOpenEmoji, "field 'imgOpenEmoji'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsReplyNewsDetailDialog target = this.target;
    // Unbinding twice throws instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind fail the check above.
    this.target = null;

    target.flEmojiContain = null;
    target.et_content = null;
    target.rtv_textCount = null;
    target.rtv_hasInput_textCount = null;
    target.rtv_submit = null;
    target.dialogView = null;
    target.imgOpenEmoji = null;

    // Removing the listener drops the view's hold on the dialog, which the listener reaches
    // through target.
    view2131231102.setOnClickListener(null);
    view2131231102 = null;
  }
}
