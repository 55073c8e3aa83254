/*
 * Declares the database session contract: plain and filtered deletes, parameterized queries,
 * counts and updates, prepared statements, and transactions driven by begin, mark-successful and
 * end calls. As a Closeable it fits try-with-resources, and close is redeclared without
 * IOException, so callers need no catch.
 */
package com.dorvevik.sql;

import java.io.Closeable;

public interface Connection extends Closeable {
    void delete(String tableName);
    void delete(String tableName, String where, Object... args);
    void beginTransaction();
    boolean exists(String query, Object... args);
    int count(String query, Object... args);
    void execSQL(String sql, Object... bindArgs);
    boolean isClosed();
    @Override void close();
    PreparedStatement prepareStatement(String query);
    ResultSet query(String query, Object... args);
    void setTransactionSuccessful();
    void update(String query, Object... args);
    void endTransaction();
}
