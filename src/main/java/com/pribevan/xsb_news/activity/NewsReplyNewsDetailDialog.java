/*
 * Shows a bottom-anchored input dialog where the user writes a comment or a reply, then posts it
 * either to the community comment API (when the intent's "TYPE_KEY" is 1) or to the news comment
 * API. The caller must call setIntentData before the dialog is first shown, because onCreate runs
 * initView, which reads the type, target id, parent id and video id from that intent. initView
 * builds the request object, wires a text watcher that enforces the length limits, and loads an
 * emoji panel either from a cached copy or over the network. Submitting sends request code 1,
 * whose outcome arrives in commentSuccess or commentFail. After dismissal the caller can read
 * getResultCode and getResultIntent.
 */
package com.pribevan.xsb_news.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.daily.news.analytics.Analytics;

import com.pribevan.application.NewsApplication;
import com.pribevan.commone.listener.SimpleOnTextWatchListener;
import com.pribevan.community.presenter.CommunityVideoFragmentPresenter;
import com.pribevan.community.request.CommunityCommentRequest;
import com.fenmevik.component.commonpage.mvp.newsdetail.NewsDetailActivity;
import com.jess.arms.integration.AppManager;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.EmojiUtils;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.presenter.NewsCommentPresenter;
import com.pribevan.xsb_news.request.GetNewsCommentRequest;
import com.pribevan.xsb_news.response.CommentResponse;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_statistics.SWUtil;

import java.util.Locale;

