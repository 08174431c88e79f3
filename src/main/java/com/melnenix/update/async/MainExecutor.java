/*
 * Single-method contract that MainThreadExecutor implements by posting tasks to the main thread.
 */
package com.melnenix.update.async;

public interface MainExecutor
{
    void execute(Runnable runnable);
}
