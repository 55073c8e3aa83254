/*
 * Turns a class name into a Class, or a constructor or class into a new instance, and rethrows the
 * checked reflection failures as the unchecked BeanInstantiationException with the original as
 * cause. instantiate goes through instantiateClass, so a class whose only no-argument constructor
 * is private can still be created.
 */
package com.dorvevik;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Finds classes by name and creates their instances for Dorvevik; every failure becomes a
 * {@link BeanInstantiationException}.
 */
class ReflectionUtils {

    static Class<?> resolveClassName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new BeanInstantiationException("Can't find class " + className, e);
        }
    }

    /**
     * Private constructors are made accessible first, as DorvevikDatabaseHelper's is.
     */
    static <T> T instantiateClass(Constructor<T> constructor, Object... args) {
        try {
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            // getTargetException unwraps the reflection wrapper, so the cause is what the
            // constructor itself threw.
            throw new BeanInstantiationException(constructor.getDeclaringClass(), "constructor threw an exception", e.getTargetException());
        } catch (InstantiationException | IllegalAccessException | IllegalArgumentException e) {
            throw new BeanInstantiationException(constructor.getDeclaringClass(), e.getMessage(), e);
        }
    }

    static <T> T instantiate(Class<T> type) {
        try {
            // getDeclaredConstructor finds the no-argument constructor of any visibility; a class
            // without one lands in the catch below.
            return instantiateClass(type.getDeclaredConstructor());
        } catch (NoSuchMethodException e) {
            throw new BeanInstantiationException(type, "no default constructor", e);
        }
    }
}
