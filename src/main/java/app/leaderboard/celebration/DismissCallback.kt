/*
 * Consumer that closes the owning celebration fragment on every emitted Unit, passing false for
 * both dismissScreen arguments.
 */
package app.leaderboard.celebration

class DismissCallback(private val fragment: PointsPrizeCelebrationFragment) : io.reactivex.rxjava3.functions.Consumer<Unit> {
    override fun accept(it: Unit) {
        fragment.dismissScreen(false, false)
    }
}
