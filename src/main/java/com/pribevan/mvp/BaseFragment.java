package com.pribevan.mvp;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment helpers of the MVP pages.
 */
public class BaseFragment extends Fragment {

    /** The Fragment whose view holds this view, or null when it sits directly in an Activity. */
    public static Fragment findAttachFragmentByView(View view) {
        try {
            return FragmentManager.findFragment(view);
        } catch (IllegalStateException e) {
            return null;
        }
    }
}
