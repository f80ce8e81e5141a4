package app.logging

import timber.log.Timber

/**
 * Thin facade over [Timber]. `log`, `debug` and `d` log at debug level, `info`/`i` at info,
 * `warn`/`w` at warn, `error`/`e`/`exception` at error and `v` at verbose. A (tag, message) pair
 * logs the message under that tag. [tag] sets the tag of the next log call on this thread.
 *
 * The Kotlin forms are inline, so Timber's debug tree still takes the calling class as the tag.
 */
@Suppress("NOTHING_TO_INLINE")
object Logger {
    /** This object, for callers that log through `Logger.instance`. */
    val instance: Logger get() = this

    /** This object, for Java callers that log through `Logger.global`. */
    @JvmField
    val global: Logger = this

    /** Error logging for Java callers that hold a [Tree]. */
    @JvmField
    val tree: Tree = Tree()

    /** Hands its calls to [Timber]. */
    class Tree internal constructor() {
        fun e(message: String, vararg args: Any?) = Timber.e(message, *args)
    }

    inline fun tag(tag: String): Timber.Tree = Timber.tag(tag)

    inline fun log(message: String) = Timber.d(message)

    inline fun log(tag: String, message: String) = Timber.tag(tag).d(message)

    inline fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    inline fun debug(tag: String, message: String) = Timber.tag(tag).d(message)

    inline fun info(message: String) = Timber.i(message)

    inline fun info(tag: String, message: String) = Timber.tag(tag).i(message)

    inline fun warn(message: String) = Timber.w(message)

    inline fun warn(tag: String, message: String) = Timber.tag(tag).w(message)

    inline fun error(message: String, vararg args: Any?) = Timber.e(message, *args)

    inline fun error(tag: String, message: String) = Timber.tag(tag).e(message)

    inline fun error(t: Throwable) = Timber.e(t)

    inline fun exception(t: Throwable) = Timber.e(t)

    inline fun v(message: String) = Timber.v(message)

    inline fun d(message: String) = Timber.d(message)

    inline fun i(message: String) = Timber.i(message)

    inline fun w(message: String) = Timber.w(message)

    inline fun e(message: String) = Timber.e(message)
}
