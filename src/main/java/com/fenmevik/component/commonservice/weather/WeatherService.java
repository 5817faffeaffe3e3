/*
 * Provider interface for fetching live weather; the answer comes through an OnWeatherCallBack.
 */
package com.fenmevik.component.commonservice.weather;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface WeatherService extends IProvider {
    void getBaseWeatherData(OnWeatherCallBack callBack);
}
