/*
 * Runs background work on one shared thread pool. The holder class creates the single instance the
 * first time getInstance is called. execute rejects null and passes each task to the pool.
 */
package com.melnenix.update.async;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BackgroundExecutor implements TaskExecutor
{
    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    private final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    /**
     * Core size 3, maximum 5, and extra idle threads end after 10 seconds; the queue has no bound,
     * so tasks wait in it once 3 threads are busy.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 5, 10L, keepAliveUnit, workQueue);

    private BackgroundExecutor()
    {
        // Private constructor prevents instantiation of this class
    }

    public static BackgroundExecutor getInstance()
    {
        return BackgroundExecutorHolder.INSTANCE;
    }

    @Override
    public void execute(Runnable runnable)
    {
        if (runnable == null)
        {
            throw new IllegalArgumentException("Runnable to execute cannot be null");
        }
        executor.execute(runnable);
    }

    private static class BackgroundExecutorHolder
    {
        private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    }
}
