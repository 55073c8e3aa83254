/*
 * Argument checks that wrap an IllegalArgumentException inside the unchecked DorvevikException.
 */
package com.dorvevik;

public class DorvevikAsserts {

    public static void assertNotNull(Object record) throws DorvevikException {
        if (record == null) throw new DorvevikException(new IllegalArgumentException("Target object must not be null"));
    }

    /**
     * Zero and negative ids are rejected; only ids of 1 or more pass.
     */
    public static void assertValidId(long id) throws DorvevikException {
        if (id <= 0) throw new DorvevikException(new IllegalArgumentException("The given id must not greater that 0!"));
    }
}
