/* Stand-in for MVPArms' IModel (com.jess.arms), not the library's code. */
package com.jess.arms.mvp;

public interface IModel {
    void onDestroy();
}
