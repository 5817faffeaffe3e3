/*
 * Provider for reporting a PointBehavior together with a token; other modules find it through
 * ARouter.
 */
package com.fenmevik.component.commonservice.point;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface PointService extends IProvider {
    void track(PointBehavior behavior, String token);
}
