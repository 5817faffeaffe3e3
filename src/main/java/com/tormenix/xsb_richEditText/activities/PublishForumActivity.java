/*
 * Shows the choose-post-type screen: it reads a subject id and two mode flags from the launching
 * intent, hides the image-text or link entry accordingly, and requests recommended topics into a
 * wrapping tag list. Tapping an entry first runs a login check, and the request code given to that
 * check lets onActivityResult replay the same click after a successful login. With no subject id
 * the click goes to topic selection, otherwise straight to the editor for that subject. The screen
 * slides in on start and finishes only after its slide-out animation ends.
 */
package com.tormenix.xsb_richEditText.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.daily.news.analytics.Analytics;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditTex.R2;
import com.tormenix.xsb_richEditText.Constants;
import com.tormenix.xsb_richEditText.adapters.viewholder.ForumItemClickListener;
import com.tormenix.xsb_richEditText.adapters.viewholder.PublishForumRecommendSubjectViewHolder;
import com.tormenix.xsb_richEditText.api.NetApiInstance;
import com.tormenix.xsb_richEditText.base.multitype.MultiTypeAdapter;
import com.tormenix.xsb_richEditText.models.ForumSubjectData;
import com.tormenix.xsb_richEditText.response.GetRecommendTopicResponse;
import com.tormenix.xsb_richEditText.utils.RequestUtil;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

/**
 * Description:选择发帖类型
 */
