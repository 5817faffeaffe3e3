/*
 * Holds the list of live weather entries, each with a city, a weather word and a temperature. Each
 * entry maps its weather word to one of four drawables for display.
 */
package com.fenmevik.component.commonservice.weather;

import com.fenmevik.component.commonservice.R;

import java.util.List;

/**
 * Live weather as the server reports it.
 */
public class BaseWeatherBean {
    private List<LivesBean> lives;

    public List<LivesBean> getLives() {
        return lives;
    }

    public static class LivesBean {
        private String city;
        private String weather;
        private String temperature;

        public String getTemperature() {
            return temperature;
        }

        public String getWeather() {
            return weather;
        }

        /**
         * The icon for the weather word: rain, snow, cloud, else sun.
         */
        public int getWeatherIcon() {
            // A null word becomes "" and falls through to the sun icon; lower-casing lets "Light
            // Rain" match "rain".
            String w = weather == null ? "" : weather.toLowerCase();
            // The checks run in order, so a word containing both, such as "rain and snow", gets
            // the rain icon.
            if (w.contains("rain")) {
                return R.drawable.weather_rain;
            } else if (w.contains("snow")) {
                return R.drawable.weather_snow;
            } else if (w.contains("cloud")) {
                return R.drawable.weather_cloud;
            }
            return R.drawable.weather_sun;
        }
    }
}
