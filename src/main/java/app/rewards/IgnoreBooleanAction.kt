/*
 * A (Boolean) -> Unit callback that ignores its argument and does nothing.
 */
package app.rewards

object IgnoreBooleanAction : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
