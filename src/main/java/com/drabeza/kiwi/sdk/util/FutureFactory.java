package com.drabeza.kiwi.sdk.util;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Futures that are already done.
 */
public class FutureFactory {

    public static <T> Future<T> completedFuture(Class<T> type, final T value) {
        FutureTask<T> future = new FutureTask<>(() -> value);
        // Running the task here leaves the future done, so get() returns the value at once without
        // blocking.
        future.run();
        return future;
    }

    public static <T> Future<T> completedFuture(TypeMarker<T> type, T value) {
        // The type argument only guides inference and is never read.
        return completedFuture((Class<T>) null, value);
    }

    /**
     * The result of a call the SDK did not perform.
     */
    public static <T> Future<T> emptyFuture(Class<T> type, T value) {
        return completedFuture(type, value);
    }
}
