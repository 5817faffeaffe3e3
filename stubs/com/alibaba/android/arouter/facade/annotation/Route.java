/* Stand-in for ARouter's @Route (com.alibaba.android.arouter), not the library's code: marks a class the router finds by path. */
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Route {
    String path();

    String name() default "";

    String group() default "";

    int extras() default Integer.MIN_VALUE;

    int priority() default -1;
}
