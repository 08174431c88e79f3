/*
 * Records an uncaught exception in two places and then hands it on to the handler that was the
 * default when this object was built. The callback builds a one-line summary through the formatter
 * and stores it as a database event. It then writes the full stack trace to a timestamped file in
 * the configured log directory, and only after that delegates.
 */
package com.garretor.analytics.tracking;

import android.content.Context;

import com.melnenix.common.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

public class CrashHandler implements Thread.UncaughtExceptionHandler
{
	/**
	 * Nothing fills this in the shown code, so store() writes only its comment and date header
	 * lines ahead of the trace.
	 */
	private Properties properties;
	
	{
		properties = new Properties();
	}
	
	private final Thread.UncaughtExceptionHandler defaultHandler;
	private CrashMessageFormatter formatter;
	public Context context;

	public CrashHandler(Context ctx)
	{
		context = ctx;
		// This is read once here, so the handler delegated to later is whichever was the default
		// at construction time.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		formatter = new StackTraceFormatter(context, new ArrayList<String>());
	}

	private void recordEvent(String description) {
		EventStore store = new EventStore(context);
		EventRecord event = new EventRecord();
		// Event id 1 marks crash entries. The item id stays unset, so the store's primary key is
		// assigned on insert.
		event.setEventId(1);
		event.setDescription(description);
		event.setTimestamp(System.currentTimeMillis());
		store.insertEvent(event);
	}
	
	private void writeCrashFile(Throwable ex) {		
		// Writing the stack trace to a file
		Throwable cause;
        final Writer result = new StringWriter(); 
        final PrintWriter printWriter = new PrintWriter(result);
        // The first trace already includes chained causes, and the loop below prints each cause
        // again on its own.
        printWriter.write("\n=========printStackTrace()==========\n");
        ex.printStackTrace(printWriter);
        printWriter.write("\n\n=========getCause()==========\n");
		cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
   
        String stacktrace = result.toString();
        printWriter.close();
		
        try {
            final String timestamp = CrashReportConfig.dateFormat.format(new Date(System.currentTimeMillis()));
            // Names have one-second resolution, so two crashes in the same second write the same
            // file and the later one replaces it.
            final String logFileName = timestamp + ".crash"; 
            File dir = new File(CrashReportConfig.logDir);
            if (!dir.exists() && !dir.isDirectory())
                dir.mkdirs();
            File file = new File(CrashReportConfig.logDir, logFileName);
            FileOutputStream trace = new FileOutputStream(file);
            properties.store(trace, " ");
            trace.write(stacktrace.getBytes());
            trace.flush();
            trace.close();
        } catch (Exception e) {
            Logger.errorWithTag("ExceptionReporter", "an error occured while writing report file:"+e.getLocalizedMessage());
        }

	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex)
	{
		// Any failure while recording is swallowed so that the delegation below still runs.
		try
		{
			String description = "UncaughtException";
			if (formatter != null)
			{
				String threadName = thread != null ? thread.getName() : null;
				description = formatter.format(threadName, ex);
			}
			recordEvent(description);
			writeCrashFile(ex);
		}
		catch (Exception e)
		{

		}

		if (defaultHandler != null)
		{
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
