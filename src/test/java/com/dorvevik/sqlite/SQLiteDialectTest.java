/*
 * Checks the SQLite dialect's type names and LIMIT text, and the rule TypeNames uses to choose
 * among entries registered with a capacity.
 */
package com.dorvevik.sqlite;

import com.dorvevik.DorvevikException;
import com.dorvevik.dialect.TypeNames;

import org.junit.Test;

import java.sql.Types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/** Type names by java.sql.Types code, the length-weighted pick, and the LIMIT strings. */
public class SQLiteDialectTest {

    private final SQLiteDialect dialect = new SQLiteDialect();

    @Test
    public void typeNamesByCode() {
        // SQLite has no boolean column type, so BOOLEAN maps to INTEGER.
        assertEquals("INTEGER", dialect.getTypeName(Types.BOOLEAN));
        assertEquals("CLOB", dialect.getTypeName(Types.CLOB));
        assertEquals("JAVA_OBJECT", dialect.getTypeName(Types.JAVA_OBJECT));
        assertEquals("VARCHAR", dialect.getTypeName(Types.VARCHAR, 255, 0, 0));
        // A code with no entry at all throws, and so does JAVA_OBJECT once a length is given,
        // although it has a plain name.
        assertThrows(DorvevikException.class, () -> dialect.getTypeName(Types.ARRAY));
        assertThrows(DorvevikException.class, () -> dialect.getTypeName(Types.JAVA_OBJECT, 10, 0, 0));
    }

    @Test
    public void theSmallestCapacityThatHoldsTheLengthIsPicked() {
        // Worked picks: 100 and 255 fit the 255 entry, whose $l becomes the length; 300 needs the
        // 4000 entry; 5000 exceeds every capacity and falls back to the entry registered without
        // one.
        TypeNames names = new TypeNames();
        names.put(Types.VARCHAR, "clob");
        names.put(Types.VARCHAR, 4000, "text");
        names.put(Types.VARCHAR, 255, "varchar($l)");
        names.put(Types.DECIMAL, "decimal($p,$s) $p");
        assertEquals("varchar(100)", names.get(Types.VARCHAR, 100, 0, 0));
        assertEquals("varchar(255)", names.get(Types.VARCHAR, 255, 0, 0));
        assertEquals("text", names.get(Types.VARCHAR, 300, 0, 0));
        assertEquals("clob", names.get(Types.VARCHAR, 5000, 0, 0));
        // Only the first $p is replaced, so a second one stays as written.
        assertEquals("decimal(10,2) $p", names.get(Types.DECIMAL, 0, 10, 2));
        assertThrows(DorvevikException.class, () -> names.get(Types.INTEGER));
    }

    @Test
    public void limitAndOffsetStrings() {
        assertEquals("SELECT 1 LIMIT ?", dialect.getLimitString("SELECT 1", false));
        // With an offset the statement takes two placeholders, limit before offset.
        assertEquals("SELECT 1 LIMIT ? OFFSET ?", dialect.getLimitString("SELECT 1", true));
        assertThrows(UnsupportedOperationException.class, dialect::getDropForeignKeyString);
    }
}
