/*
 * Runtime annotation with an empty target list, so it can only appear as an element value, such as
 * in Table.indexes.
 */
package com.dorvevik.sql;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface Index {
    String name() default "";
    String columnList();
    boolean unique() default false;
}
