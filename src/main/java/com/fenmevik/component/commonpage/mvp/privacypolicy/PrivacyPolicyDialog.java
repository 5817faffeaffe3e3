/*
 * Shows a privacy-policy dialog filled from a PrivacyEntity passed in the fragment arguments under
 * "privacy". Agreeing stores that entity's version through UserConfigUtil and dismisses the
 * dialog. Disagreeing finishes the host activity. The two link texts open the common webview route
 * with the agreement or privacy URL. Touching outside the dialog does not close it.
 */
package com.fenmevik.component.commonpage.mvp.privacypolicy;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.mvp.privacypolicy.bean.PrivacyEntity;
import com.fenmevik.component.commonpage.mvp.webview.CommonWebViewActivity;
import com.fenmevik.component.commonsdk.utils.save.UserConfigUtil;

public class PrivacyPolicyDialog extends AppCompatDialogFragment {
  /**
   * Set in onCreate and read later by onCreateDialog and by every click handler.
   */
  PrivacyEntity privacy;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The caller must supply arguments holding the parcelable under "privacy"; without arguments
    // getArguments returns null and this line throws.
    privacy = getArguments().getParcelable("privacy");
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The dialog is built by hand with its own style and layout, so the views below come from the
    // window, not from a fragment view.
    Dialog dialog = new Dialog(getActivity(), R.style.MyDialogForDialogFragment);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
    dialog.setContentView(R.layout.commonpage_dialog_privacy_policy);//设置布局
    dialog.setCanceledOnTouchOutside(false);
    Window window = dialog.getWindow();
    window.setGravity(Gravity.CENTER);
    WindowManager.LayoutParams lp = window.getAttributes();
    // Wrap-content in both directions lets the layout decide the dialog's size, and setGravity
    // keeps it centred.
    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(lp);//设置属性

    AppCompatTextView title = window.findViewById(R.id.tv_title);
    AppCompatTextView content = window.findViewById(R.id.tv_content);
    // The scrolling movement method lets long policy text scroll inside the TextView instead of
    // being cut off.
    content.setMovementMethod(ScrollingMovementMethod.getInstance());
    AppCompatTextView userAgreement = window.findViewById(R.id.user_agreement_url);
    AppCompatTextView privacyPolicy = window.findViewById(R.id.privacy_policy_url);
    AppCompatTextView disagree = window.findViewById(R.id.disagree);
    AppCompatTextView agree = window.findViewById(R.id.agree);
    title.setText(privacy.getTitle());
    content.setText(privacy.getContent());

    disagree.setOnClickListener(v -> {
      // Refusing closes the whole host activity, not just the dialog.
      getActivity().finish();
    });
    agree.setOnClickListener(v -> {
      Log.v("---dev","first"+privacy.getPrivacy_version());
      // Records which policy version the user accepted; the dialog is dismissed only after this
      // write.
      UserConfigUtil.setPrivacyVersion(privacy.getPrivacy_version());
      getDialog().dismiss();
    });
    userAgreement.setOnClickListener(v -> {
      // Passes an empty id and the privacy type, with the user-agreement URL and a fixed title.
      ARouter.getInstance().build("/common_page/common_page_webview_activity")
        .withString("id", "")
        .withString("url", privacy.getAgreement_url())
        .withString("type", CommonWebViewActivity.privacy)
        .withString("title", "用户协议")
        .navigation();
    });
    // Uses the same route and type as the agreement link; only the URL and title differ.
    privacyPolicy.setOnClickListener(v -> {
      ARouter.getInstance().build("/common_page/common_page_webview_activity")
        .withString("id", "")
        .withString("url", privacy.getPrivacy_url())
        .withString("type", CommonWebViewActivity.privacy)
        .withString("title", "隐私政策")
        .navigation();
    });

    return dialog;
  }
}
