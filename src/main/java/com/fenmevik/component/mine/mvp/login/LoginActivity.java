/*
 * Drives the login screen: phone-and-password login, three third-party sign-ins, a link-based
 * sign-in, and links to registration, password reset, the user agreement and the privacy policy.
 * Clicks arrive in onViewClicked, which either builds a request for the presenter or opens another
 * screen, and the presenter reports back through the LoginView callbacks. Successful callbacks
 * write the token and session id to UserConfigUtil, rebuild the cached PersonalInfo in
 * UserInfoContainer and close the screen. The currType field links a third-party button press to
 * the later startOauthBind callback, so it has to be set before the presenter call. Every destroy
 * of the screen posts a login-status refresh event.
 */
package com.fenmevik.component.mine.mvp.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.mvp.webview.CommonWebViewActivity;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonsdk.user.entity.PersonalInfo;
import com.fenmevik.component.commonsdk.utils.AppUtil;
import com.fenmevik.component.commonsdk.utils.save.UserConfigUtil;
import com.fenmevik.component.commonservice.commonpage.DispatchCommonPageService;
import com.fenmevik.component.commonservice.point.PointBehavior;
import com.fenmevik.component.commonservice.point.PointService;
import com.fenmevik.component.mine.R;
import com.fenmevik.component.mine.R2;
import com.fenmevik.component.mine.base.model.RefreshModel;
import com.fenmevik.component.mine.mvp.bindOauthActivity.BindOauthActivity;
import com.fenmevik.component.mine.mvp.login.di.DaggerLoginActivityComponent;
import com.fenmevik.component.mine.mvp.login.entity.UserLoginBean;
import com.fenmevik.component.mine.mvp.register.RegisterAndUpdatePassActivity;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Registers the screen with ARouter under this path, so callers open it by the path rather than by
 * the class.
 */
