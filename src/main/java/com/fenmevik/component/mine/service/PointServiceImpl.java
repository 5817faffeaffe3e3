/*
 * init keeps the context, which track later uses to reach the app component and build the Retrofit
 * PointApi. Each track call fires one request on the io scheduler and returns at once.
 */
package com.fenmevik.component.mine.service;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonservice.point.PointBehavior;
import com.fenmevik.component.commonservice.point.PointService;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Reports a point-earning action of the user to the server; nothing waits for the answer.
 */
@Route(path = "/mine/PointServiceSetting")
public class PointServiceImpl implements PointService {

    /**
     * Form-encoded POST that carries the behavior name and the user token as fields.
     */
    interface PointApi {
        @FormUrlEncoded
        @POST("publish/clt/resource/portal/v1/point_track.jsp")
        Observable<BaseEntity> track(@Field("behavior") String behavior, @Field("token") String token);
    }

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void track(PointBehavior behavior, String token) {
        // A null behavior sends nothing. A null token is sent as an empty string, and the behavior
        // is sent as its enum constant name.
        if (behavior == null) {
            return;
        }
        // The reply is dropped and a failure is only logged with the behavior, so callers never
        // learn the outcome.
        ArmsUtils.obtainAppComponentFromContext(context).repositoryManager()
                .obtainRetrofitService(PointApi.class).track(behavior.name(), token == null ? "" : token)
                .subscribeOn(Schedulers.io())
                .subscribe(entity -> { }, error -> Log.w("PointService", "track " + behavior, error));
    }
}
