package com.comscore.utils;

/** Stand-in for comScore's utilities (analytics service, not used here): the one helper called. */
public class Utils {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
