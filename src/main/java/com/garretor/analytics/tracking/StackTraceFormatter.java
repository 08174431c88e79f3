/*
 * Summarizes a crash as the root cause's simple class name, the first stack frame from the app's
 * own packages, and the thread name. At construction it collects package prefixes from the app's
 * package, its activities' packages and any names passed in. A shorter ancestor is kept in place
 * of its descendants, and findAppFrame matches frames of the deepest cause against these prefixes.
 */
package com.garretor.analytics.tracking;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class StackTraceFormatter implements CrashMessageFormatter
{
	@Override
	public String format(String threadName, Throwable ex)
	{
		final Throwable rootEx = rootCause(ex);
		StackTraceElement frame = findAppFrame(rootCause(ex));
		return formatMessage(rootEx, frame, threadName);
	}

	protected String formatMessage(Throwable ex, StackTraceElement frame, String threadName)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(ex.getClass().getSimpleName());
		if (frame != null)
		{
			// split takes a regular expression, so the dot is escaped to split on literal dots.
			String[] parts = frame.getClassName().split("\\.");
			String simpleClassName = (parts != null && parts.length > 0) ? parts[parts.length - 1] : "unknown";
			sb.append(String.format(" (@%s:%s:%s)", simpleClassName, frame.getMethodName(), frame.getLineNumber()));
		}
		if (threadName != null)
		{
			sb.append(String.format(" {%s}", threadName));
		}
		return sb.toString();
	}

	protected Throwable rootCause(Throwable ex)
	{
		// Follows getCause to the innermost exception. An exception with no cause is returned as
		// it is.
		while (ex.getCause() != null)
		{
			ex = ex.getCause();
		}
		return ex;
	}

	public StackTraceFormatter(Context context, Collection<String> packages)
	{
		loadPackagePrefixes(context, packages);
	}

	private final TreeSet<String> packagePrefixes = new TreeSet<String>();

	@SuppressWarnings("deprecation")
	public void loadPackagePrefixes(Context context, Collection<String> packages)
	{
		packagePrefixes.clear();

		Set<String> candidates = new HashSet<String>();
		if (packages != null)
		{
			candidates.addAll(packages);
		}

		if (context != null)
		{
			try
			{
				String thisPackage = context.getApplicationContext().getPackageName();
				packagePrefixes.add(thisPackage);

				PackageInfo pi = context.getApplicationContext().getPackageManager()
						.getPackageInfo(thisPackage, PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES | PackageManager.GET_PROVIDERS);
				ActivityInfo[] ais = pi.activities;
				if (ais != null)
				{
					for (ActivityInfo ai : ais)
					{
						candidates.add(ai.packageName);
					}
				}

			}
			catch (PackageManager.NameNotFoundException e)
			{
			}
		}

		for (String candidate : candidates)
		{
			boolean ok = true;
			// Prefixes are scanned in sorted order. Any prefix the candidate already starts with
			// marks it as covered, and the scan moves on. The first prefix that does not cover it
			// ends the scan, and that prefix is removed first if the candidate is its ancestor.
			// For example, with {com.app}, com.app.ui is skipped, while com replaces com.app.
			for (String prefix : packagePrefixes)
			{
				if (candidate.startsWith(prefix))
				{
					ok = false;// the prefix is set.
					continue;
				}
				if (prefix.startsWith(candidate))
				{
					packagePrefixes.remove(prefix);// replace the prefix with
													// the shorter ancestor.
				}
				// Breaking right after a removal stops the iterator from advancing over the
				// changed set.
				break;
			}

			if (ok)
			{
				packagePrefixes.add(candidate);
			}
		}
	}

	protected StackTraceElement findAppFrame(Throwable ex)
	{

		StackTraceElement[] frames = ex.getStackTrace();
		if (frames == null || frames.length == 0)
		{
			return null;
		}
		for (StackTraceElement frame : frames)
		{
			String className = frame.getClassName();
			for (String prefix : packagePrefixes)
			{
				if (className.startsWith(prefix))
				{
					return frame;
				}
			}
		}
		// If no frame comes from an app package, the top frame is used; an empty trace gives null.
		return frames[0];
	}

}
