/*
 * Dismisses the celebration screen whenever a click event arrives.
 */
package app.celebration

class DismissCallback(private val screen: CelebrationScreen) : io.reactivex.rxjava3.functions.Consumer<Unit> {
    override fun accept(it: Unit) {
        // dismiss
        screen.dismiss()
    }
}
