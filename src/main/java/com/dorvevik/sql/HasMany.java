/*
 * Field annotation kept at runtime that holds two ReferentialAction settings, one for delete and
 * one for update, each CASCADE unless set otherwise.
 */
package com.dorvevik.sql;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface HasMany {
    ReferentialAction delete() default ReferentialAction.CASCADE;
    ReferentialAction update() default ReferentialAction.CASCADE;
}
