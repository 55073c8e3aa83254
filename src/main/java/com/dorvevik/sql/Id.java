/*
 * Marker annotation with no elements, usable on methods or fields and readable by reflection at
 * runtime.
 */
package com.dorvevik.sql;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.METHOD, ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {}
