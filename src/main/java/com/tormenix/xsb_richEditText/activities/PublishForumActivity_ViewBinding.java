/*
 * Binds the publish screen's views into PublishForumActivity's fields by resource id and clears
 * them again on unbind. Each lookup is required, so a layout lacking any of these ids fails at
 * construction with an exception naming the field.
 */
package com.tormenix.xsb_richEditText.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormenix.xsb_richEditTex.R;

public class PublishForumActivity_ViewBinding implements Unbinder {
  private PublishForumActivity activity;

  @UiThread
  public PublishForumActivity_ViewBinding(PublishForumActivity activity) {
    // Looks views up under the window's decor view, so the content view must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PublishForumActivity_ViewBinding(PublishForumActivity target, View source) {
    // Kept only so unbind can later clear the activity's fields.
    this.activity = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.more_topic = Utils.findRequiredView(source, R.id.more_topic, "field 'more_topic'");
    target.rv_tags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rv_tags'", RecyclerView.class);
    target.ll_post_ImageTextForum = Utils.findRequiredViewAsType(source, R.id.ll_post_ImageTextForum, "field 'll_post_ImageTextForum'", LinearLayout.class);
    target.ll_post_link_Forum = Utils.findRequiredViewAsType(source, R.id.ll_post_link_Forum, "field 'll_post_link_Forum'", LinearLayout.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.imgBg, "field 'imgBg'", ImageView.class);
  }

  /**
   * Subclasses overriding unbind must call this so the activity's fields are nulled.
   */
  @CallSuper
  @Override
  public void unbind() {
    PublishForumActivity target = activity;
    // A second unbind throws, since the first call clears the activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.root = null;
    target.img_close = null;
    target.more_topic = null;
    target.rv_tags = null;
    target.ll_post_ImageTextForum = null;
    target.ll_post_link_Forum = null;
    target.imgBg = null;
  }
}
