/*
 * Empty action that accepts a Boolean and ignores it.
 */
package app.bottle2

object NoOpBooleanActionA :(Boolean)->Unit{
    override fun invoke(p1: Boolean) {

    }
}
