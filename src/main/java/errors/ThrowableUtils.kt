package errors

object ThrowableUtils {
    /** The throwable's class, message and stack trace, for a log line. */
    fun describe(throwable: Throwable): String = throwable.stackTraceToString()
}
