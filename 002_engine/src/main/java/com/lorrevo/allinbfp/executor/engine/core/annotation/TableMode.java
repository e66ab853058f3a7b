/*
 * Declares class-level metadata that is kept at runtime. Because of @Inherited, subclasses of an
 * annotated class also report it through reflection. All four string elements default to empty.
 */
package com.lorrevo.allinbfp.executor.engine.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 类注解定义
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface TableMode {
    String dbName() default "";

    String tableModeId() default "";

    String desc() default "";

    String orderBy() default "";
}
