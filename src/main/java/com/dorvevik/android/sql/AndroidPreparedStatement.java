/*
 * Binds values to a compiled SQLiteStatement by 1-based parameter index and executes it,
 * converting each Java type to one SQLite storage form: booleans, integral numbers, dates, times
 * and calendars become longs, float and double become doubles, BigDecimal, strings, URLs, URIs and
 * currency codes become text, enums become ordinal or text, and UUIDs a 16-byte blob. When a
 * logger is present each bound value is also recorded in a map keyed by index, which LogUtils
 * writes out with the SQL whenever the statement executes. Object arguments go through
 * AndroidSqlAssert.assertNullValue before anything is recorded or bound; SQL NULL is bound through
 * set(int).
 */
package com.dorvevik.android.sql;

import android.database.sqlite.SQLiteStatement;

import com.dorvevik.sql.PreparedStatement;

import java.math.BigDecimal;
import java.net.URI;
import java.net.URL;
import java.nio.ByteBuffer;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Wrapper for {@link SQLiteStatement}. <br/>
 * Helps with bind args in case of logging.
 */
public class AndroidPreparedStatement implements PreparedStatement {

    private final SQLiteStatement sqLiteStatement;
    /**
     * Created lazily by getArgsMap; a TreeMap keeps indexes ascending, so logs list parameter 1
     * before 2 whatever order the binds came in.
     */
    private Map<Integer, Object> argsMap;
    private AndroidSqlLogger logger;

    public AndroidPreparedStatement(SQLiteStatement sqLiteStatement) {
        this.sqLiteStatement = sqLiteStatement;
    }

    public AndroidPreparedStatement(SQLiteStatement sqLiteStatement, AndroidSqlLogger logger) {
        this.sqLiteStatement = sqLiteStatement;
        this.logger = logger;
    }

    @Override
    public void close() {
        sqLiteStatement.close();
    }

    @Override
    public void clearParameters() {
        // The map may still be null if nothing was logged; clearing it alongside the bindings
        // keeps the log in step with what is actually bound when the statement is reused.
        if (argsMap != null) {
            argsMap.clear();
        }
        sqLiteStatement.clearBindings();
    }

    @Override
    public void set(int parameterIndex) {
        if (logger != null) {
            // The log shows the text NULL for this slot while the statement binds a real SQL NULL.
            getArgsMap().put(parameterIndex, "NULL");
        }
        sqLiteStatement.bindNull(parameterIndex);
    }

    @Override
    public void set(int parameterIndex, boolean value) {
        if (logger != null) {
            getArgsMap().put(parameterIndex, value);
        }
        // SQLite has no boolean type, so true binds 1 and false binds 0.
        sqLiteStatement.bindLong(parameterIndex, value ? 1 : 0);
    }

    @Override
    public void set(int parameterIndex, byte value) {
        if (logger != null) {
            getArgsMap().put(parameterIndex, value);
        }
        // The byte is widened to long with its sign kept, so (byte) -1 binds -1.
        sqLiteStatement.bindLong(parameterIndex, value);
    }

    @Override
    public void set(int parameterIndex, short value) {
        if (logger != null) {
            getArgsMap().put(parameterIndex, value);
        }
        sqLiteStatement.bindLong(parameterIndex, value);
    }

    @Override
    public void set(int parameterIndex, int value) {
        if (logger != null) {
            getArgsMap().put(parameterIndex, value);
        }
        sqLiteStatement.bindLong(parameterIndex, value);
    }

    @Override
    public void set(int parameterIndex, Enum<?> value, boolean withOrdinal) {
        AndroidSqlAssert.assertNullValue(parameterIndex, value);
        if (logger != null) {
            getArgsMap().put(parameterIndex, value);
        }

        // The ordinal stores the constant's position, e.g. the second constant binds 1, so
        // reordering constants changes what stored numbers mean; otherwise the toString text is
        // stored.
        if (withOrdinal) {
            sqLiteStatement.bindLong(parameterIndex, value.ordinal());
        } else {
            sqLiteStatement.bindString(parameterIndex, value.toString());
        }
    }

    @Override
    public void set(int parameterIndex, long value) {
        if (logger != null) {
            getArgsMap().put(parameterIndex, value);
        }
        sqLiteStatement.bindLong(parameterIndex, value);
    }

    @Override
    public void set(int parameterIndex, float value) {
        if (logger != null) {
            getArgsMap().put(parameterIndex, value);
        }
        // Widening float to double can expose extra digits: 0.1f binds as 0.10000000149011612.
        sqLiteStatement.bindDouble(parameterIndex, value);
    }

    @Override
    public void set(int parameterIndex, double value) {
        if (logger != null) {
            getArgsMap().put(parameterIndex, value);
        }
        sqLiteStatement.bindDouble(parameterIndex, value);
    }

    @Override
    public void set(int parameterIndex, BigDecimal value) {
        AndroidSqlAssert.assertNullValue(parameterIndex, value);
        if (logger != null) {
            getArgsMap().put(parameterIndex, value);
        }
        // Stored as text so no precision is lost, e.g. 1.10 stays 1.10 instead of becoming a
        // double.
        sqLiteStatement.bindString(parameterIndex, value.toString());
    }