@Route(path = "/forum/publish")
public class PublishForumActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.root)
    View root;
    @BindView(R2.id.img_close)
    ImageView img_close;
    @BindView(R2.id.more_topic)
    View more_topic;
    @BindView(R2.id.rv_tags)
    RecyclerView rv_tags;
    @BindView(R2.id.ll_post_ImageTextForum)
    LinearLayout ll_post_ImageTextForum;
    @BindView(R2.id.ll_post_link_Forum)
    LinearLayout ll_post_link_Forum;
    @BindView(R2.id.imgBg)
    ImageView imgBg;
    /**
     * Subject id from the intent; when empty, posting goes through topic selection first.
     */
    public String subjectId;
    /**
     * Opens this screen through the router path held in the are_router_post_forum string, passing
     * the bundle along.
     */
    public static void startActivity(Activity activity, Bundle bundle) {
        JumpUtils.activityJump(activity,R.string.are_router_post_forum,bundle);
    }

    /**
     * Plays the enter animation when isIn is true and the exit animation otherwise; only the exit
     * path calls finish, and only from onAnimationEnd, so the screen stays visible until the
     * slide-out completes.
     */
    public void bgAnim(final boolean isIn){
        Animation ani= AnimationUtils.loadAnimation(this,
                isIn?R.anim.forum_down_top_in:R.anim.forum_top_down_out);
        ani.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                if(!isIn){
                    finish();
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        root.startAnimation(ani);
    }

    /**
     * Overrides the closing transition with no enter animation and forum_activity_out as the exit
     * animation.
     */
    @Override
    public void finishAnim() {
        overridePendingTransition(0, R.anim.forum_activity_out);
    }

    /**
     * Which entries to show: 0 shows both, 1 hides the link entry, 2 hides the image-text entry.
     */
    public int usePostType;
    /**
     * Computed once in initView; the click handlers rely on it instead of rechecking subjectId.
     */
    boolean isSubjectIdEmpty;
    /**
     * When 1, the link entry is hidden whatever usePostType says.
     */
    public int isPiecewise;
    @SuppressLint("CheckResult")
    @Override
    public void initView(IBasePresenter presenter) {
        subjectId=JumpUtils.getString("subjectId", getIntent());
        usePostType=JumpUtils.getInt("usePostType", getIntent());
        // A value of -1 from JumpUtils.getInt is treated as absent and mapped to MODE_ZERO, so
        // both entries are shown.
        if (usePostType == -1){
            usePostType = Constants.MODE_ZERO; // 全部展示
        }
        isSubjectIdEmpty= TextUtils.isEmpty(subjectId);
        isPiecewise=JumpUtils.getInt("isPiecewise", getIntent());
        if (isPiecewise == -1){
            isPiecewise = Constants.MODE_ZERO;
        }
        // Worked cases: usePostType 0 with isPiecewise 0 shows both entries; usePostType 1 shows
        // only image-text; usePostType 2 shows only link unless isPiecewise is 1, which leaves
        // neither visible.
        ll_post_link_Forum.setVisibility(isPiecewise == Constants.MODE_ONE||usePostType==Constants.MODE_ONE?View.GONE:View.VISIBLE);
        ll_post_ImageTextForum.setVisibility(usePostType==Constants.MODE_TWO?View.GONE:View.VISIBLE);

        img_close.setOnClickListener(this);
        ll_post_ImageTextForum.setOnClickListener(this);
        ll_post_link_Forum.setOnClickListener(this);
        more_topic.setOnClickListener(this);


        // Row direction with wrapping lays the topic tags out left to right and moves them to a
        // new line when a row is full.
        FlexboxLayoutManager flexboxLayoutManager=new FlexboxLayoutManager(this,FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        // 方向 -主轴为水平方向，起点在左端。
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        // 交叉轴方向拉伸
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        // 主轴方向 起点对齐
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rv_tags.setLayoutManager(flexboxLayoutManager);
        MultiTypeAdapter adapter=new MultiTypeAdapter();
        // Each ForumSubjectData item is drawn by the recommended-subject holder, and a tap opens
        // that item's link URL through the router.
        adapter.register(ForumSubjectData.class,new PublishForumRecommendSubjectViewHolder(new ForumItemClickListener<ForumSubjectData>() {
            @Override
            public void onClickItem(@NonNull ForumSubjectData data,int pos) {
                //跳转Web话题广场
                JumpUtils.activityJump(PublishForumActivity.this,data.getLinkUrl());
            }
        }));
        rv_tags.setAdapter(adapter);
        //请求推荐话题
        CreateTaskFactory.createTask(new NetCallBack(){
            @MvpNetResult(isSuccess = true)
            public void success(GetRecommendTopicResponse response){
                if (response!=null&&response.getRecords()!=null){
                    adapter.setItems(response.getRecords());
                    adapter.notifyDataSetChanged();
                }
            }
            @MvpNetResult(isSuccess = false)
            public void fail(String msg,int code){
            }
        },NetApiInstance.INSTANCE.getNetApi().getRecommendTopic(String.valueOf(10)),0);

        bgAnim(true);
    }
    /**
     * Request codes handed to the login check; onActivityResult compares against them to know
     * which entry to replay.
     */
    public final static int ll_post_ImageTextForumCode=121;
    public final static int ll_post_link_ForumCode=122;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replays only when the result is OK and the user is now logged in; any other request code
        // or result is ignored.
        if (resultCode == Activity.RESULT_OK && XSBCoreApplication.getInstance().isLogin()) {
            if (requestCode == ll_post_ImageTextForumCode) {
                onClick(ll_post_ImageTextForum);
                return;
            }else if (requestCode == ll_post_link_ForumCode) {
                onClick(ll_post_link_Forum);
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Compares against R.id because this one listener serves the close button, both post
        // entries and the more-topics view.
        int id = v.getId();
        if (id == R.id.img_close) {
            bgAnim(false);
        } else if (id == R.id.ll_post_ImageTextForum) {
            //发布-图文发帖
            if (RequestUtil.Companion.checkLoginAndToLogin(this,ll_post_ImageTextForumCode)){
                // When the login check returns true the click stops here; the request code passed
                // to it lets onActivityResult call onClick again after login succeeds.
                return;
            }
            Bundle bundleText=new Bundle();
            // With no subject the user picks a topic first, intent_select_type 1 marking an
            // image-text post, and an analytics event is sent; with a subject the editor opens
            // directly with that subject and Specially_Subject_canChange 0.
            if(isSubjectIdEmpty){
                bundleText.putInt("intent_select_type",1);
                Analytics.create(PublishForumActivity.this, "40001", "社区", false).setEventName("点击发图文帖").build().send();
            }else{
                bundleText.putString("subjectId",subjectId);
                bundleText.putInt("Specially_Subject_canChange",0);
            }
            JumpUtils.activityJump(this,isSubjectIdEmpty?R.string.are_router_select_topic:R.string.are_router_post_ImageText_forum,bundleText);
        } else if (id == R.id.ll_post_link_Forum) {
            //发布-分享帖子
            if (RequestUtil.Companion.checkLoginAndToLogin(this,ll_post_link_ForumCode)){
                return;
            }
            Bundle bundleLink=new Bundle();
            // Same split as the image-text branch, with intent_select_type 2 marking a link post.
            if(isSubjectIdEmpty){
                bundleLink.putInt("intent_select_type",2);
                Analytics.create(PublishForumActivity.this, "40002", "社区", false).setEventName("点击发链接帖").build().send();
            }else{
                bundleLink.putString("subjectId",subjectId);
                bundleLink.putInt("Specially_Subject_canChange",0);
            }
            JumpUtils.activityJump(this,isSubjectIdEmpty?R.string.are_router_select_topic:R.string.are_router_post_link_forum,bundleLink);
        } else if (id == R.id.more_topic) {
            //Web话题广场
            Object tenantId = XSBCoreApplication.getInstance().getTag(R.id.xsb_forum_tenant_id, false);
            // The route is used as a format pattern only when the tenant id tag is a String;
            // otherwise it is opened unformatted.
            String route = getResources().getString(R.string.are_router_subject_square);
            JumpUtils.activityJump(this, tenantId instanceof String ? String.format(route, tenantId) : route);
        }
    }
}
