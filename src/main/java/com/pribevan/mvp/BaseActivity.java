package com.pribevan.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pribevan.mvp.presenter.IBasePresenter;

import java.lang.reflect.InvocationTargetException;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the MVP screens. onCreate sets the content view through the screen's
 * {@code <ClassName>_LayoutAnn} class (else {@link #layoutId()}), binds the ButterKnife views and
 * then calls {@link #initView(IBasePresenter)}; finish() plays {@link #finishAnim()}.
 */
public abstract class BaseActivity<P extends IBasePresenter> extends AppCompatActivity {

    protected P presenter;
    private View titleView;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Class.forName(getClass().getName() + "_LayoutAnn").getConstructor(getClass()).newInstance(this);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            if (layoutId() != 0) {
                setContentView(layoutId());
            }
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        unbinder = ButterKnife.bind(this);
        initView(presenter);
    }

    /** The screen's views are bound; the screen sets itself up here. */
    public void initView(P presenter) {
    }

    /** The content layout when the screen has no _LayoutAnn class (0: none). */
    public int layoutId() {
        return 0;
    }

    /** A swipe-back wrapper around the layout; null: the plain layout is used. */
    public View createSwipeBackView(int layout) {
        return null;
    }

    public void setTitleView(View view) {
        titleView = view;
    }

    /** The exit transition, played when the screen finishes. */
    public void finishAnim() {
    }

    @Override
    public void finish() {
        super.finish();
        finishAnim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
