/*
 * Thin wrapper around an Android SQLiteStatement whose five bind methods forward their arguments
 * unchanged to it.
 */
package com.dorvevik;

import android.database.sqlite.SQLiteStatement;

public class SqlStatementWrapper {

    /**
     * Supplied once at construction and used by each bind call.
     */
    private final SQLiteStatement statement;

    public SqlStatementWrapper(SQLiteStatement statement) {
        this.statement = statement;
    }

    /**
     * Indexes are 1-based, as SQLiteStatement requires.
     */
    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindBlob(int index, byte[] value) {
        statement.bindBlob(index, value);
    }
}
