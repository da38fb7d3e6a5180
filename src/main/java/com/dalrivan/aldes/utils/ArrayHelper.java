package com.dalrivan.aldes.utils;

import java.util.List;

/**
 * Utils class for list checks
 */
public abstract class ArrayHelper {

    /**
     * Treats a null list the same as an empty one, so callers need no separate null check.
     */
    public static boolean isEmptyOrNull(List<?> list) {
        return (list == null) || (list.isEmpty());
    }

}
