/*
 * The type that OnWeatherCallBack.loadAllWeatherData receives; it declares no fields.
 */
package com.fenmevik.component.commonservice.weather;

public class AllWeatherBean {
}
