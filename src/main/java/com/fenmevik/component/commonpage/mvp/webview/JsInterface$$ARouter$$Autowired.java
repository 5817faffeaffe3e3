/*
 * Fills JsInterface's goverAffairLoginService by looking up the provider registered at the route
 * /mine/service/gover_affair_login; inject must run on the target before that field is used, and
 * the object the route returns must match the field's type or the cast fails.
 */
package com.fenmevik.component.commonpage.mvp.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonservice.mine.GoverAffairLoginService;

public class JsInterface$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    JsInterface substitute = (JsInterface)target;
    substitute.goverAffairLoginService = (GoverAffairLoginService) ARouter.getInstance().build("/mine/service/gover_affair_login").navigation();
  }
}
