/*
 * Function object that forwards each call to the wrapped click lambda.
 */
package app.bottle.ui

class ClickCallback(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
