/*
 * Referential actions for relations; the CASCADE and SET_NULL text starts with a space.
 */
package com.dorvevik.sql;

public enum ReferentialAction { CASCADE(" CASCADE"), NO_ACTION(""), SET_NULL(" SET NULL");
    public final String action;

    ReferentialAction(String action) {
        this.action = action;
    }
}
