/*
 * Callback that does nothing; SearchBarComponent's default onClear.
 */
package app.ui

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
