/*
 * Posts tasks to the Android main thread through one Handler bound to the main Looper. The holder
 * class creates the single shared instance the first time getInstance is called, so every caller
 * posts through the same handler.
 */
package com.melnenix.update.async;

import android.os.Handler;
import android.os.Looper;

public class MainThreadExecutor implements MainExecutor
{
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MainThreadExecutor()
    {
        // Private constructor prevents instantiation of this class
    }

    public static MainThreadExecutor getInstance()
    {
        return MainThreadExecutorHolder.INSTANCE;
    }

    @Override
    public void execute(Runnable runnable)
    {
        mainHandler.post(runnable);
    }

    private static class MainThreadExecutorHolder
    {
        private static final MainThreadExecutor INSTANCE = new MainThreadExecutor();
    }
}
