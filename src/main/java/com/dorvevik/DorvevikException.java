/*
 * Unchecked library exception; when built from another exception it keeps that one as both cause
 * and originalException.
 */
package com.dorvevik;

public class DorvevikException extends RuntimeException {

    private Exception originalException;

    public DorvevikException(String error) {
        super(error);
    }

    public DorvevikException(Exception exception) {
        super(exception);
        originalException = exception;
    }

    /**
     * Null for message-only instances.
     */
    public Exception getOriginalException() {
        return originalException;
    }
}
