package com.dorvevik.android.sql;

class StringUtils {
    /**
     * Turns bind values into the strings SQLiteDatabase takes; a null array stays null, and so
     * does a null value.
     */
    static String[] objectsToStrings(Object[] objects) {
        if (objects == null) {
            return null;
        }
        String[] strings = new String[objects.length];
        for (int i = 0; i < objects.length; i++) {
            strings[i] = objects[i] == null ? null : objects[i].toString();
        }
        return strings;
    }
}
