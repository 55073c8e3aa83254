/*
 * Adapts an Android SQLiteDatabase to the library's Connection interface. Each operation first
 * logs the SQL and its arguments through LogUtils when a logger was given, then delegates to the
 * database; with a null logger nothing is logged. Arguments are turned into strings by
 * StringUtils.objectsToStrings before reaching rawQuery, delete and execSQL, while update passes
 * the raw objects. Prepared statements receive the same logger so their binds and executions are
 * logged too. Cursors opened by count and exists are closed before returning, whereas query hands
 * its cursor on.
 */
package com.dorvevik.android.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorvevik.sql.Connection;
import com.dorvevik.sql.PreparedStatement;
import com.dorvevik.sql.ResultSet;

/**
 * This is an wrapper class helping to work with {@link SQLiteDatabase}
 * Class is an adapter between the platform's {@link SQLiteDatabase} and {@link Connection} interface
 */
public class AndroidConnection implements Connection {

    private final SQLiteDatabase database;
    /**
     * Null when the one-argument constructor is used, which turns off every log call here and in
     * statements it prepares.
     */
    private AndroidSqlLogger logger;

    public AndroidConnection(SQLiteDatabase database) {
        this.database = database;
    }

    public AndroidConnection(SQLiteDatabase database, AndroidSqlLogger logger) {
        this.logger = logger;
        this.database = database;
    }

    /**
     * Creates a database statement from an sql string.
     *
     * @param sql String statement.
     * @return {@link PreparedStatement} wrapping the compiled statement
     */
    @Override
    public PreparedStatement prepareStatement(String sql) {
        // The logger is handed on so the statement can record and log its own bound values.
        return new AndroidPreparedStatement(database.compileStatement(sql), logger);
    }

    /**
     * Releases memory and other resources used by database
     */
    @Override
    public void close() {
        database.close();
    }

    @Override
    public boolean isClosed() {
        // Reports closed whenever the underlying database is not open.
        return !database.isOpen();
    }

    @Override
    public void beginTransaction() {
        if (logger != null) {
            LogUtils.logTransaction("BEGIN", logger);
        }
        database.beginTransaction();
    }

    @Override
    public void endTransaction() {
        if (logger != null) {
            LogUtils.logTransaction("END", logger);
        }
        database.endTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        if (logger != null) {
            LogUtils.logTransaction("SUCCESSFUL", logger);
        }
        // The platform commits only if this is called before endTransaction; without it
        // endTransaction rolls the transaction back.
        database.setTransactionSuccessful();
    }

    @Override
    public void update(String sql, Object... bindArgs) {
        if (logger != null) {
            LogUtils.logConnectionQuery(sql, StringUtils.objectsToStrings(bindArgs), logger);
        }
        database.execSQL(sql, bindArgs);
    }

    @Override
    public ResultSet query(String sql, Object... args) {
        if (logger != null) {
            LogUtils.logConnectionQuery(sql, StringUtils.objectsToStrings(args), logger);
        }
        // The cursor is not closed here; it stays open inside the returned AndroidResultSet.
        return new AndroidResultSet(database.rawQuery(sql, StringUtils.objectsToStrings(args)));
    }

    @Override
    public int count(String sql, Object... args) {
        Cursor cursor = null;
        try {
            if (logger != null) {
                LogUtils.logConnectionQuery(sql, StringUtils.objectsToStrings(args), logger);
            }
            cursor = database.rawQuery(sql, StringUtils.objectsToStrings(args));
            // Counts the rows the query produced, not a value in them: a SELECT matching three
            // rows gives 3, but SELECT COUNT(*) gives 1.
            return cursor.getCount();
        } finally {
            // Cursor stays null if rawQuery itself threw, so only an opened cursor is closed.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public boolean exists(String sql, Object... args) {
        Cursor cursor = null;
        try {
            if (logger != null) {
                LogUtils.logConnectionQuery(sql, StringUtils.objectsToStrings(args), logger);
            }
            cursor = database.rawQuery(sql, StringUtils.objectsToStrings(args));
            // True exactly when the query returned at least one row.
            return cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void delete(String tableName, String whereClause, Object... whereArgs) {
        if (logger != null) {
            LogUtils.logConnectionDelete(tableName, whereClause, StringUtils.objectsToStrings(whereArgs), logger);
        }
        // The string arguments replace the ? placeholders of whereClause in order.
        database.delete(tableName, whereClause, StringUtils.objectsToStrings(whereArgs));
    }

    @Override
    public void delete(String tableName) {
        if (logger != null) {
            LogUtils.logConnectionDelete(tableName, null, new String[0], logger);
        }
        // A null where clause deletes every row of the table.
        database.delete(tableName, null, null);
    }

    @Override
    public void execSQL(String sql, Object... bindArgs) {
        String[] args = StringUtils.objectsToStrings(bindArgs);
        if (logger != null) {
            LogUtils.logConnectionQuery(sql, args == null ? new String[0] : args, logger);
        }
        // A null argument array selects the argument-free execSQL overload, and an empty array is
        // logged instead.
        if (args == null) {
            database.execSQL(sql);
        } else {
            database.execSQL(sql, args);
        }
    }

}
