/*
 * Receives weather results; WeatherServiceImpl calls loadBaseWeatherData, with null when the
 * request fails.
 */
package com.fenmevik.component.commonservice.weather;

public interface OnWeatherCallBack {
    void loadBaseWeatherData(BaseWeatherBean baseWeatherBean);

    void loadAllWeatherData(AllWeatherBean allWeatherBean);
}
