/* Stand-in for MVPArms' global setup (com.jess.arms), not the library's code: builds OkHttp, Retrofit
 * (Gson, synchronous RxJava2 adapter), the repository manager, AppManager and a logging RxErrorHandler. */
package com.jess.arms.di.component;

import android.app.Application;
import android.util.Log;

import com.google.gson.Gson;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ArmsAppComponent implements AppComponent {
    private final Application mApplication;
    private final Gson mGson = new Gson();
    private final IRepositoryManager mRepositoryManager;
    private final RxErrorHandler mErrorHandler;

    /** interceptors: the app's own OkHttp interceptors (MVPArms' GlobalConfigModule.addInterceptor). */
    public ArmsAppComponent(Application application, String baseUrl, Interceptor... interceptors) {
        mApplication = application;
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        for (Interceptor interceptor : interceptors) {
            client.addInterceptor(interceptor);
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mRepositoryManager = new RepositoryManager(retrofit, application);
        AppManager.getAppManager().init(application);
        // Errors only go to the log here; in MVPArms the RxErrorHandler gets the app's own
        // ResponseErrorListener, set through GlobalConfigModule.
        mErrorHandler = new RxErrorHandler(application,
                (context, t) -> Log.w("RxErrorHandler", "request failed", t));
    }

    @Override
    public Application application() {
        return mApplication;
    }

    @Override
    public AppManager appManager() {
        return AppManager.getAppManager();
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return mRepositoryManager;
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return mErrorHandler;
    }

    @Override
    public Gson gson() {
        return mGson;
    }
}
