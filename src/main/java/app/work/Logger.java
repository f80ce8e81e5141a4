/*
 * Provides a lazily created shared Logger and a helper that builds log tags with a "WM-" prefix.
 */
package app.work;

public abstract class Logger {
    public static final Object LOCK = new Object();
    public static volatile Logger logInstance;

    /**
     * The check and the creation both happen under LOCK, so concurrent first calls create only one
     * instance.
     */
    public static Logger get() {
        Logger logcatLogger;
        synchronized (LOCK) {
            if (logInstance == null) {
                logInstance = new LogcatLogger(3);
            }
            logcatLogger = logInstance;
        }
        return logcatLogger;
    }

    /**
     * Keeps at most 20 characters of the name after the prefix, so a tag never exceeds 23
     * characters; "WorkerFactory" (13 characters) becomes "WM-WorkerFactory".
     */
    public static String tagWithPrefix(String str) {
        int length = str.length();
        StringBuilder sb = new StringBuilder(23);
        sb.append("WM-");
        if (length >= 20) {
            sb.append(str.substring(0, 20));
        } else {
            sb.append(str);
        }
        return sb.toString();
    }

    public static final class LogcatLogger extends Logger {
        public LogcatLogger(int i) {
        }

        public LogcatLogger() {
        }
    }
}
