/*
 * Fills the login activity's router-injected fields: inject resolves two services by router path,
 * the point service and the common page dispatch service, and assigns them to the activity passed
 * as target.
 */
package com.fenmevik.component.mine.mvp.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonservice.commonpage.DispatchCommonPageService;
import com.fenmevik.component.commonservice.point.PointService;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a LoginActivity, or the cast throws ClassCastException.
    LoginActivity substitute = (LoginActivity)target;
    // Each path must match the one its service is registered under in the router.
    substitute.pointService = (PointService) ARouter.getInstance().build("/mine/PointServiceSetting").navigation();
    substitute.dispatchNewsDetailService = (DispatchCommonPageService) ARouter.getInstance().build("/common_page/service/dispatch_page").navigation();
  }
}
