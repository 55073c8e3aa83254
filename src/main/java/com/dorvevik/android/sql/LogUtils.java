/*
 * Builds readable SQL for logging by putting the bound values into the ? placeholders in order,
 * then hands the text to an AndroidSqlLogger. Statement logging works from the statement's printed
 * form and an argument map. The delete and query helpers work from raw SQL, or from a table name
 * and where clause.
 */
package com.dorvevik.android.sql;

import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import java.util.Map;
import java.util.regex.Matcher;

class LogUtils {
    static void logStatement(String logBody, SQLiteStatement sqLiteStatement,
                             Map<Integer, Object> args, AndroidSqlLogger logger) {
        if (args == null || logger == null) {
            return;
        }
        // Strips the prefix that SQLiteStatement.toString adds, which leaves only the SQL text.
        String sql = sqLiteStatement.toString().replaceFirst("SQLiteProgram: ", "");
        // Values are placed in the map's iteration order, so that order must match the order of
        // the ? marks for each value to land in the right place.
        for (Map.Entry<Integer, Object> argsEntry : args.entrySet()) {
            String arg = argsEntry.getValue().toString();
            // An empty value is shown as EMPTY_STRING so it stays visible in the log.
            if ("".equals(arg)) {
                arg = "EMPTY_STRING";
            }
            // quoteReplacement stops $ and \ inside a value from being read as group references.
            sql = sql.replaceFirst("\\?", Matcher.quoteReplacement(arg));
        }
        logBody = String.format("%s\n sql: %s\n", logBody, sql);
        // Empties the caller's map, so the same map starts the next call with no arguments.
        args.clear();
        logger.log(logBody);
    }

    static void logConnectionDelete(String table, String whereClause, String[] params,
                                    AndroidSqlLogger logger) {
        String sql = "DELETE FROM " + table +
                (!TextUtils.isEmpty(whereClause) ? (" WHERE " + whereClause) : "");
        if (params == null) {
            params = new String[0];
        }
        // Params beyond the number of placeholders are ignored, and any ? marks left over stay in
        // the text.
        for (String param : params) {
            sql = sql.replaceFirst("\\?", Matcher.quoteReplacement(param));
        }
        logger.log(sql);
    }

    static void logConnectionQuery(String sql, String[] params, AndroidSqlLogger logger) {
        if (params == null) {
            params = new String[0];
        }
        for (String param : params) {
            sql = sql.replaceFirst("\\?", Matcher.quoteReplacement(param));
        }
        logger.log(sql);
    }

    static void logTransaction(String describeTransaction, AndroidSqlLogger logger) {
        logger.log(String.format("TXN %s", describeTransaction));
    }
}