public class NewsReplyNewsDetailDialog extends AppCompatDialog {
    /**
     * Extra key under which commentSuccess stores the returned comment in resultIntent.
     */
    public static final String KEY_COMMENT_BEAN = "key_comment_bean";
    /**
     * Built only when type is not 1; when type is 1 it stays null and communityCommentRequest is
     * used instead.
     */
    public GetNewsCommentRequest newsCommentRequest;
    public CommunityCommentRequest communityCommentRequest;
    /**
     * Stays null when no emoji JSON could be obtained, which hides the emoji toggle.
     */
    View emojiPanel;
    @BindView(R.id.flEmojiContain)
    FrameLayout flEmojiContain;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.rtv_textCount)
    RoundTextView rtv_textCount;
    @BindView(R.id.rtv_hasInput_textCount)
    RoundTextView rtv_hasInput_textCount;
    @BindView(R.id.rtv_submit)
    RoundTextView rtv_submit;
    @BindView(R.id.dialogView)
    View dialogView;
    @BindView(R.id.imgOpenEmoji)
    ImageView imgOpenEmoji;
    int type;
    Intent intentData;
    /**
     * Defaults that initConfig replaces with the integer resources maxInputLength and
     * minInputLength.
     */
    int maxInputLength = 200;
    int minInputLength = 5;
    /**
     * Stays RESULT_CANCELED unless a submission succeeds, so a dialog closed any other way reports
     * a cancel.
     */
    int resultCode = Activity.RESULT_CANCELED;
    Intent resultIntent = new Intent();
    String videoRelId;

    public NewsReplyNewsDetailDialog(Context context) {
        super(context, R.style.dialog_show_input);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    // 触摸点的y坐标是否不超过对话框视图的高度
    private Boolean isTouchInDialog(MotionEvent event) {
        // With no dialog view the height is 0, so only touches at y <= 0 count as inside.
        int dialogViewH = dialogView == null ? 0 : dialogView.getMeasuredHeight();
        float y = event.getY();
        // Example: with a height of 600, y = 650 returns false and y = 300 returns true. Negative
        // y always returns true.
        if (y > 0 && y > dialogViewH) {
            return false;
        }

        return true;
    }

    public static void requestFocusAndShowKeyboard(Activity activity, EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        EmojiUtils.Companion.showKeyboard(et);
    }

    public Activity getBaseActivity() {
        // Unwraps a single ContextWrapper level. Any other context gives null, and that null is
        // what loadEmoji then passes to the network emoji fetch.
        if ((getContext() instanceof ContextWrapper) && ((ContextWrapper) getContext()).getBaseContext() instanceof AppCompatActivity) {
            return (AppCompatActivity) ((ContextWrapper) getContext()).getBaseContext();
        }
        return null;
    }

    public Intent getIntentData() {
        return intentData;
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void commentFail(String s, int code) {
        // Re-enables the button that onClick disabled, so the user can retry after the error
        // toast.
        setSubmitEnabled(true);
        ToastUtils.show(getContext(), s);
    }

    @MvpNetResult(netRequestCode = 1)
    public void commentSuccess(CommentResponse data) {
        CommunityVideoFragmentPresenter.communityTaskToast(data);
        /**
         * 记录数据A0023
         */
        if (type != 1) {
            NewsBean article = NewsCommentPresenter.getNewsDetailBean(getIntentData());
            //只有针对文章的评论才记录，针对回复不记录
            if (TextUtils.isEmpty(newsCommentRequest.parent_id)) {
                // A flag value of 1 marks a comment made from the comment page; any other value is
                // reported as the news detail page.
                int flag = JumpUtils.getInt("IS_COMMENT_TO_REPLAY", getIntentData());
                if (newsCommentRequest != null) {
                    SWUtil.track(SWUtil.createEvent("news_comment").put("comment", newsCommentRequest.content).put("news_id", article.id)
                            .put("page_type", flag == 1 ? "评论页" : "新闻详情"));
                }
                LogUtils.log("---commentSuccess----->" + flag);
                Analytics.create(XSBCoreApplication.getInstance(), "A0023", "新闻详情页", false)
                        .setActionName("文章评论成功")
                        .setMlfId(article.mlf_id)
                        .setArticleId(article.id)
                        .setChannelId(article.channel_id).setChannelName(article.channel_name)
                        .setTitle(article.doc_title)
                        .setUrl(article.url)
                        .setTypeCode("C01")
                        .build()
                        .send();
            }
        }
        setSubmitEnabled(true);
        // Inside a NewsDetailActivity the success toast is shown only for the old style; any other
        // host always shows it.
        if (getBaseActivity() instanceof NewsDetailActivity) {
            if (!((NewsDetailActivity) getBaseActivity()).useNewStyle()) {
                showCommentSuccessToast();
            }
        } else {
            showCommentSuccessToast();
        }
        resultCode = Activity.RESULT_OK;
        // Store the returned comment so the host can read it through getResultIntent after
        // dismiss.
        if (data != null) {
            resultIntent.putExtra(KEY_COMMENT_BEAN, data.comment);
        }
        dismiss();
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getResultIntent() {
        return resultIntent;
    }

    public void initConfig() {
        // Needs the views already bound, because the next line writes the limit into
        // rtv_textCount. For example, 200 gives "/200".
        maxInputLength = getContext().getResources().getInteger(R.integer.maxInputLength);
        minInputLength = getContext().getResources().getInteger(R.integer.minInputLength);
        rtv_textCount.setText(String.format(Locale.CHINA, "/%d", maxInputLength));
    }

    public void loadEmoji() {
        // A non-empty result is used as the emoji JSON directly; otherwise the JSON is fetched and
        // the panel is built in the callback.
        String json = EmojiUtils.Companion.hasEmoji(getContext());
        if (!TextUtils.isEmpty(json)) {
            initEmojiPanel(json);
        } else {
            EmojiUtils.Companion.getNetJson(getBaseActivity(), json1 -> {
                initEmojiPanel(json1);
                return null;
            });
        }
    }

    public void initEmojiPanel(String json) {
        if (!TextUtils.isEmpty(json)) {
            // Taps on an emoji insert it at the cursor of et_content, and the delete callback
            // removes the emoji before the cursor.
            emojiPanel = EmojiUtils.Companion.initEmojiPanel(getContext(), json, (name, value, view, index, position) -> {
                EmojiUtils.Companion.insertEmojiIntoEdittext(et_content, name, value, position);
                return null;
            }, view -> {
                EmojiUtils.Companion.delEmoji(et_content);
                return null;
            });
        }
        Utils.setVisibility(imgOpenEmoji, emojiPanel == null ? View.GONE : View.VISIBLE);
        if (emojiPanel != null) {
            // The panel spans the screen width and is 320dp tall. It is hosted in flEmojiContain
            // whenever the toggle attaches it.
            FrameLayout.LayoutParams emojiLayoutParam = new FrameLayout.LayoutParams(DensityUtil.getScreenWidth(getContext()), DensityUtil.dip2px(getContext(), 320.0F));
            emojiPanel.setLayoutParams(emojiLayoutParam);
            EmojiUtils.Companion.onOpenEmojiImageView(imgOpenEmoji, et_content, emojiPanel, flEmojiContain, null);

            //edittext点击隐藏emoji
            et_content.setOnClickListener(v -> {
                // A parent means the panel is showing, so clicking the toggle closes it. Otherwise
                // the toggle state is reset and the container cleared.
                if (emojiPanel.getParent() != null) {
                    imgOpenEmoji.performClick();//隐藏emoji并打开键盘
                } else {
                    imgOpenEmoji.setSelected(false);
                    flEmojiContain.removeAllViews();
                }
            });
        }
    }

    public void initCommentRequest(boolean isReply) {
        //type为1表示社区,需要请求社区评论接口
        if (type == 1) {
            // Both request types target the intent's "id" extra; only the class differs by type.
            communityCommentRequest = new CommunityCommentRequest(JumpUtils.getString("id", getIntentData()));
        } else {
            newsCommentRequest = new GetNewsCommentRequest(JumpUtils.getString("id", getIntentData()));
        }
        if (isReply) {
            if (type == 1) {
                communityCommentRequest.reply_comment_id = JumpUtils.getString("parent_id", getIntentData()); //回复的评论id
            } else {
                newsCommentRequest.parent_id = JumpUtils.getString("parent_id", getIntentData()); //回复的评论id
            }
        }
        // Only news comments carry the video relation id.
        if (type != 1 && !TextUtils.isEmpty(videoRelId)) {
            newsCommentRequest.video_rel_id = videoRelId;
        }
        et_content.addTextChangedListener(new SimpleOnTextWatchListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > maxInputLength) {
                    // Truncating calls afterTextChanged again, and that second pass takes the else
                    // branch. Example: pasting 230 characters with a limit of 200 leaves 200
                    // characters with the cursor at the end, the counter shows 200 and the theme
                    // color is used.
                    et_content.setText(s.toString().substring(0, maxInputLength));
                    et_content.setSelection(maxInputLength);
                } else {
                    String content = s.toString();
                    // The submit button is enabled only at or above minInputLength; the upper
                    // bound is enforced by the truncation above.
                    rtv_submit.setEnabled(isContentLengthValid(content));
                    int currentNum = content.length();
                    rtv_hasInput_textCount.setText(String.valueOf(currentNum));
                    rtv_hasInput_textCount.setTextColor(getContext().getResources().getColor(currentNum == maxInputLength ? R.color.color_normal_theme : R.color.color_text_color_support));
                }
            }
        });
    }

    public void initView() {
        // type and videoRelId must be read before initCommentRequest, which branches on both.
        type = JumpUtils.getInt("TYPE_KEY", getIntentData());
        videoRelId = JumpUtils.getString("video_rel_id", getIntentData());
        initConfig();
        // A non-empty "parent_id" extra makes this a reply to that comment rather than a top-level
        // comment.
        initCommentRequest(!TextUtils.isEmpty(JumpUtils.getString("parent_id", getIntentData())));
        ClickTracker.setComment_long_word(et_content);
        requestFocusAndShowKeyboard(AppManager.getAppManager().currentActivity(), et_content);
        loadEmoji();

        // 延迟弹出键盘
        // Posting defers the keyboard request until after the current show() pass has finished.
        new Handler().postDelayed(() -> {
            LogUtils.log("-----postDelayed------->");
            // Second keyboard request 20 ms later, after the immediate request made above.
            EmojiUtils.Companion.showKeyboard(et_content);
        }, 20);
    }

    // 设置窗口属性
    public void initWindow(Window dialogWindow) {
        // Called from onStart so the attributes are applied to the dialog's window once it is
        // being shown. The window is pinned to the bottom edge and stretched to full width.
        if (dialogWindow != null) {
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }
    }

    public boolean isContentLengthValid(String s) {
        // A null string counts as length 0. Example: with a minimum of 5, "abcd" gives false and
        // "abcde" gives true.
        return (s != null ? s.length() : 0) >= minInputLength;
    }

    @OnClick(R.id.rtv_submit)
    public void onClick(View view) {
        if (type != 1) { //type=1不判断是否有channel_article_id
            // News comments are refused with a toast when channel_article_id is empty, and nothing
            // is sent.
            if (TextUtils.isEmpty(newsCommentRequest.channel_article_id)) {
                ToastUtils.show(getContext(), "稿件不存在");
                return;
            }
        }
        // The button stays disabled until commentSuccess or commentFail re-enables it, which
        // blocks duplicate submissions.
        setSubmitEnabled(false);
        if (type == 1) {
            // The editable text, emoji spans included, is converted to HTML before it is sent.
            communityCommentRequest.content = EmojiUtils.Companion.getHtml(et_content.getEditableText());
        } else {
            newsCommentRequest.content = EmojiUtils.Companion.getHtml(et_content.getEditableText());
        }
        // Request code 1 matches the netRequestCode of the two @MvpNetResult handlers that receive
        // the outcome.
        CreateTaskFactory.createTask(this, type == 1 ? NewsApplication.getApi().submitCommunityComment(communityCommentRequest) : NewsApplication.getApi().submitNewsComment(newsCommentRequest),
                1);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_replay_comment_dialog);
        // Views must be bound before initView, which uses et_content, rtv_textCount and the other
        // bound fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initWindow(getWindow());
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Dismisses on a finger lift for which isTouchInDialog returns true. Any other event falls
        // through to the default dialog handling.
        if (event.getAction() == MotionEvent.ACTION_UP && isTouchInDialog(event)) {
            dismiss();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setIntentData(Intent data) {
        intentData = data;
    }

    public void setSubmitEnabled(boolean enabled) {
        rtv_submit.setEnabled(enabled);
        // The label switches between the submit and submitting strings to match the enabled state.
        rtv_submit.setText(enabled ? R.string.news_submit : R.string.news_submiting);
    }

    public void showCommentSuccessToast() {
        ToastUtils.showSuccess(getContext(), "评论成功");
    }

}
