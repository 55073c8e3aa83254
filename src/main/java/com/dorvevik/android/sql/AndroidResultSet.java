/*
 * Adapts an Android Cursor to the library's ResultSet interface: navigation calls go straight to
 * the cursor, and each getter reads a column of the current row. Getters that take a name first
 * turn it into an index through findColumn. An index of -1 is what the cursor returns for an
 * unknown name, and isNull treats it as null, so the name-based getters give null, 0 or false
 * instead of reading. Dates, times and calendars are rebuilt from a long of epoch milliseconds.
 * UUIDs are rebuilt from a 16-byte blob, and close closes the wrapped cursor.
 */
package com.dorvevik.android.sql;

import android.database.Cursor;

import com.dorvevik.sql.ResultSet;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.nio.ByteBuffer;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Currency;
import java.util.UUID;

public class AndroidResultSet implements ResultSet {
    /**
     * Only a stored integer equal to exactly 1 reads as true; 0, 2 or -1 all read as false.
     */
    private static final int BOOLEAN_TRUE = 1;
    private final Cursor cursor;

    public AndroidResultSet(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public boolean next() {
        // A fresh Cursor sits before the first row, so the first call moves to row 0; it returns
        // false once the cursor moves past the last row.
        return cursor.moveToNext();
    }

    @Override
    public void close() {
        cursor.close();
    }

    @Override
    public boolean isNull(int columnIndex) {
        // True when the index is -1 (an unknown column) or the cursor holds SQL NULL there; the -1
        // test comes first, so the cursor is never asked about that index.
        return !(columnIndex != -1 && !cursor.isNull(columnIndex));
    }

    @Override
    public boolean isNull(String columnName) {
        return isNull(findColumn(columnName));
    }

    @Override
    public String getString(int columnIndex) {
        // Gives null both for an unknown column and for SQL NULL, so a caller cannot tell the two
        // apart.
        return columnIndex == -1 || isNull(columnIndex) ? null : cursor.getString(columnIndex);
    }

    @Override
    public boolean getBoolean(int columnIndex) {
        // Stops at -1 or NULL and returns false before getInt runs, so a missing or null column
        // reads as false.
        return columnIndex != -1 && !isNull(columnIndex)
                && getInt(columnIndex) == BOOLEAN_TRUE;
    }

    @Override
    public byte getByte(int columnIndex) {
        return columnIndex == -1 && isNull(columnIndex) ? 0 : (byte) getInt(columnIndex);
    }

    @Override
    public short getShort(int columnIndex) {
        return columnIndex == -1 && isNull(columnIndex) ? 0 : (short) getInt(columnIndex);
    }

    @Override
    public int getInt(int columnIndex) {
        return columnIndex == -1 && isNull(columnIndex) ? 0 : cursor.getInt(columnIndex);
    }

    @Override
    public long getLong(int columnIndex) {
        return columnIndex == -1 && isNull(columnIndex) ? 0 : cursor.getLong(columnIndex);
    }

    @Override
    public float getFloat(int columnIndex) {
        return columnIndex == -1 && isNull(columnIndex) ? 0 : cursor.getFloat(columnIndex);
    }

    @Override
    public double getDouble(int columnIndex) {
        return columnIndex == -1 && isNull(columnIndex) ? 0 : cursor.getDouble(columnIndex);
    }

    @Override
    public BigDecimal getBigDecimal(int columnIndex) {
        // Parses the column's text form; text that is not a number makes the BigDecimal
        // constructor throw NumberFormatException.
        final String value = getString(columnIndex);
        return value == null ? null : new BigDecimal(value);
    }

    @Override
    public byte[] getBytes(int columnIndex) {
        return columnIndex == -1 && isNull(columnIndex) ? null : cursor.getBlob(columnIndex);
    }

    @Override
    public Date getDate(int columnIndex) {
        // The column is read as epoch milliseconds, e.g. a stored 1000 gives an instant one second
        // after the epoch.
        return columnIndex == -1 || isNull(columnIndex) ? null : new Date(getLong(columnIndex));
    }

    @Override
    public Time getTime(int columnIndex) {
        return columnIndex == -1 || isNull(columnIndex) ? null : new Time(getLong(columnIndex));
    }

    @Override
    public Timestamp getTimestamp(int columnIndex) {
        return columnIndex == -1 || isNull(columnIndex) ? null
                : new Timestamp(getLong(columnIndex));
    }

    @Override
    public Calendar getCalendar(int columnIndex) {
        if (columnIndex == -1 || isNull(columnIndex))
            return null;
        // Calendar.getInstance uses the default time zone and locale, which only shape the field
        // view; the instant itself comes from the stored milliseconds.
        final Calendar result = Calendar.getInstance();
        result.setTimeInMillis(getLong(columnIndex));
        return result;
    }

    @Override
    public InputStream getBinaryStream(int columnIndex) {
        // Wraps a byte array already read from the cursor, so the whole blob is in memory before
        // any byte is streamed.
        return columnIndex == -1 || isNull(columnIndex) ? null
                : new ByteArrayInputStream(getBytes(columnIndex));
    }

    @Override
    public URI getURI(int columnIndex) {
        // isNull handles -1 first, so an unknown column gives null; URI.create throws
        // IllegalArgumentException for text that is not a valid URI.
        return isNull(columnIndex) ? null : URI.create(cursor.getString(columnIndex));
    }

    @Override
    public URL getURL(int columnIndex) {
        final String value = getString(columnIndex);
        if (value == null)
            return null;
        // Text that is not a valid URL yields null rather than an exception, unlike getURI.
        try {
            return new URL(value);
        } catch (MalformedURLException ignore) {
        }
        return null;
    }

    @Override
    public String getString(String columnName) {
        // The name is looked up on every call; a missing name becomes -1, which isNull reports as
        // null.
        final int columnIndex = findColumn(columnName);
        return isNull(columnIndex) ? null : cursor.getString(columnIndex);
    }

    @Override
    public boolean getBoolean(String columnName) {
        final int columnIndex = findColumn(columnName);
        return !isNull(columnIndex) && cursor.getInt(columnIndex) == BOOLEAN_TRUE;
    }

    @Override
    public byte getByte(String columnName) {
        final int columnIndex = findColumn(columnName);
        return isNull(columnIndex) ? 0 : (byte) cursor.getInt(columnIndex);
    }

    @Override
    public short getShort(String columnName) {
        final int columnIndex = findColumn(columnName);
        return isNull(columnIndex) ? 0 : (short) cursor.getInt(columnIndex);
    }

    @Override
    public char getChar(String columnName) {
        final int columnIndex = findColumn(columnName);
        // Casts the stored integer to char, e.g. 65 gives 'A'; values above 65535 keep only their
        // low 16 bits.
        return isNull(columnIndex) ? 0 : (char) cursor.getInt(columnIndex);
    }

    @Override
    public URI getURI(String columnName) {
        return getURI(findColumn(columnName));
    }

    @Override
    public Currency getCurrency(int columnIndex) {
        // The text must be an ISO 4217 code such as "EUR"; Currency.getInstance throws
        // IllegalArgumentException for any other string.
        return isNull(columnIndex) ? null : Currency.getInstance(cursor.getString(columnIndex));
    }

    @Override
    public UUID getUUID(int columnIndex) {
        if (isNull(columnIndex))
            return null;
        // ByteBuffer.wrap reads big-endian, so bytes 0-7 become the most significant long and
        // bytes 8-15 the least; a blob shorter than 16 bytes throws BufferUnderflowException, and
        // bytes after the sixteenth are ignored.
        final ByteBuffer buffer = ByteBuffer.wrap(cursor.getBlob(columnIndex));
        return new UUID(buffer.getLong(), buffer.getLong());
    }

    @Override
    public int getInt(String columnName) {
        final int columnIndex = findColumn(columnName);
        return isNull(columnIndex) ? 0 : cursor.getInt(columnIndex);
    }

    @Override
    public long getLong(String columnName) {
        final int columnIndex = findColumn(columnName);
        return isNull(columnIndex) ? 0 : cursor.getLong(columnIndex);
    }

    @Override
    public float getFloat(String columnName) {
        final int columnIndex = findColumn(columnName);
        return isNull(columnIndex) ? 0 : cursor.getFloat(columnIndex);
    }

    @Override
    public double getDouble(String columnName) {
        final int columnIndex = findColumn(columnName);
        return isNull(columnIndex) ? 0 : cursor.getDouble(columnIndex);
    }

    @Override
    public BigDecimal getBigDecimal(String columnName) {
        final int columnIndex = findColumn(columnName);
        return isNull(columnIndex) ? null : new BigDecimal(cursor.getString(columnIndex));
    }

    @Override
    public byte[] getBytes(String columnName) {
        final int columnIndex = findColumn(columnName);
        return isNull(columnIndex) ? null : cursor.getBlob(columnIndex);
    }

    @Override
    public java.util.Date getDate(String columnName) {
        final int columnIndex = findColumn(columnName);
        // Returns a java.util.Date, while the index form returns java.sql.Date; both are built
        // from the stored milliseconds.
        return isNull(columnIndex) ? null : new java.util.Date(cursor.getLong(columnIndex));
    }

    @Override
    public Time getTime(String columnName) {
        final int columnIndex = findColumn(columnName);
        return isNull(columnIndex) ? null : new Time(cursor.getLong(columnIndex));
    }

    @Override
    public Timestamp getTimestamp(String columnName) {
        final int columnIndex = findColumn(columnName);
        return isNull(columnIndex) ? null : new Timestamp(cursor.getLong(columnIndex));
    }

    @Override
    public Calendar getCalendar(String columnName) {
        final int columnIndex = findColumn(columnName);
        if (isNull(columnIndex))
            return null;
        final Calendar result = Calendar.getInstance();
        result.setTimeInMillis(cursor.getLong(columnIndex));
        return result;
    }

    @Override
    public InputStream getBinaryStream(String columnName) {
        final int columnIndex = findColumn(columnName);
        return isNull(columnIndex) ? null : new ByteArrayInputStream(cursor.getBlob(columnIndex));
    }

    @Override
    public URL getURL(String columnName) {
        return getURL(findColumn(columnName));
    }

    @Override
    public Currency getCurrency(String columnName) {
        return getCurrency(findColumn(columnName));
    }

    @Override
    public UUID getUUID(String columnName) {
        return getUUID(findColumn(columnName));
    }

    @Override
    public int findColumn(String columnName) {
        // Cursor.getColumnIndex returns -1 for an unknown name; each name-based getter passes that
        // -1 on to isNull, which reports it as null.
        return cursor.getColumnIndex(columnName);
    }

    @Override public boolean isFirst() {
        return cursor.isFirst();
    }

    @Override public boolean isLast() {
        return cursor.isLast();
    }

    @Override public boolean first() {
        return cursor.moveToFirst();
    }

    @Override public boolean last() {
        return cursor.moveToLast();
    }

    @Override public boolean isEmpty() {
        // Counts every row of the cursor, whatever its current position.
        return cursor.getCount() == 0;
    }

    @Override
    public int getRow() {
        // The position is zero-based and is -1 before the first move.
        return cursor.getPosition();
    }

    @Override
    public boolean previous() {
        return cursor.moveToPrevious();
    }

    @Override
    public int getCount() {
        return cursor.getCount();
    }

    @Override
    public boolean moveToPosition(int position) {
        return cursor.moveToPosition(position);
    }
}
