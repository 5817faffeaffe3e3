package com.pribevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a page while it loads: a progress, then gone (stopLoading) or an error with an image
 * (stopLoadingError) that a tap retries through the listener.
 */
public class LoadingView extends LinearLayout {

    /** Called on a tap on the error; false shows the progress again. */
    public interface OnRetryListener {
        boolean onRetry();
    }

    private final ProgressBar progress;
    private final ImageView image;
    private final TextView text;
    private OnRetryListener listener;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        progress = new ProgressBar(context);
        image = new ImageView(context);
        text = new TextView(context);
        addView(progress);
        addView(image);
        addView(text);
        show(true);
    }

    public void setListener(OnRetryListener listener) {
        this.listener = listener;
    }

    public void stopLoading() {
        setVisibility(GONE);
    }

    public void stopLoadingError(int imageRes, String error, boolean retry) {
        show(false);
        image.setImageResource(imageRes);
        text.setText(error);
        setOnClickListener(retry ? v -> {
            if (listener == null || !listener.onRetry()) {
                show(true);
            }
        } : null);
    }

    private void show(boolean loading) {
        setVisibility(VISIBLE);
        progress.setVisibility(loading ? VISIBLE : GONE);
        image.setVisibility(loading ? GONE : VISIBLE);
        text.setVisibility(loading ? GONE : VISIBLE);
        if (loading) {
            setOnClickListener(null);
        }
    }
}
