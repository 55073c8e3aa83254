package com.dorvevik;

/**
 * Thrown if instantiation of a bean failed.
 *
 */
class BeanInstantiationException extends RuntimeException {

    /**
     * Creates a new exception with a message and nested transform from the specified bean
     *
     * @param msg   message
     * @param cause root cause
     */
    BeanInstantiationException(String msg, Throwable cause) {
        // The cause may be null, as the type-based constructor below passes it.
        super(msg, cause);
    }

    /**
     * Constructs a {@link BeanInstantiationException} for the specified type with message
     *
     * @param type {@link Class} type of object to instantiate.
     * @param msg  error message
     */
    BeanInstantiationException(Class<?> type, String msg) {
        // Builds a message of the form "Failed to instantiate [a.b.C]: msg" with no root cause.
        this("Failed to instantiate [" + type.getName() + "]: " + msg, null);
    }

    /**
     * Constructs a {@link BeanInstantiationException} for the specified type with message
     *
     * @param type {@link Class} type of object to instantiate.
     * @param msg  error message
     */
    BeanInstantiationException(Class<?> type, String msg, Throwable cause) {
        // Same message format as above but keeps the root cause for the stack trace.
        super("Failed to instantiate [" + type.getName() + "]: " + msg, cause);
    }

}
