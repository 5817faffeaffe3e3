/*
 * ARouter's autowiring for VideoNavigationFragment. inject copies the type argument into the
 * fragment and fetches its weather service from the /weather/service/weather_setting route.
 */
package com.fenmevik.component.newstwo.mvp.navigation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonservice.weather.WeatherService;

public class VideoNavigationFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoNavigationFragment substitute = (VideoNavigationFragment)target;
    // The arguments must be set before inject runs; otherwise getArguments returns null and this
    // line throws.
    substitute.type = substitute.getArguments().getString("type");
    substitute.weatherService = (WeatherService) ARouter.getInstance().build("/weather/service/weather_setting").navigation();
  }
}
