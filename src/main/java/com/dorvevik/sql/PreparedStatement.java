/*
 * Declares a parameter-binding statement: callers bind values by column index through one overload
 * per supported Java type, or bind NULL with the index-only form, then run it as an insert, an
 * update or delete, or a plain execution. clearParameters drops the bindings so the statement can
 * be reused with new values, and close is redeclared without IOException so try-with-resources
 * needs no catch.
 */
package com.dorvevik.sql;

import java.io.Closeable;
import java.math.BigDecimal;
import java.net.URI;
import java.net.URL;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.UUID;

public interface PreparedStatement extends Closeable {
    void set(int columnIndex, boolean value);
    void set(int columnIndex, byte value);
    void set(int columnIndex, short value);
    void set(int columnIndex, int value);
    void set(int columnIndex, long value);
    void set(int columnIndex, float value);
    void set(int columnIndex, double value);
    void set(int columnIndex, String value);
    void set(int columnIndex, BigDecimal value);
    void set(int columnIndex, URI value);
    void set(int columnIndex, URL value);
    void set(int columnIndex, Time value);
    void set(int columnIndex, Timestamp value);
    void set(int columnIndex, Calendar value);
    void set(int columnIndex, Currency value);
    /**
     * Date here is java.util.Date, while ResultSet's index-based getDate returns java.sql.Date.
     */
    void set(int columnIndex, Date value);
    void set(int columnIndex, UUID value);
    /**
     * withOrdinal chooses whether the ordinal or the name is bound.
     */
    void set(int columnIndex, Enum<?> value, boolean withOrdinal);
    /**
     * The overload with only an index and no value binds NULL for that parameter.
     */
    void set(int columnIndex);
    long executeInsert();
    int executeUpdateDelete();
    void execute();
    void clearParameters();
    @Override void close();
}
