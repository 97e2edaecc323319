package com.drabeza.kiwi.sdk.util.async;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Executor facade to the async execution
 */
public class AsyncExecutor {

    private static ThreadPoolExecutor executor;
    static {
        // The cached pool hands tasks straight to threads without a queue. At most 100 jobs run at
        // once, and execute or submit throws RejectedExecutionException beyond that. Up to five
        // idle threads are kept alive.
        executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
        executor.setCorePoolSize(5);
        executor.setMaximumPoolSize(100);
    }

    /**
     * Executes the given job in a separate thread.
     *
     * @param r the job to be executed.
     */
    public static void execute(Runnable r){
        executor.execute(r);
    }

    /**
     * Executes the given job asynchronously and returns a future to be handled.
     *
     * @param job the job to be executed.
     * @return the future promise to be treated.
     */
    public static <T> Future<T> submit(Callable<T> job) {
        return executor.submit(job);
    }
}
