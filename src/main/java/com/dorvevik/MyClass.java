/*
 * Empty public class with no members or behaviour.
 */
package com.dorvevik;

public class MyClass {}
