/*
 * Rejects null bind values with an IllegalArgumentException that names the parameter index.
 */
package com.dorvevik.android.sql;

class AndroidSqlAssert {
    static void assertNullValue(int index, Object value) {
        if (value == null) {
            throw new IllegalArgumentException("the bind value at index " + index + " is null");
        }
    }
}
