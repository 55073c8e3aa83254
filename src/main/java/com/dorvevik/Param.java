/*
 * Runtime-retained annotation for a method parameter, giving that parameter a name through its
 * single value.
 */
package com.dorvevik;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Indicates parameter in method in @Query annotation
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface Param {
    // Required; there is no default.
    String value();
}
