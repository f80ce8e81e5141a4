/*
 * Writes a message, with an optional throwable's stack trace, to the Android log at info level
 * under the tag AppLogger, whatever level the method name gives. Every entry point holds LOCK,
 * which logWithStackTrace enters again, so calls are serialized.
 */
package app.common;

import android.text.TextUtils;
import android.util.Log;

import java.net.UnknownHostException;

public final class AppLogger {

	public static final Object LOCK = new Object();

	public static void logDebug(String str) {
		synchronized (LOCK) {
			logWithStackTrace(str, null);
		}
	}

	public static void logDebugException(String str, Exception e) {
		synchronized (LOCK) {
			logWithStackTrace(str, e);
		}
	}

	public static void logDebugThrowable(String str, Throwable t) {
		synchronized (LOCK) {
			logWithStackTrace(str, t);
		}
	}

	public static void logInfo(String str) {
		synchronized (LOCK) {
			logWithStackTrace(str, null);
		}
	}

	public static void logInfoException(String str, Exception e) {
		synchronized (LOCK) {
			logWithStackTrace(str, e);
		}
	}

	public static void logInfoThrowable(String str, Throwable t) {
		synchronized (LOCK) {
			logWithStackTrace(str, t);
		}
	}

	public static void logWarning(String str) {
		synchronized (LOCK) {
			logWithStackTrace(str, null);
		}
	}

	public static void logError(String str) {
		synchronized (LOCK) {
			logWithStackTrace(str, null);
		}
	}

	public static void logWithStackTrace(String str, Throwable throwable) {
		String stackTraceString;
		if (throwable == null) {
			stackTraceString = null;
		} else {
			synchronized (LOCK) {
				Throwable th = throwable;
				// Walks the cause chain. Any UnknownHostException in it replaces the trace with a
				// short note; otherwise the full trace is used, trimmed, with each tab turned into
				// four spaces.
				while (true) {
					if (th == null) {
						stackTraceString = Log.getStackTraceString(throwable).trim().replace("\t", "    ");
						break;
					}
					if (th instanceof UnknownHostException) {
						stackTraceString = "UnknownHostException (no network)";
						break;
					}
					th = th.getCause();
				}
			}
		}
		// A null throwable logs the message alone and stops here.
		if (TextUtils.isEmpty(stackTraceString)) {
			Log.i(AppLogger.class.getSimpleName(), String.valueOf(str));
			return;
		}
		// Indents continuation lines by two spaces: a message msg with trace lines A and B logs as
		// msg, then A and B, each indented two spaces.
		stackTraceString = stackTraceString.replace("\n", "\n  ");
		Log.i(AppLogger.class.getSimpleName(), str + "\n  " + stackTraceString);
	}
}
