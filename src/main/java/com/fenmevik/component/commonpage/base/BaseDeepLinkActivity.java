package com.fenmevik.component.commonpage.base;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * An Activity that can also be opened by a deep link: the link's query parameters reach
 * managerParams. Without a link (opened by route or Intent) managerParams is not called.
 */
public abstract class BaseDeepLinkActivity<P extends IPresenter> extends BaseActivity<P> {

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Uri uri = getIntent().getData();
        if (uri != null && uri.isHierarchical()) {
            Map<String, String> map = new HashMap<>();
            for (String name : uri.getQueryParameterNames()) {
                map.put(name, uri.getQueryParameter(name));
            }
            managerParams(map);
        }
    }

    protected abstract void managerParams(Map<String, String> map);
}
