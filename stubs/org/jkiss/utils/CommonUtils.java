package org.jkiss.utils;

/** Host stand-in. */
public class CommonUtils {
    public static boolean isEmpty(String value) { return value == null || value.isEmpty(); }
}