@Route(path = "/mine/login_activity")
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.LoginView, TextWatcher {

    /**
     * Filled by ARouter.inject in setupActivityComponent, not by Dagger; saveInfo checks it for
     * null before tracking.
     */
    @Autowired(name = "/mine/PointServiceSetting")
    PointService pointService;

    @BindView(R2.id.edit_tel)
    AppCompatEditText editTel;

    @BindView(R2.id.edit_pwd)
    AppCompatEditText editPwd;

    @BindView(R2.id.tv_login)
    AppCompatTextView tvLogin;

    /**
     * Also filled by ARouter; it is used only by the link-based sign-in button.
     */
    @Autowired(name = "/common_page/service/dispatch_page")
    DispatchCommonPageService dispatchNewsDetailService;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger supplies mPresenter with this activity as its view. ARouter.inject has to run as
        // well, or the @Autowired service fields stay null.
        DaggerLoginActivityComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);

        ARouter.getInstance().inject(this);

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The layout must contain every id looked up in LoginActivity_ViewBinding, because those
        // lookups are all required.
        return R.layout.mine_activity_login_by_lanxi;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
       // Both fields share one watcher, so editing either one re-evaluates the login button in
       // onTextChanged.
       editTel.addTextChangedListener(this);
       editPwd.addTextChangedListener(this);
    }

    /**
     * One handler serves every view listed here and branches on the clicked view's id.
     */
    @OnClick({R2.id.back, R2.id.tv_login, R2.id.register, R2.id.forget_password,
            R2.id.iv_wx_login, R2.id.iv_qq_login, R2.id.iv_wb_login,R2.id.iv_zw_login,
            R2.id.tv_agreement,R2.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_login) {
            // Input is trimmed, so a field holding only spaces counts as empty and the click
            // returns without any request or message.
            String tel = editTel.getText().toString().trim();
            String pwd = editPwd.getText().toString().trim();
            if (TextUtils.isEmpty(tel) || TextUtils.isEmpty(pwd)) {
                return;
            }
            // These are the request keys for the presenter's login call; for example, entering "
            // 12345 " and "abc" sends mobile=12345 and passwd=abc.
            Map<String,String> map = new HashMap<>();
            map.put("mobile",tel);
            map.put("passwd",pwd);
            mPresenter.login(map);
        }
        else if (id == R.id.register) {
            // Registration and password reset open the same screen; the int extra under FlagName
            // selects its mode.
            ARouter.getInstance()
                    .build("/mine/register_and_update_pass_activity")
                    .withInt(RegisterAndUpdatePassActivity.FlagName,RegisterAndUpdatePassActivity.REGISTER)
                    .navigation();
        }
        else if (id == R.id.forget_password) {
            ARouter.getInstance()
                    .build("/mine/register_and_update_pass_activity")
                    .withInt(RegisterAndUpdatePassActivity.FlagName,RegisterAndUpdatePassActivity.UPDATE_PASSWORD)
                    .navigation();
        }
        else if (id == R.id.iv_wx_login) {
            // currType is set before the presenter call because startOauthBind later sends it to
            // the bind screen as sns_type.
            currType = "weixin";
            mPresenter.wxLogin();
        }
        else if (id == R.id.iv_qq_login) {
            currType = "qq";
            mPresenter.qqLogin();
        }
        else if (id == R.id.iv_wb_login) {
            currType = "weibo";
            mPresenter.wbLogin();
        }
        else if (id == R.id.back) {
            onBackPressed();
        }else if (id == R.id.iv_zw_login){
            String callBackUrl = "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=oauth&scope=1&servicecode=YOUR_SERVICE_CODE&goto=https://portal.media.example?sourceId=14";
            String channelName = "newblue";
            String callbackActivity = "LoginActivity";
            // Hands a callback URL, a channel name and this activity's name to the common-page
            // service. finish() runs right after, so this instance is closed before that flow
            // returns.
            dispatchNewsDetailService.startLinkActivity(-1,callBackUrl,channelName,callbackActivity);
            finish();
        }
        else if (id == R.id.tv_agreement) {
            // The agreement and privacy pages both open in the shared web view with the app
            // version appended to the URL path, an empty id and the privacy type constant.
            ARouter.getInstance()
                    .build("/common_page/common_page_webview_activity")
                    .withString("id", "")
                    .withString("url", "http://news.media.example/agreement/" + AppUtil.getAppVersionAndCode())
                    .withString("type", CommonWebViewActivity.privacy)
                    .withString("title", "用户协议")
                    .navigation();
        }
        else if (id == R.id.tv_privacy_policy) {
            ARouter.getInstance()
                    .build("/common_page/common_page_webview_activity")
                    .withString("id", "")
                    .withString("url", "http://news.media.example/privacy/" + AppUtil.getAppVersionAndCode())
                    .withString("type", CommonWebViewActivity.privacy)
                    .withString("title", "隐私政策")
                    .navigation();
        }
    }

    @Override
    protected void onDestroy() {
        // Posted on every destroy, whether or not login succeeded, so subscribers to this tag
        // refresh the login state once the screen closes. It is posted before super.onDestroy().
        EventBus.getDefault().post(new Object(),"event_refresh_login_status");
        super.onDestroy();
    }

    /**
     * Messages from the presenter are dropped here, with no toast or dialog.
     */
    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void loginSuccess(PersonalInfo info) {
        // A null info leaves the screen open and the stored token unchanged.
        if(info != null){
            UserConfigUtil.setToken(info.getToken());
            this.finish();
        }
    }

    /**
     * Replaces the cached user. The login event is tracked first, then UserInfoContainer is
     * cleared and the token and session id are stored. A fresh PersonalInfo is then built, and its
     * token is read back from UserConfigUtil so it matches exactly what was stored.
     */
    private void saveInfo(UserLoginBean bean){
        if(pointService != null){
            pointService.track(PointBehavior.Login,"");
        }

        UserInfoContainer.setPeople(null);
        // TextUtils.isEmpty treats null as empty, so a missing token is stored as an empty string
        // rather than null.
        UserConfigUtil.setToken(TextUtils.isEmpty(bean.getToken())?"":bean.getToken());
        UserConfigUtil.setSessionId(bean.getSessionId());
        PersonalInfo people   = new PersonalInfo();
        people.setToken(UserConfigUtil.getToken());
        people.setId(bean.getUserId());
        // The user and its nested HudongBean are attached before their fields are filled. Because
        // user is the same object set on people, the later setters still reach people.
        PersonalInfo.UserBean user = new PersonalInfo.UserBean();
        PersonalInfo.UserBean.HudongBean hudong=new PersonalInfo.UserBean.HudongBean();
        people.setUser(user);
        people.getUser().setHudong(hudong);
        user.setAvatar(bean.getAvatar());
        people.setSession_id(bean.getSessionId());
        user.setNickname(bean.getNickName());
        user.setUsedInvitationCode(bean.getUsedInvitationCode());
        UserInfoContainer.setPeople(people);
    }

    /**
     * Set by the three third-party buttons and read in startOauthBind; it stays null until one of
     * them is pressed.
     */
    String currType;
    @Override
    public void oauthSuccessBeforeBind(UserLoginBean bean) {

        // Stores the provisional token and session id and clears the cached user before the bind
        // screen opens. Unlike saveInfo, it builds no PersonalInfo and tracks no event.
        if(bean != null){
            UserInfoContainer.setPeople(null);
            UserConfigUtil.setToken(TextUtils.isEmpty(bean.getToken())?"":bean.getToken());
            UserConfigUtil.setSessionId(bean.getSessionId());
        }
    }

    @Override
    public void startOauthBind(String snsId, String snsToken , String token, String userId) {
        // Opens the bind screen with the third-party id and token plus the server token and user
        // id; this screen is not finished here.
        Intent intent =  new Intent(LoginActivity.this,BindOauthActivity.class);
        intent.putExtra("sns_id",snsId);
        intent.putExtra("sns_token",snsToken);
        intent.putExtra("sns_type",currType);
        intent.putExtra("token",token);
        intent.putExtra("userId",userId);
        startActivity(intent);
    }

    @Override
    public void userLoginSuccess(UserLoginBean bean) {
        // A null bean skips saving, but both token refreshes, the OK result and finish() still
        // run.
        if(bean!=null){
            saveInfo(bean);
        }

        // These run after saveInfo, so the session id stored there is already in UserConfigUtil
        // when both requests start.
        new RefreshModel(LoginActivity.this).getTokenBySessionId();
        new RefreshModel(LoginActivity.this).getTokenBySessionId2();
        // Lets a caller that started this screen for a result see success.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void xlwGetTokenSuccess(UserLoginBean bean) {
        if(bean!=null){
            saveInfo(bean);
        }
        // Same flow as userLoginSuccess but without setResult, so a caller waiting for a result
        // gets RESULT_CANCELED.
        new RefreshModel(LoginActivity.this).getTokenBySessionId();
        new RefreshModel(LoginActivity.this).getTokenBySessionId2();
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields are read untrimmed on any change, so the button turns active as soon as each
        // field holds at least one character, spaces included.
        String tel = editTel.getText().toString();
        String pwd = editPwd.getText().toString();
        if(tel.length() > 0 && pwd.length() > 0) {
            // The background and the clickable flag change together, so the look matches whether
            // the login view accepts taps.
            tvLogin.setBackgroundResource(R.drawable.public_corner30_globalcolor_yuanjiao);
            tvLogin.setClickable(true);
        }
        else {
            tvLogin.setBackgroundResource(R.drawable.public_corner30_gray_yuanjiao);
            tvLogin.setClickable(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) { }
}
