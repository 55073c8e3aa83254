/*
 * Checks StringJoiner's joined text and length, its static and collection-taking shortcuts, and
 * how the empty value gives way once a value is added.
 */
package com.dorvevik;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/** Prefix, delimiter and suffix around the added values, or the empty value when none were added. */
public class StringJoinerTest {

    @Test
    public void joinsWithPrefixDelimiterAndSuffix() {
        StringJoiner joiner = new StringJoiner(", ", "id IN (", ")");
        joiner.add("?");
        joiner.add("?");
        assertEquals("id IN (?, ?)", joiner.toString());
        // Length counts the finished text: 7 for "id IN (", 4 for "?, ?" and 1 for ")" make 12.
        assertEquals(12, joiner.length());
        // A null added as an Object appears as the word null.
        joiner.add((Object) null);
        assertEquals("id IN (?, ?, null)", joiner.toString());

        assertEquals("a, b", StringJoiner.join(Arrays.asList("a", "b")));
        assertEquals("1-2", new StringJoiner("-", new Object[] { 1, 2 }).toString());
        assertEquals("x|y", new StringJoiner("|", Arrays.asList("x", "y")).toString());
        // A null inside the collection fails in the constructor with NullPointerException.
        assertThrows(NullPointerException.class, () -> new StringJoiner(",", Arrays.asList("x", null)));
    }

    @Test
    public void theEmptyValueStandsAloneUntilSomethingIsAdded() {
        StringJoiner joiner = new StringJoiner(", ", "[", "]").setEmptyValue("none");
        assertEquals("none", joiner.toString());
        // With nothing added, length is that of the empty value: 4.
        assertEquals(4, joiner.length());
        joiner.add("a");
        assertEquals("[a]", joiner.toString());
        // The suffix is read when the text is built, so changing it after an add still shows.
        joiner.setSuffix("}");
        assertEquals("[a}", joiner.toString());
    }
}
