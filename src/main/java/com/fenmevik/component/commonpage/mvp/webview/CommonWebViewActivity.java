package com.fenmevik.component.commonpage.mvp.webview;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.R2;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;

/**
 * A web page with a toolbar: its title, and back closes it. The page itself is a
 * CommonWebViewFragment that gets this screen's extras (url, title, id, type, source, userAgent, unhide).
 */
@Route(path = "/common_page/common_page_webview_activity")
public class CommonWebViewActivity extends BaseActivity<IPresenter> {

    /** The type of the user agreement and privacy policy pages. */
    public static final String privacy = "privacy";

    @BindView(R2.id.public_toolbar_title)
    TextView publicToolbarTitle;
    @BindView(R2.id.public_toolbar_menu)
    RelativeLayout publicToolbarMenu;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.commonpage_activity_webview;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        publicToolbarTitle.setText(getIntent().getStringExtra("title"));
        if (savedInstanceState == null) {
            Fragment page = (Fragment) ARouter.getInstance().build("/common_page/common_page_webview_fragment")
                    .with(getIntent().getExtras()).navigation(this);
            getSupportFragmentManager().beginTransaction().add(R.id.commonpage_web_container, page).commit();
        }
    }

    @OnClick({R2.id.public_toolbar_menu, R2.id.public_toolbar_back})
    void onViewClicked(View view) {
        if (view.getId() == R.id.public_toolbar_back) {
            finish();
        }
    }
}
