/* Stand-in for MVPArms' RepositoryManager (com.jess.arms), not the library's code: one Retrofit
 * service object per interface, created on first use. */
package com.jess.arms.integration;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public class RepositoryManager implements IRepositoryManager {
    private final Retrofit mRetrofit;
    private final Context mContext;
    private final Map<Class<?>, Object> mServices = new HashMap<>();

    public RepositoryManager(Retrofit retrofit, Context context) {
        mRetrofit = retrofit;
        mContext = context;
    }

    @Override
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        return service.cast(mServices.computeIfAbsent(service, mRetrofit::create));
    }

    @Override
    public Context getContext() {
        return mContext;
    }
}
