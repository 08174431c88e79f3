/*
 * Single-method contract that BackgroundExecutor implements by running tasks on its thread pool.
 */
package com.melnenix.update.async;

public interface TaskExecutor
{
    void execute(Runnable runnable);
}
