/*
 * Shows a WebView tab. When the "url" argument is present the WebView loads it directly; when that
 * argument is null or empty, the fragment fetches HTML for the "id" argument from the server and
 * renders it. The request is kept in request so that onDestroyView can dispose it and stop a late
 * answer from reaching the discarded WebView.
 */
package com.fenmevik.component.commonpage.mvp.askpolicy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * A web page tab: the page at the argument url, or else the server's page for the argument id.
 */
@Route(path = "/common_page/common_page_ask_policy_fragment")
public class AskPolicyFragment extends Fragment {

    /**
     * Service used only by this fragment; its data is rendered as an HTML page.
     */
    interface PageApi {
        @GET("publish/clt/resource/portal/v1/ask_policy.jsp")
        Observable<BaseEntity<String>> getPage(@Query("id") String id);
    }

    private Disposable request;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        webView.setWebViewClient(new WebViewClient());
        // The fragment must be created with arguments, or this line throws.
        String url = getArguments().getString("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            request = ArmsUtils.obtainAppComponentFromContext(requireContext()).repositoryManager()
                    .obtainRetrofitService(PageApi.class).getPage(getArguments().getString("id"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(entity -> webView.loadDataWithBaseURL(null, entity.isSuccess() ? entity.getData() : entity.getMsg(),
                            "text/html", "utf-8", null), error -> webView.loadData(getString(R.string.loading_error), "text/plain", "utf-8"));
        }
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (request != null) {
            request.dispose();
        }
    }
}
