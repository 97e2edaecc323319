package com.drabeza.kiwi.sdk.util;

/**
 * Class with time utils.
 */
public class TimeUtils {

    /**
     * @return the current time as seconds.
     */
    public static long currentTimeSeconds() {
        // Integer division truncates, e.g. 1999 ms becomes 1 s.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Transforms epoch millis to seconds.
     *
     * @param millis the millis.
     * @return the seconds.
     */
    public static Long toSeconds(Long millis) {
        // Null stays null; negatives truncate toward zero, e.g. -1500 becomes -1.
        return millis == null ? null : millis / 1000;
    }
}
