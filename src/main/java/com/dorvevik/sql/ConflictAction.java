/*
 * Lists the conflict resolution choices; each constant keeps its SQL clause in queryCase, so
 * REPLACE gives OR REPLACE.
 */
package com.dorvevik.sql;

public enum ConflictAction { ROLLBACK("OR ROLLBACK"), ABORT("OR ABORT"), FAIL("OR FAIL"), IGNORE("OR IGNORE"), REPLACE("OR REPLACE");
    public final String queryCase;

    ConflictAction(String queryCase) {
        this.queryCase = queryCase;
    }
}
