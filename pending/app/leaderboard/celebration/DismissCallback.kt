package app.leaderboard.celebration

/**
 * Click handler that closes the celebration screen, passing false for both flags.
 */
class DismissCallback(private val fragment: PointsPrizeCelebrationFragment) : rq.b_2<Unit> {
    override fun c(it: Unit) {
        fragment.dismissScreen(false, false)
    }
}
