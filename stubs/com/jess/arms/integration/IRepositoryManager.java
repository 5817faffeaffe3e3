/* Stand-in for MVPArms' IRepositoryManager (com.jess.arms), not the library's code. */
package com.jess.arms.integration;

import android.content.Context;

public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);

    Context getContext();
}
