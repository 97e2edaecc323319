package com.drabeza.kiwi.sdk.util;

/**
 * Text of an object, or a default for null.
 */
public class ObjectStringifier {

    /**
     * Null gives null, not the text "null" that String.valueOf would give.
     */
    public static String stringify(Object value) {
        return stringify(value, null);
    }

    public static String stringify(Object value, String defaultValue) {
        return value != null ? value.toString() : defaultValue;
    }
}
