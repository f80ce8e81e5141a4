/*
 * Callable taking no arguments whose invoke does nothing, serving as an empty callback.
 */
package app.bottle.ui

internal class NoOpAction: () -> Unit {

    override fun invoke() {

    }

}
