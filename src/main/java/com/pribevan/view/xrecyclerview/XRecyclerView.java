/*
 * Sets up a vertical list around a BaseRecyclerAdapter, keeping header views and a single text
 * footer that it attaches whenever an adapter is set. A downward drag from the top longer than a
 * fifth of the view's height calls onFlash. Reaching the bottom while hasMore is set, or tapping
 * the footer, calls loadMore. The loading flag blocks overlapping requests until notifyComplete or
 * stopFlashOrLoad clears it, and notifyComplete also stores hasMore and picks the footer text.
 */
package com.pribevan.view.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of a BaseRecyclerAdapter with header views, pull-down refresh (onFlash) and the next page
 * (loadMore) when its end shows while the last answer had more; its footer tells the load state.
 */
public class XRecyclerView extends RecyclerView {

    public interface XRecyclerViewListener {
        void loadMore();

        void onFlash();
    }

    /**
     * Kept so that headers added before setAdapter still reach the adapter when it is set.
     */
    private final List<View> headers = new ArrayList<>();
    private final TextView footer;
    private XRecyclerViewListener listener;
    private boolean flashEnable = true;
    private boolean hasMore;
    /**
     * Shared by refresh and load-more: while either is in flight, both are blocked.
     */
    private boolean loading;
    private float downY;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 30, 0, 30);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setOnClickListener(v -> loadMore());
        // Empty text hides the footer until a load result sets it.
        setFooter("");
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires on any scroll that leaves no room to scroll down; loadMore's own checks
                // stop repeated requests, and posting runs it outside the scroll callback.
                if (!canScrollVertically(1)) {
                    post(() -> loadMore());
                }
            }
        });
    }

    public void setXRecyclerViewListener(XRecyclerViewListener listener) {
        this.listener = listener;
    }

    public XRecyclerView setFlashEnable(boolean enable) {
        flashEnable = enable;
        return this;
    }

    /** Whether the list bounces at its ends. */
    public void setIsHuiTan(boolean bounce) {
        setOverScrollMode(bounce ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }

    public void addHeaderView(View header) {
        headers.add(header);
        // Headers added after setAdapter go straight to the current adapter as well.
        if (getAdapter() instanceof BaseRecyclerAdapter) {
            ((BaseRecyclerAdapter<?, ?>) getAdapter()).addHeaderView(header);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Only a BaseRecyclerAdapter gets the headers and footer; any other adapter is set as it
        // is.
        if (adapter instanceof BaseRecyclerAdapter) {
            for (View header : headers) {
                ((BaseRecyclerAdapter<?, ?>) adapter).addHeaderView(header);
            }
            ((BaseRecyclerAdapter<?, ?>) adapter).setFooterView(footer);
        }
        super.setAdapter(adapter);
    }

    /** A page came: LOAD and FLASH replace the list, MORE adds to it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void notifyComplete(LoadType type, List<?> list, boolean hasMore) {
        loading = false;
        this.hasMore = hasMore;
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) getAdapter();
        if (type == LoadType.MORE) {
            adapter.addData(list);
        } else {
            adapter.setData(list);
        }
        // With more pages left, the footer shows the load-more hint; with none left, an empty list
        // hides the footer and a non-empty one shows the end note.
        setFooter(hasMore ? "上拉加载更多" : adapter.getData().isEmpty() ? "" : "没有更多了");
    }

    /** A page failed: the footer shows why (a tap tries the next page again). */
    public void stopFlashOrLoad(LoadType type, String error) {
        // hasMore is left unchanged, so after a failed MORE page a footer tap or a scroll to the
        // end asks again.
        loading = false;
        setFooter(error);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && flashEnable && listener != null && !loading
                && !canScrollVertically(-1) && ev.getY() - downY > getHeight() / 5f) {
            loading = true;
            listener.onFlash();
        }
        // The event always goes on to normal handling, so the list still scrolls and taps still
        // work.
        return super.dispatchTouchEvent(ev);
    }

    private void loadMore() {
        if (listener != null && hasMore && !loading) {
            loading = true;
            // The loading text is set before the listener is called, so a notifyComplete that
            // arrives synchronously replaces it.
            setFooter("加载中…");
            listener.loadMore();
        }
    }

    private void setFooter(String text) {
        footer.setText(text);
        footer.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }
}
