/*
 * Offers a back press to a manager's fragments from last to first; the first visible
 * FragmentBackHandler that returns true consumes it and stops the walk, and false means no
 * fragment took it.
 */
package com.fenmevik.component.commonres.base.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Hands a back press down to the visible child fragments that implement FragmentBackHandler.
 */
public class BackHandlerHelper {

    public static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment child = fragments.get(i);
            if (child.isVisible() && child instanceof FragmentBackHandler
                    && ((FragmentBackHandler) child).onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the same walk over the fragment's child fragments.
     */
    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }
}
