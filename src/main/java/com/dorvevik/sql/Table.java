/*
 * Type annotation kept at runtime with an optional name and arrays of Index and UniqueConstraint
 * entries, both empty by default.
 */
package com.dorvevik.sql;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String name() default "";
    Index[] indexes() default {};
    UniqueConstraint[] uniqueConstraints() default {};
}
