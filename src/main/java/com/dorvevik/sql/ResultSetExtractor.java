/*
 * Turns a ResultSet into one object or a list of objects.
 */
package com.dorvevik.sql;

import java.util.List;

public interface ResultSetExtractor<T> {
    T extractOne(ResultSet rs);
    List<T> extractList(ResultSet rs);
}
