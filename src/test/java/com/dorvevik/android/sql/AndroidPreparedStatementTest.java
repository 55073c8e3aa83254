/*
 * Writes one row through a prepared insert with a bind for every supported Java type, then reads
 * each column back through the typed getters of the result set. The test creates the table itself
 * on the connection the app's database helper opens, so the row is the table's first and gets
 * rowid 1. It also pins what the result set gives for SQL NULL and for a column name the query
 * lacks.
 */
package com.dorvevik.android.sql;

import com.dorvevik.sql.Connection;
import com.dorvevik.sql.PreparedStatement;
import com.dorvevik.sql.ResultSet;
import com.elvirel.gasdetector.data.GasDetector;
import com.elvirel.gasdetector.doamin.DorvevikDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.net.URI;
import java.net.URL;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Each typed bind of a statement reads back as the same value through the result set. */
@RunWith(RobolectricTestRunner.class)
public class AndroidPreparedStatementTest {

    @Test
    public void everyTypedBindReadsBack() throws Exception {
        Connection connection = DorvevikDatabaseHelper.getInstance().getDatabase();
        connection.execSQL("CREATE TABLE typed (ordinal INTEGER, name TEXT, flag INTEGER, b INTEGER, s INTEGER, i INTEGER, l INTEGER, f REAL, d REAL, text TEXT, decimal TEXT,"
                + " date INTEGER, stamp INTEGER, time INTEGER, calendar INTEGER, uuid BLOB, url TEXT, uri TEXT, currency TEXT, empty TEXT)");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(1_700_000_000_000L);
        UUID uuid = UUID.randomUUID();

        PreparedStatement insert = connection.prepareStatement("INSERT INTO typed VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        // The boolean picks the form of the enum: true stores its ordinal, read back as an index
        // into values(), and false stores its name.
        insert.set(1, GasDetector.ALTAIR, true);
        insert.set(2, GasDetector.ALTAIR, false);
        insert.set(3, true);
        insert.set(4, (byte) 7);
        insert.set(5, (short) 300);
        insert.set(6, 70_000);
        insert.set(7, 5_000_000_000L);
        insert.set(8, 1.5f);
        insert.set(9, 20.95);
        // A backslash and a dollar sign, which Java's regex replacement text treats specially,
        // must come back unchanged.
        insert.set(10, "C:\\tmp $5");
        // BigDecimal.equals compares scale too, so the value kept as TEXT "0.10" must not come
        // back as 0.1.
        insert.set(11, new BigDecimal("0.10"));
        insert.set(12, new Date(1_000L));
        insert.set(13, new Timestamp(2_000L));
        insert.set(14, new Time(3_000L));
        insert.set(15, calendar);
        insert.set(16, uuid);
        insert.set(17, new URL("https://example.org/a"));
        insert.set(18, URI.create("urn:isbn:1"));
        insert.set(19, Currency.getInstance("EUR"));
        // A bind with no value stores SQL NULL, checked at the end.
        insert.set(20);
        assertEquals(1L, insert.executeInsert());
        insert.close();

        ResultSet row = connection.query("SELECT * FROM typed");
        assertTrue(row.first());
        assertEquals(GasDetector.ALTAIR, GasDetector.values()[row.getInt("ordinal")]);
        assertEquals("ALTAIR", row.getString("name"));
        assertTrue(row.getBoolean("flag"));
        assertEquals(7, row.getByte("b"));
        assertEquals(300, row.getShort("s"));
        assertEquals(70_000, row.getInt("i"));
        assertEquals(5_000_000_000L, row.getLong("l"));
        assertEquals(1.5f, row.getFloat("f"), 0);
        assertEquals(20.95, row.getDouble("d"), 0);
        assertEquals("C:\\tmp $5", row.getString("text"));
        assertEquals(new BigDecimal("0.10"), row.getBigDecimal("decimal"));
        assertEquals(new Date(1_000L), row.getDate("date"));
        // findColumn turns the name into the index that the index overload takes.
        assertEquals(new java.sql.Date(1_000L), row.getDate(row.findColumn("date")));
        assertEquals(new Timestamp(2_000L), row.getTimestamp("stamp"));
        assertEquals(new Time(3_000L), row.getTime("time"));
        // Compared by millis because Calendar.equals also weighs time zone and other settings.
        assertEquals(calendar.getTimeInMillis(), row.getCalendar("calendar").getTimeInMillis());
        assertEquals(uuid, row.getUUID("uuid"));
        assertEquals(new URL("https://example.org/a"), row.getURL("url"));
        assertEquals(URI.create("urn:isbn:1"), row.getURI("uri"));
        assertEquals(Currency.getInstance("EUR"), row.getCurrency("currency"));
        assertTrue(row.isNull("empty"));
        assertNull(row.getString("empty"));
        assertNull(row.getBigDecimal("empty"));
        assertNull(row.getDate("empty"));
        // An absent column gives null or 0 instead of throwing.
        assertNull(row.getString("no_such_column"));
        assertEquals(0, row.getInt("no_such_column"));
        // Only one row was inserted, so there is no next one.
        assertFalse(row.next());
        row.close();
    }
}
