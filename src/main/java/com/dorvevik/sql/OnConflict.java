/*
 * Method annotation, kept at runtime, holding a ConflictAction that defaults to IGNORE, whose
 * queryCase is OR IGNORE.
 */
package com.dorvevik.sql;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnConflict {
    ConflictAction value() default ConflictAction.IGNORE;
}
