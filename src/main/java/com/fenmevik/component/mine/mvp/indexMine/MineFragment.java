/*
 * Shows the Mine tab: the current user's nickname and avatar or a login prompt, the tip-off phone
 * and mail fetched from the server, and entries that open other screens by router path. The user
 * part is drawn when the data is first set up and again whenever the login-status event arrives.
 * Clicks go through onViewClicked, which maps each view id to a path. Screens marked as the user's
 * own are replaced by the login screen when nobody is logged in.
 */
package com.fenmevik.component.mine.mvp.indexMine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.http.Interceptor.BaseObserver;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonsdk.user.entity.PersonalInfo;
import com.fenmevik.component.mine.R;
import com.fenmevik.component.mine.app.DataService;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import me.bzcoder.easyglide.EasyGlide;

import org.simple.eventbus.Subscriber;

/**
 * The Mine tab: the logged-in user (or a login prompt), the user's entries and the tip-off contacts.
 */
@Route(path = "/mine/mine_fragment")
public class MineFragment extends BaseFragment {

    AppCompatImageView ivHead;
    AppCompatTextView tvNickname;
    ScrollView mRoot;
    AppCompatTextView reportTel;
    AppCompatTextView reportMail;
    LinearLayout ll_comment;
    RelativeLayout ll_mine_integral;
    LinearLayout ll_mine_invite;
    LinearLayout ll_mine_invite_code;
    LinearLayout ll_activity;
    RelativeLayout rlTel;
    RelativeLayout rlMail;

    private DataService service;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // initData uses this service, so the component setup must run before it.
        service = appComponent.repositoryManager().obtainRetrofitService(DataService.class);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_fragment_mine, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // showUser writes to tvNickname and ivHead, so both must be bound to views before initData
        // runs.
        showUser();
        service.getContact().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseEntity<Map<String, String>>>() {
                    @Override
                    public void onSuccess(BaseEntity<Map<String, String>> entity) {
                        // The reportTel check skips the update once the views are gone; reportMail
                        // is taken to be bound whenever reportTel is.
                        if (entity.isSuccess() && reportTel != null) {
                            reportTel.setText(entity.getData().get("tel"));
                            reportMail.setText(entity.getData().get("mail"));
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    /**
     * Receives the event posted under this tag, for example by BindOauthActivity after a bind; the
     * null check skips the redraw while the views are not bound.
     */
    @Subscriber(tag = "event_refresh_login_status")
    private void refreshLoginStatus(Object event) {
        if (tvNickname != null) {
            showUser();
        }
    }

    private void showUser() {
        PersonalInfo.UserBean user = UserInfoContainer.getUser();
        tvNickname.setText(user == null ? getString(R.string.mine_login_prompt) : user.getNickname());
        // Clearing first stops an earlier user's avatar from staying when the new user has none or
        // nobody is logged in.
        ivHead.setImageDrawable(null);
        if (user != null && !TextUtils.isEmpty(user.getAvatar())) {
            EasyGlide.loadImage(getContext(), user.getAvatar(), ivHead);
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.login) {
            // A tap on the login area does nothing when someone is already logged in.
            if (!UserInfoContainer.isIsLogin()) {
                open("/mine/login_activity", false);
            }
        } else if (id == R.id.ll_mine_invite || id == R.id.ll_mine_invite_code) {
            open("/mine/invite_code_activity", true);
        } else if (id == R.id.ll_tip_off) {
            open("/report/report_my_list_activity", true);
        } else if (id == R.id.rl_report_tel) {
            // Dials whatever text the phone field shows, which is the fetched tel value or the
            // layout's default; ACTION_DIAL only opens the dialer with the number and does not
            // place the call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + reportTel.getText())));
        } else if (id == R.id.ll_comment) {
            open("/mine/my_comment_activity", true);
        } else if (id == R.id.ll_mine_integral) {
            open("/mine/my_integral_activity", true);
        } else if (id == R.id.ll_collect) {
            open("/mine/my_collect_activity", true);
        } else if (id == R.id.ll_activity) {
            open("/activity/activity_list_activity", false);
        } else if (id == R.id.rl_feedback) {
            open("/mine/feedback_activity", true);
        } else if (id == R.id.rl_about_us) {
            open("/mine/about_us_activity", false);
        } else if (id == R.id.rl_system_setting) {
            open("/mine/system_setting_activity", false);
        } else if (id == R.id.san_a_sanId) {
            open("/mine/scan_activity", false);
        }
    }

    /** Opens the screen at path; one of the user's own asks for a login first. */
    private void open(String path, boolean needsLogin) {
        // Example: with nobody logged in, open("/mine/my_comment_activity", true) goes to
        // "/mine/login_activity", while open("/mine/about_us_activity", false) goes to its own
        // path whether or not anyone is logged in.
        ARouter.getInstance().build(needsLogin && !UserInfoContainer.isIsLogin() ? "/mine/login_activity" : path)
                .navigation(getActivity());
    }
}
