/*
 * Lazy-loading base fragment: onResume, setUserVisibleHint and onHiddenChanged each call
 * loadIfShown, and the loaded flag makes lazyLoadData run once per view.
 */
package com.fenmevik.component.commonres.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.mvp.IPresenter;

/**
 * Inflates getLayoutId() and calls lazyLoadData() once, the first time the fragment is resumed
 * while it is shown: not hidden, and the current page when a ViewPager sets the user visible hint.
 */
public abstract class BaseLazyLoadFragment<P extends IPresenter> extends BaseFragment<P> {

    private boolean loaded;

    protected abstract int getLayoutId();

    public abstract void lazyLoadData();

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes before the fragment is resumed are left to onResume, so loading waits until
        // then.
        if (isResumed()) {
            loadIfShown();
        }
    }

    private void loadIfShown() {
        // All three conditions must hold at once; e.g. a resumed ViewPager page that is not
        // current has a false hint and waits until it is swiped to.
        if (!loaded && !isHidden() && getUserVisibleHint()) {
            loaded = true;
            lazyLoadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            loadIfShown();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so a fragment whose view is destroyed and rebuilt, such as a page a ViewPager
        // dropped, loads again for the new view.
        loaded = false;
    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
