/*
 * Static helpers that treat a Map of Lists as a multimap, where each key gathers its values in
 * insertion order.
 */
package com.dorvevik.sql;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MapUtils {
    public static <K, V> void put(Map<K, List<V>> map, K key, V value) {
        List<V> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        list.add(value);
    }

    public static <K, V> List<V> valueOrEmptyList(Map<K, List<V>> map, K key) {
        List<V> value = map.get(key);
        // The empty list returned for a missing key is immutable, so callers must not add to it.
        return value == null ? Collections.<V>emptyList() : value;
    }

    public static <K, V> V valueOrNull(Map<K, List<V>> map, K key) {
        List<V> value = map.get(key);
        // Gives only the first value, and null both for a missing key and for a key whose list is
        // empty.
        return value == null || value.isEmpty() ? null : value.get(0);
    }
}
