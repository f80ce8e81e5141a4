package app.celebration

/**
 * Every event it receives calls X on the screen with both flags false.
 */
class DismissCallback(private val screen: CelebrationScreen) : rq.b_2<Unit> {
    override fun c(it: Unit) {
        // dismiss
        screen.X(false, false)
    }
}
