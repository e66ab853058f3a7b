/*
 * Declares metadata for fields that is kept at runtime, so reflection can read it. All seven
 * elements have defaults, so a bare @DBColumnField is valid and yields empty strings, false flags
 * and canNull true.
 */
package com.lorrevo.allinbfp.executor.engine.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 列字段注解定义
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface DBColumnField {
    String name() default "";

    boolean isPK() default false;

    boolean isNumber() default false;

    String dicName() default "";

    String conditionType() default "";

    boolean canNull() default true;

    String nullMsg() default "必输项不允许为空";

}
