package app.bottle.ui

/**
 * A single shared instance that serves as the default do-nothing click handler.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
        // No op
    }
}
