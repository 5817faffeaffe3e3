/* Stand-in for ARouter's ISyringe (com.alibaba.android.arouter), not the library's code: the form of the X$$ARouter$$Autowired injectors. */
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
