/*
 * ARouter's autowiring for NewsNavigationAdapter. inject sets the adapter's pointService to what
 * the route /mine/PointServiceSetting provides, which is PointServiceImpl in the mine module.
 */
package com.fenmevik.component.newstwo.mvp.navigation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonservice.point.PointService;

public class NewsNavigationAdapter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a NewsNavigationAdapter, or the cast throws.
    NewsNavigationAdapter substitute = (NewsNavigationAdapter)target;
    substitute.pointService = (PointService) ARouter.getInstance().build("/mine/PointServiceSetting").navigation();
  }
}
