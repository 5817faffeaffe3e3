/*
 * Sets up the publish screen's layout for PublishForumActivity, either installing it as the
 * content view or inflating it for the caller, and can hook a title view found by id into the
 * activity. Both paths prefer the activity's swipe-back wrapper and fall back to the plain layout
 * when createSwipeBackView returns null. The title view is configured by reflection, looking up
 * its setter methods by name at run time.
 */
package com.tormenix.xsb_richEditText.activities;

import android.view.View;
import android.view.ViewGroup;

import com.tormenix.xsb_richEditTex.R;

public class PublishForumActivity_LayoutAnn {
    public View view;

    public PublishForumActivity_LayoutAnn(PublishForumActivity context) {
        this(context, 0);
    }

    /**
     * Sets the content view itself; resID 0 means no title view is looked up. The view field is
     * not assigned on this path, so getView returns null after this constructor.
     */
    public PublishForumActivity_LayoutAnn(PublishForumActivity context, int resID) {
        int layout = R.layout.activity_are_publish_forum_main;
        {
            if (layout == 0)
                layout = context.layoutId();
            View view = context.createSwipeBackView(layout);
            if (view != null) context.setContentView(view);
            else context.setContentView(layout);
        }
        // Passes a null title and no image or text ids, so initTitleView ends up calling only
        // setTitle(String) with null.
        initTitleView(context, resID == 0 ? null : context.findViewById(resID), null, 0, 0, null, null);
    }

    public PublishForumActivity_LayoutAnn(PublishForumActivity context, int resID, ViewGroup rootView) {
        // This constructor does not set the content view. It only keeps the swipe-back view, or the
        // plain layout when there is none, for getView().
        view = context.createSwipeBackView(R.layout.activity_are_publish_forum_main);
        // attachToRoot is false, so rootView only supplies layout parameters and the caller must
        // add the returned view itself.
        if (view == null) view = context.getLayoutInflater().inflate(R.layout.activity_are_publish_forum_main, rootView, false);
        initTitleView(context, resID == 0 ? null : view.findViewById(resID), null, 0, 0, null, null);
    }

    public View getView() {
        return view;
    }

    private void initTitleView(
            PublishForumActivity context,
            View view,
            String title,
            int titleResID,
            int leftImgResID,
            int[] rightImgResIDGroup,
            int[] rightTextResIDGroup) {
        // Only views whose class name ends in TitleView are used; any other view, or null, leaves
        // the activity's title view unset.
        if (view != null && view.getClass().getName().endsWith("TitleView")) {
            context.setTitleView(view);
            // getDeclaredMethod finds only methods declared on the view's own class, not inherited
            // ones; a missing method or failing call throws, is printed here, and skips every
            // setter after it.
            try {
                if (titleResID != 0) view.getClass().getDeclaredMethod("setTitle", Integer.TYPE).invoke(view, titleResID);
                else view.getClass().getDeclaredMethod("setTitle", String.class).invoke(view, title);

                // Positive sets the left image, negative clears it by passing 0, and 0 leaves it
                // as it is.
                if (leftImgResID != 0) {
                    if (leftImgResID > 0) view.getClass().getDeclaredMethod("setLeftOneImge", Integer.TYPE).invoke(view, leftImgResID);
                    else if (leftImgResID < 0) view.getClass().getDeclaredMethod("setLeftOneImge", Integer.TYPE).invoke(view, 0);

                }

                // Arrays of length one or two are applied in order and any other length is
                // ignored; a text id of 0 passes null instead of a string.
                if (rightImgResIDGroup != null) {
                    if (rightImgResIDGroup.length == 1) view.getClass().getDeclaredMethod("setRightOneImge", Integer.TYPE).invoke(view, rightImgResIDGroup[0]);
                    else if (rightImgResIDGroup.length == 2) {
                        view.getClass().getDeclaredMethod("setRightOneImge", Integer.TYPE).invoke(view, rightImgResIDGroup[0]);
                        view.getClass().getDeclaredMethod("setRightTwoImge", Integer.TYPE).invoke(view, rightImgResIDGroup[1]);
                    }
                }
                if (rightTextResIDGroup != null) {
                    if (rightTextResIDGroup.length == 1)
                        view.getClass().getDeclaredMethod("setRightOneText", String.class).invoke(view, rightTextResIDGroup[0] != 0 ? context.getString(rightTextResIDGroup[0]) : null);
                    else if (rightTextResIDGroup.length == 2) {
                        view.getClass().getDeclaredMethod("setRightOneText", String.class).invoke(view, rightTextResIDGroup[0] != 0 ? context.getString(rightTextResIDGroup[0]) : null);
                        view.getClass().getDeclaredMethod("setRightTwoText", String.class).invoke(view, rightTextResIDGroup[1] != 0 ? context.getString(rightTextResIDGroup[1]) : null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
