/*
 * Connects a SubmitFactImgHolder's view fields to the views under a source view and clears them
 * again, as a ButterKnife Unbinder: the constructor fills the four fields, and unbind empties them
 * and drops the holder.
 */
package com.fenmevik.component.fact.mvp.FactSubmit.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmevik.component.fact.R;

public class SubmitFactImgHolder_ViewBinding implements Unbinder {
  private SubmitFactImgHolder target;

  @UiThread
  public SubmitFactImgHolder_ViewBinding(SubmitFactImgHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent under source or the view
    // has another type.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", AppCompatImageButton.class);
    target.isVideo = Utils.findRequiredViewAsType(source, R.id.isVideo, "field 'isVideo'", RelativeLayout.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitFactImgHolder target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.delete = null;
    target.isVideo = null;
    target.duration = null;
  }
}
