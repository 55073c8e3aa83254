/*
 * Callback that receives each finished SQL log text as one string.
 */
package com.dorvevik.android.sql;

public interface AndroidSqlLogger {
    void log(String body);
}
