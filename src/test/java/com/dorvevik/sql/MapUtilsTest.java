/*
 * Pins MapUtils on a map from key to list: put appends under a key in call order, and the two
 * lookups differ only in what a missing key yields.
 */
package com.dorvevik.sql;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Maps that hold a list of values per key. */
public class MapUtilsTest {

    @Test
    public void valuesCollectInOrderAndMissingKeysGiveEmptyOrNull() {
        Map<String, List<Integer>> map = new HashMap<>();
        MapUtils.put(map, "a", 1);
        MapUtils.put(map, "a", 2);
        map.put("empty", new java.util.ArrayList<>());
        assertEquals(Arrays.asList(1, 2), MapUtils.valueOrEmptyList(map, "a"));
        assertEquals(Collections.emptyList(), MapUtils.valueOrEmptyList(map, "b"));
        assertEquals(Integer.valueOf(1), MapUtils.valueOrNull(map, "a"));
        assertNull(MapUtils.valueOrNull(map, "b"));
        // A key holding an empty list also gives null, since there is no first value to return.
        assertNull(MapUtils.valueOrNull(map, "empty"));
    }
}
