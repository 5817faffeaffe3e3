/* Stand-in for ARouter's @Autowired (com.alibaba.android.arouter), not the library's code: marks a field a hand-written X$$ARouter$$Autowired injector fills. */
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Autowired {
    String name() default "";

    boolean required() default false;

    String desc() default "";
}
