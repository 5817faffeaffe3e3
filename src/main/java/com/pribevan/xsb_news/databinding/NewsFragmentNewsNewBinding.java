/*
 * Inflates the news_fragment_news_new layout and holds its FrameLayout root plus eleven child
 * views: image and text views, a tab container, a LoadingView, a ViewPager, a title container and
 * two ViewStubs. Callers either inflate through this class or pass an already inflated root to
 * bind. In both cases bind finds every view by id and throws a NullPointerException naming the
 * first one missing, so a binding that is returned has all eleven fields set.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;

public final class NewsFragmentNewsNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView civClose;

  @NonNull
  public final LinearLayout flInputCode;

  @NonNull
  public final CircleImageView imbEditTab;

  @NonNull
  public final ImageView imgHeaderBg;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final ViewPager mvpNews;

  @NonNull
  public final ConstraintLayout newsTitleViewParent;

  @NonNull
  public final RoundTextView rtvInputCode;

  /**
   * A ViewStub removes itself from the hierarchy when it is inflated. This field keeps pointing at
   * the stub, and bind must run before either stub is inflated, or its lookup fails and bind
   * throws.
   */
  @NonNull
  public final ViewStub vsSecondLocalTabFragment;

  @NonNull
  public final ViewStub vsUnreadMessageNotify;

  private NewsFragmentNewsNewBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView civClose, @NonNull LinearLayout flInputCode,
      @NonNull CircleImageView imbEditTab, @NonNull ImageView imgHeaderBg,
      @NonNull LinearLayout llTabs, @NonNull LoadingView lvLoading, @NonNull ViewPager mvpNews,
      @NonNull ConstraintLayout newsTitleViewParent, @NonNull RoundTextView rtvInputCode,
      @NonNull ViewStub vsSecondLocalTabFragment, @NonNull ViewStub vsUnreadMessageNotify) {
    this.rootView = rootView;
    this.civClose = civClose;
    this.flInputCode = flInputCode;
    this.imbEditTab = imbEditTab;
    this.imgHeaderBg = imgHeaderBg;
    this.llTabs = llTabs;
    this.lvLoading = lvLoading;
    this.mvpNews = mvpNews;
    this.newsTitleViewParent = newsTitleViewParent;
    this.rtvInputCode = rtvInputCode;
    this.vsSecondLocalTabFragment = vsSecondLocalTabFragment;
    this.vsUnreadMessageNotify = vsUnreadMessageNotify;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFragmentNewsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFragmentNewsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and adding to it happens in the next step. A
    // true attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.news_fragment_news_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFragmentNewsNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in the order civ_close, fl_inputCode, imb_editTab, img_headerBg, ll_tabs,
    // lv_loading, mvp_news, newsTitleView_parent, rtv_inputCode, vs_secondLocalTabFragment,
    // vs_unread_message_notify. Because id is set before each one, the error always names the
    // earliest missing id in that order.
    missingId: {
      id = R.id.civ_close;
      // Each typed assignment casts the view it finds, so a view of another type at an id throws a
      // ClassCastException instead of being reported as missing.
      CircleImageView civClose = rootView.findViewById(id);
      if (civClose == null) {
        break missingId;
      }

      id = R.id.fl_inputCode;
      LinearLayout flInputCode = rootView.findViewById(id);
      if (flInputCode == null) {
        break missingId;
      }

      id = R.id.imb_editTab;
      CircleImageView imbEditTab = rootView.findViewById(id);
      if (imbEditTab == null) {
        break missingId;
      }

      id = R.id.img_headerBg;
      ImageView imgHeaderBg = rootView.findViewById(id);
      if (imgHeaderBg == null) {
        break missingId;
      }

      id = R.id.ll_tabs;
      LinearLayout llTabs = rootView.findViewById(id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.mvp_news;
      ViewPager mvpNews = rootView.findViewById(id);
      if (mvpNews == null) {
        break missingId;
      }

      id = R.id.newsTitleView_parent;
      ConstraintLayout newsTitleViewParent = rootView.findViewById(id);
      if (newsTitleViewParent == null) {
        break missingId;
      }

      id = R.id.rtv_inputCode;
      RoundTextView rtvInputCode = rootView.findViewById(id);
      if (rtvInputCode == null) {
        break missingId;
      }

      id = R.id.vs_secondLocalTabFragment;
      ViewStub vsSecondLocalTabFragment = rootView.findViewById(id);
      if (vsSecondLocalTabFragment == null) {
        break missingId;
      }

      id = R.id.vs_unread_message_notify;
      ViewStub vsUnreadMessageNotify = rootView.findViewById(id);
      if (vsUnreadMessageNotify == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new NewsFragmentNewsNewBinding((FrameLayout) rootView, civClose, flInputCode,
          imbEditTab, imgHeaderBg, llTabs, lvLoading, mvpNews, newsTitleViewParent, rtvInputCode,
          vsSecondLocalTabFragment, vsUnreadMessageNotify);
    }
    // getResourceName gives the id's package, type and entry name, so the message points at the
    // exact view id that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
