package com.dorvevik;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for property of an entity model. It indicates that the property is represented by a repository treat as a different type
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Convert {

    // Converter class applied to the annotated field or getter; the annotation is kept at runtime
    // so it can be read by reflection.
    Class<? extends Converter> value();

}
