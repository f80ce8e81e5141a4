/*
 * Shared no-op click action that serves as a default handler.
 */
package app.dto

object EmptyClickAction : () -> Unit {
    override operator fun invoke() {}
}
