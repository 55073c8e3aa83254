package com.dorvevik;

public class DorvevikAsserts {

    public static void assertEmpty(Object record) throws DorvevikException {
        // Throws when the record is null, despite the method's name.
        if (record == null) throw new DorvevikException(new IllegalArgumentException("Target object must not be null"));
    }

    public static void assertInvalidId(long id) throws DorvevikException {
        // Rejects zero and negative ids; only ids of 1 or more pass.
        if (id <= 0) throw new DorvevikException(new IllegalArgumentException("The given id must not greater that 0!"));
    }
}
