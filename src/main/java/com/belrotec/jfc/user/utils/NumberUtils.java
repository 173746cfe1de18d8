/*
 * Parses integers with a fallback.
 */
package com.belrotec.jfc.user.utils;

public class NumberUtils {

    /**
     * def when str is not an integer.
     */
    public static int toInt(String str, int def) {
        try {
            // Surrounding whitespace is trimmed; null fails at trim and also yields def.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return def;
        }
    }
}
