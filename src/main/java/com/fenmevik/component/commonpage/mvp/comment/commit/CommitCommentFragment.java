/*
 * Runs the comment bar of an article. The host passes the article state and the share data through
 * the two setData overloads. The send button posts the typed text through CommonPageService, and
 * the share button hands the share data to ShareUtils. showState is called from setData and from
 * onCreateView, so data given before or after the view exists still reaches the views.
 */
package com.fenmevik.component.commonpage.mvp.comment.commit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.app.CommonPageService;
import com.fenmevik.component.commonpage.share.ShareUtils;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.commonservice.point.PointBehavior;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The comment bar under an article: writes a comment to the server and shares the article.
 */
@Route(path = "/common_page/common_page_commit_comment_fragment")
public class CommitCommentFragment extends Fragment {

    /**
     * Tells whether a send succeeded; onFailed covers both a server refusal and a network error.
     */
    public interface CommitCommentCallBack {
        void onSuccess();

        void onFailed();
    }

    private CommitCommentCallBack callBack;
    private String newsId;
    /**
     * Whether the article accepts comments; it is false until setData, so any send before then is
     * refused.
     */
    private boolean canComment;
    private boolean isFavourite;
    private String wapUrl;
    private String title;
    private String intro;
    private String thumb;
    private EditText input;
    private View favourite;

    public void setOnCommitComment(CommitCommentCallBack callBack) {
        this.callBack = callBack;
    }

    public void setData(String newsId, boolean canComment, boolean isFavourite) {
        this.newsId = newsId;
        this.canComment = canComment;
        this.isFavourite = isFavourite;
        showState();
    }

    /**
     * Stores the share data only and does not refresh any views; while wapUrl is null the share
     * button does nothing.
     */
    public void setData(String wapUrl, String title, String intro, String thumb) {
        this.wapUrl = wapUrl;
        this.title = title;
        this.intro = intro;
        this.thumb = thumb;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.commonpage_fragment_commit_comment, container, false);
        input = view.findViewById(R.id.comment_input);
        favourite = view.findViewById(R.id.comment_favourite);
        view.findViewById(R.id.comment_send).setOnClickListener(v -> commit());
        view.findViewById(R.id.comment_share).setOnClickListener(v -> {
            if (wapUrl != null) {
                // newsId is still null here if the article setData was never called.
                new ShareUtils(getActivity(), getChildFragmentManager(), R.mipmap.app_ic_launcher)
                        .doShare(PointBehavior.Share, newsId, wapUrl, intro, null, thumb, title);
            }
        });
        showState();
        return view;
    }

    private void showState() {
        // input is null before the view is created; the values wait in the fields until
        // onCreateView applies them.
        if (input != null) {
            input.setEnabled(canComment);
            input.setHint(canComment ? R.string.commonpage_comment_hint : R.string.commonpage_comment_closed);
            favourite.setVisibility(isFavourite ? View.VISIBLE : View.GONE);
        }
    }

    /** Sends the typed comment; an empty one, or one on an article closed to comments, is refused here. */
    private void commit() {
        // Trimmed, so text made only of spaces counts as empty.
        String content = input.getText().toString().trim();
        // A missing id is treated the same as closed comments and shows the same message.
        if (newsId == null || !canComment) {
            ToastUtils.showShort(getString(R.string.commonpage_comment_closed));
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(getString(R.string.commonpage_comment_empty));
            return;
        }
        // The request is sent on the io scheduler and answered on the main thread, where the input
        // and the toasts are touched.
        ArmsUtils.obtainAppComponentFromContext(requireContext()).repositoryManager()
                .obtainRetrofitService(CommonPageService.class)
                .addComment(newsId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // The input is cleared only on success; on failure the text stays for
                        // another try.
                        input.setText("");
                        ToastUtils.showShort(getString(R.string.commonpage_comment_sent));
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                    } else {
                        // A refused comment shows the server's own message.
                        ToastUtils.showShort(entity.getMsg());
                        if (callBack != null) {
                            callBack.onFailed();
                        }
                    }
                }, error -> {
                    ToastUtils.showShort(getString(R.string.loading_error));
                    if (callBack != null) {
                        callBack.onFailed();
                    }
                });
    }
}
