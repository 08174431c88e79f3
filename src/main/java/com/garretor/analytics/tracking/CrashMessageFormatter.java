/*
 * Turns a thread name and an exception into a short crash description.
 */
package com.garretor.analytics.tracking;

public interface CrashMessageFormatter
{
	String format(String threadName, Throwable ex);
}
