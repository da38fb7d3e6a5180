package com.dalrivan.aldes.utils;

/**
 * Utils class for string checks and formatting
 */
public abstract class StringHelper {

    /**
     * Treats a null string the same as an empty one, so callers need no separate null check.
     */
    public static boolean isEmptyOrNull(String string) {
        return (string == null) || (string.isEmpty());
    }

    /**
     * Upper-cases the first character only; the rest is kept as is. Null and empty strings are
     * returned unchanged.
     */
    public static String capitalizeFirstLetter(String string) {
        if (isEmptyOrNull(string)) {
            return string;
        }
        return string.substring(0, 1).toUpperCase() + string.substring(1);
    }
}
