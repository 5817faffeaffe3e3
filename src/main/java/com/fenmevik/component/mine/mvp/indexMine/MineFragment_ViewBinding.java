/*
 * Connects a MineFragment to its inflated layout. The constructor looks up each view by resource
 * id and stores twelve of them in the fragment's fields. It gives thirteen clickable views a
 * listener that forwards to target.onViewClicked, so that one method decides what to do from the
 * clicked view. The private view fields exist only so unbind can reach those same thirteen views
 * again. unbind must come after the constructor and at most once: it nulls the fragment's view
 * fields, detaches every listener and drops its own references.
 */
package com.fenmevik.component.mine.mvp.indexMine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmevik.component.mine.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private MineFragment target;

  /**
   * Each private view field keeps one view that was given a click listener, so unbind can remove
   * that listener without looking the view up again.
   */
  private View view2131493217;

  private View view2131493225;

  private View view2131493226;

  private View view2131493227;

  private View view2131493215;

  private View view2131493374;

  private View view2131493245;

  private View view2131493233;

  private View view2131493216;

  private View view2131493364;

  private View view2131493357;

  private View view2131493375;

  private View view2131493388;

  /**
   * Must run on the main thread, since Android views may only be touched there. Any id missing
   * from source, or a view of the wrong class, makes the Utils lookup throw, so the layout has to
   * contain every view listed here. The quoted text only names the field or method in that error
   * message.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the type cast in one step and is used where the
    // view needs no listener.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", AppCompatTextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ScrollView.class);
    target.reportTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'reportTel'", AppCompatTextView.class);
    target.reportMail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'reportMail'", AppCompatTextView.class);
    // For views that are both stored and clickable, the lookup and the cast are split so the same
    // View object can also be kept in a private field and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'll_comment' and method 'onViewClicked'");
    target.ll_comment = Utils.castView(view, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    view2131493217 = view;
    // DebouncingOnClickListener drops a second click that comes before the first has been handled,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_integral, "field 'll_mine_integral' and method 'onViewClicked'");
    target.ll_mine_integral = Utils.castView(view, R.id.ll_mine_integral, "field 'll_mine_integral'", RelativeLayout.class);
    view2131493225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_invite, "field 'll_mine_invite' and method 'onViewClicked'");
    target.ll_mine_invite = Utils.castView(view, R.id.ll_mine_invite, "field 'll_mine_invite'", LinearLayout.class);
    view2131493226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_invite_code, "field 'll_mine_invite_code' and method 'onViewClicked'");
    target.ll_mine_invite_code = Utils.castView(view, R.id.ll_mine_invite_code, "field 'll_mine_invite_code'", LinearLayout.class);
    view2131493227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity, "field 'll_activity' and method 'onViewClicked'");
    target.ll_activity = Utils.castView(view, R.id.ll_activity, "field 'll_activity'", LinearLayout.class);
    view2131493215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_report_tel, "field 'rlTel' and method 'onViewClicked'");
    target.rlTel = Utils.castView(view, R.id.rl_report_tel, "field 'rlTel'", RelativeLayout.class);
    view2131493374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rlMail is only stored; unlike rlTel it gets no click listener.
    target.rlMail = Utils.findRequiredViewAsType(source, R.id.rl_report_mail, "field 'rlMail'", RelativeLayout.class);
    // From here on the views are clickable but not stored in the fragment, so only the private
    // field keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    view2131493245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tip_off, "method 'onViewClicked'");
    view2131493233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
    view2131493216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onViewClicked'");
    view2131493364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onViewClicked'");
    view2131493357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_system_setting, "method 'onViewClicked'");
    view2131493375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.san_a_sanId, "method 'onViewClicked'");
    view2131493388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the work below, which reads target from the local copy.
    this.target = null;

    // Nulling the fragment's view fields lets the view tree be collected even while the fragment
    // object lives on.
    target.ivHead = null;
    target.tvNickname = null;
    target.mRoot = null;
    target.reportTel = null;
    target.reportMail = null;
    target.ll_comment = null;
    target.ll_mine_integral = null;
    target.ll_mine_invite = null;
    target.ll_mine_invite_code = null;
    target.ll_activity = null;
    target.rlTel = null;
    target.rlMail = null;

    // Removing each listener breaks the link from the view back to the fragment, which the
    // anonymous listener holds by capturing target.
    view2131493217.setOnClickListener(null);
    view2131493217 = null;
    view2131493225.setOnClickListener(null);
    view2131493225 = null;
    view2131493226.setOnClickListener(null);
    view2131493226 = null;
    view2131493227.setOnClickListener(null);
    view2131493227 = null;
    view2131493215.setOnClickListener(null);
    view2131493215 = null;
    view2131493374.setOnClickListener(null);
    view2131493374 = null;
    view2131493245.setOnClickListener(null);
    view2131493245 = null;
    view2131493233.setOnClickListener(null);
    view2131493233 = null;
    view2131493216.setOnClickListener(null);
    view2131493216 = null;
    view2131493364.setOnClickListener(null);
    view2131493364 = null;
    view2131493357.setOnClickListener(null);
    view2131493357 = null;
    view2131493375.setOnClickListener(null);
    view2131493375 = null;
    view2131493388.setOnClickListener(null);
    view2131493388 = null;
  }
}
