/*
 * Tells whether a string is non-null and holds a non-whitespace character.
 */
package com.dormevio.zhiyue.android.utils;

public class StringUtils {
    public static boolean isNotBlank(String str) {
        return str != null && !str.trim().isEmpty();
    }
}
