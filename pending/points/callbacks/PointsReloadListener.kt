package points.callbacks

import com.quavelio.ui.points.view.PointsFragment

/**
 * Every call reloads the fragment; the Unit argument is ignored.
 */
class PointsReloadListener(private val fragment: PointsFragment) : rq.b_2<Unit> {
    override fun c(it: Unit) {
        fragment.reload()
    }
}
