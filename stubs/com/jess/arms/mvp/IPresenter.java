/* Stand-in for MVPArms' IPresenter (com.jess.arms), not the library's code. */
package com.jess.arms.mvp;

public interface IPresenter {
    void onStart();

    void onDestroy();
}
