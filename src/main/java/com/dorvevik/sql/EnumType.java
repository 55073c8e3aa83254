/*
 * Names the two enum storage modes that Enumerated chooses between: ordinal or string.
 */
package com.dorvevik.sql;

public enum EnumType { ORDINAL, STRING }
