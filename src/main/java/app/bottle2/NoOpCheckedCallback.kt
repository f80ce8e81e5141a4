/*
 * Callback for a checkbox change that ignores the new state.
 */
package app.bottle2

object NoOpCheckedCallback : Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        // No-op
    }
}