    @Override
    public void set(int parameterIndex, String value) {
        AndroidSqlAssert.assertNullValue(parameterIndex, value);
        if (logger != null) {
            getArgsMap().put(parameterIndex, String.valueOf(value));
        }
        sqLiteStatement.bindString(parameterIndex, value);
    }

    @Override
    public void set(int parameterIndex, Date value) {
        AndroidSqlAssert.assertNullValue(parameterIndex, value);
        if (logger != null) {
            // Logged as the same epoch-millisecond number that is bound, not as a formatted date.
            getArgsMap().put(parameterIndex, value.getTime());
        }
        sqLiteStatement.bindLong(parameterIndex, value.getTime());
    }

    @Override
    public void set(int parameterIndex, Timestamp value) {
        AndroidSqlAssert.assertNullValue(parameterIndex, value);
        if (logger != null) {
            getArgsMap().put(parameterIndex, value.getTime());
        }
        // Only whole milliseconds survive getTime, so nanos of 123456789 keep just the .123 second
        // part.
        sqLiteStatement.bindLong(parameterIndex, value.getTime());
    }

    @Override
    public void set(int parameterIndex, Time value) {
        AndroidSqlAssert.assertNullValue(parameterIndex, value);
        if (logger != null) {
            getArgsMap().put(parameterIndex, value.getTime());
        }
        // The full epoch-millisecond value is bound, including whatever date part the Time
        // carries.
        sqLiteStatement.bindLong(parameterIndex, value.getTime());
    }

    @Override
    public void set(int parameterIndex, Calendar value) {
        AndroidSqlAssert.assertNullValue(parameterIndex, value);
        if (logger != null) {
            getArgsMap().put(parameterIndex, value.getTimeInMillis());
        }
        // Only the instant is kept; the calendar's time zone is not stored.
        sqLiteStatement.bindLong(parameterIndex, value.getTimeInMillis());
    }

    @Override
    public void set(int parameterIndex, Currency currency) {
        AndroidSqlAssert.assertNullValue(parameterIndex, currency);
        if (logger != null) {
            getArgsMap().put(parameterIndex, currency.getCurrencyCode());
        }
        // Stored as the ISO 4217 code, e.g. EUR for the euro.
        sqLiteStatement.bindString(parameterIndex, currency.getCurrencyCode());
    }

    @Override
    public void set(int parameterIndex, UUID value) {
        AndroidSqlAssert.assertNullValue(parameterIndex, value);

        if (logger != null) {
            // The log shows the readable UUID text although a blob is bound.
            getArgsMap().put(parameterIndex, value.toString());
        }

        // Big-endian, ByteBuffer's default: the most significant long fills bytes 0 to 7 and the
        // least significant bytes 8 to 15, so 00000000-0000-0001-0000-000000000002 gives byte 7 =
        // 1 and byte 15 = 2; reads must use the same layout.
        ByteBuffer byteBuffer = ByteBuffer.wrap(new byte[16]);
        byteBuffer.putLong(value.getMostSignificantBits());
        byteBuffer.putLong(value.getLeastSignificantBits());
        sqLiteStatement.bindBlob(parameterIndex, byteBuffer.array());
    }

    @Override
    public void set(int parameterIndex, URL url) {
        AndroidSqlAssert.assertNullValue(parameterIndex, url);
        if (logger != null) {
            getArgsMap().put(parameterIndex, String.valueOf(url));
        }
        sqLiteStatement.bindString(parameterIndex, url.toString());
    }

    @Override
    public void set(int parameterIndex, URI uri) {
        AndroidSqlAssert.assertNullValue(parameterIndex, uri);
        if (logger != null) {
            getArgsMap().put(parameterIndex, String.valueOf(uri));
        }
        sqLiteStatement.bindString(parameterIndex, uri.toString());
    }

    @Override
    public long executeInsert() {
        if (logger != null) {
            log("INSERT");
        }
        // Returns the new row ID on success and -1 otherwise.
        return sqLiteStatement.executeInsert();
    }

    @Override
    public int executeUpdateDelete() {
        if (logger != null) {
            // The label comes from searching the statement's text for the upper-case word UPDATE;
            // anything else is labelled DELETE.
            log(sqLiteStatement.toString().contains("UPDATE") ? "UPDATE" : "DELETE");
        }
        // Returns the number of rows changed.
        return sqLiteStatement.executeUpdateDelete();
    }

    @Override
    public void execute() {
        if (logger != null) {
            log("EXECUTE");
        }
        sqLiteStatement.execute();
    }

    @Override
    public String toString() {
        return sqLiteStatement.toString();
    }

    private void log(String mode) {
        // Passes the whole index-to-value map; getArgsMap supplies an empty one if nothing was
        // bound while logging.
        LogUtils.logStatement(mode, sqLiteStatement, getArgsMap(), logger);
    }

    private Map<Integer, Object> getArgsMap() {
        if (argsMap == null) {
            argsMap = new TreeMap<>();
        }
        return argsMap;
    }

}
