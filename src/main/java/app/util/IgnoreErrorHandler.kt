package app.util

import timber.log.Timber

/** Failure callback for calls whose failure needs no handling: it is only logged. */
object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.d(error, "Ignored failure")
    }
}
