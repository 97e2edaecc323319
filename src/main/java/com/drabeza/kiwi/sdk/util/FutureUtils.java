/*
 * Forwards to FutureFactory, which has already run the future, so get() returns the value at once.
 */
package com.drabeza.kiwi.sdk.util;

import java.util.concurrent.Future;

/**
 * Futures that are already done.
 */
public class FutureUtils {

    public static <T> Future<T> completedFuture(Class<T> type, T value) {
        return FutureFactory.completedFuture(type, value);
    }
}
