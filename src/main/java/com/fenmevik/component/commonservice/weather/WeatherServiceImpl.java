/*
 * ARouter provider that fetches live weather, so init must come before getBaseWeatherData. init
 * stores the context. getBaseWeatherData gets the Retrofit service from the app component reached
 * through that context, runs the request on the io scheduler and reports on the main thread. The
 * callback receives either the data or null.
 */
package com.fenmevik.component.commonservice.weather;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;

/**
 * Asks the server for the live weather; the callback gets null when the request fails.
 */
@Route(path = "/weather/service/weather_setting")
public class WeatherServiceImpl implements WeatherService {

    interface WeatherApi {
        @GET("publish/clt/resource/portal/v1/weather.jsp")
        Observable<BaseEntity<BaseWeatherBean>> getWeather();
    }

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void getBaseWeatherData(OnWeatherCallBack callBack) {
        ArmsUtils.obtainAppComponentFromContext(context).repositoryManager()
                .obtainRetrofitService(WeatherApi.class).getWeather()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> callBack.loadBaseWeatherData(entity.isSuccess() ? entity.getData() : null),
                        error -> callBack.loadBaseWeatherData(null));
    }
}
