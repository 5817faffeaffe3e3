/*
 * Shows one full-size state panel (image, text, retry button) over whatever content this layout
 * holds; the constructor builds the panel in code. showLoading, showEmpty and showError all go
 * through show, which fills the panel, sets whether the retry button shows and raises the panel
 * above the content. showContent only hides the panel, so the children underneath show again.
 * setLoadingImage changes the loading picture, and the change shows at once only while the loading
 * text is on screen.
 */
package com.fenmevik.component.commonres.loadinglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmevik.component.commonres.R;

/**
 * Wraps a content view and swaps it for a loading, empty or error state. The error state's retry
 * button calls the listener given to setOnRetryClickListener.
 */
public class LoadingLayout extends FrameLayout {

    private final LinearLayout stateView;
    private final ImageView stateImage;
    private final TextView stateText;
    private final TextView retry;
    /**
     * The image showLoading uses; setLoadingImage replaces it, while the empty state keeps its own
     * fixed image.
     */
    private int loadingImage = R.mipmap.loading_news_list;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        // Because the panel is clickable, it takes the touches, so the covered content can't be
        // tapped while a state shows.
        stateView.setClickable(true);
        stateView.setBackgroundColor(0xFFFFFFFF);
        stateImage = new ImageView(context);
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        retry = new TextView(context);
        retry.setText(R.string.loading_retry);
        retry.setTextColor(0xFFFFFFFF);
        retry.setBackgroundColor(0xFFC62828);
        retry.setPadding(32, 12, 32, 12);
        stateView.addView(stateImage);
        stateView.addView(stateText);
        stateView.addView(retry);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts in the content state: the panel is added but stays hidden until a show method is
        // called.
        showContent();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // keeps the state view above the children inflated from XML
        bringChildToFront(stateView);
    }

    public void setLoadingImage(int resId) {
        loadingImage = resId;
        // The loading state is recognised by its text. So a new image is swapped in right away
        // only while loading shows; otherwise it takes effect at the next showLoading.
        if (stateText.getText().toString().equals(getContext().getString(R.string.loading_loading))) {
            stateImage.setImageResource(resId);
        }
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        retry.setOnClickListener(listener);
    }

    public void showLoading() {
        show(loadingImage, R.string.loading_loading, false);
    }

    public void showEmpty() {
        show(R.mipmap.loading_news_list, R.string.loading_empty, false);
    }

    public void showError() {
        show(R.drawable.load_failed, R.string.loading_error, true);
    }

    public void showContent() {
        stateView.setVisibility(View.GONE);
    }

    private void show(int image, int text, boolean canRetry) {
        stateImage.setImageResource(image);
        stateText.setText(text);
        retry.setVisibility(canRetry ? View.VISIBLE : View.GONE);
        stateView.setVisibility(View.VISIBLE);
        // Children added after the panel would otherwise draw over it, so it is moved to the end
        // of the child list each time.
        bringChildToFront(stateView);
    }
}
