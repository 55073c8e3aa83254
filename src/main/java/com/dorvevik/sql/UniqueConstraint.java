/*
 * Used only nested in other annotations because its target list is empty; columnNames is required.
 */
package com.dorvevik.sql;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface UniqueConstraint {
    String name() default "";
    String[] columnNames();
}
