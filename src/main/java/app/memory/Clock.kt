package app.memory

/*
Adds a function which when invoked returns the result of [System.currentTimeMillis].
 */
internal object Clock {
    /**
     * Wall-clock milliseconds since the epoch; can jump when the device time changes.
     */
    val clock: () -> Long = System::currentTimeMillis
}
