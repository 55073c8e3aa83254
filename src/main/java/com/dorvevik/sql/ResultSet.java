/*
 * Cursor over query rows: first, last, next, previous and moveToPosition move the current row and
 * report success as a boolean, while getRow and getCount give the position and the row total.
 * Typed getters read one column of the current row either by index or by name, and findColumn maps
 * a name to its index. Primitive getters cannot return null, so isNull is the way to tell an SQL
 * NULL apart from a zero or false value.
 */
package com.dorvevik.sql;

import java.io.Closeable;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URI;
import java.net.URL;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Currency;
import java.util.UUID;

public interface ResultSet extends Closeable {
    byte[] getBytes(int columnIndex);
    boolean first();
    boolean getBoolean(int columnIndex);
    boolean getBoolean(String columnName);
    boolean isEmpty();
    boolean isFirst();
    boolean isLast();
    boolean isNull(int columnIndex);
    boolean isNull(String columnName);
    boolean last();
    boolean moveToPosition(int position);
    boolean next();
    boolean previous();
    Calendar getCalendar(int columnIndex);
    Calendar getCalendar(String columnName);
    /**
     * Only a name-based getChar exists; there is no index overload.
     */
    char getChar(String columnName);
    int findColumn(String columnName);
    int getCount();
    int getInt(int columnIndex);
    int getInt(String columnName);
    int getRow();
    byte getByte(int columnIndex);
    byte getByte(String columnName);
    byte[] getBytes(String columnName);
    BigDecimal getBigDecimal(int columnIndex);
    BigDecimal getBigDecimal(String columnName);
    Currency getCurrency(int columnIndex);
    Currency getCurrency(String columnName);
    /**
     * The index form returns java.sql.Date but the name form returns java.util.Date; since the
     * first extends the second, code that must hold either should use java.util.Date.
     */
    Date getDate(int columnIndex);
    java.util.Date getDate(String columnName);
    Time getTime(int columnIndex);
    Time getTime(String columnName);
    Timestamp getTimestamp(int columnIndex);
    Timestamp getTimestamp(String columnName);
    URI getURI(String columnName);
    URI getURI(int columnIndex);
    URL getURL(String columnName);
    URL getURL(int columnIndex);
    short getShort(int columnIndex);
    short getShort(String columnName);
    long getLong(int columnIndex);
    long getLong(String columnName);
    InputStream getBinaryStream(int columnIndex);
    InputStream getBinaryStream(String columnName);
    String getString(int columnIndex);
    String getString(String columnName);
    UUID getUUID(String columnName);
    UUID getUUID(int columnIndex);
    float getFloat(int columnIndex);
    float getFloat(String columnName);
    double getDouble(int columnIndex);
    double getDouble(String columnName);
    /**
     * Redeclared without IOException, so try-with-resources around a result set needs no catch.
     */
    @Override void close();
}
