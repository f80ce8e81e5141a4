/*
 * Reloads the PointsFragment each time the RxJava source it is subscribed to emits.
 */
package points.callbacks

import com.quavelio.ui.points.view.PointsFragment

class PointsReloadListener(private val fragment: PointsFragment) : io.reactivex.rxjava3.functions.Consumer<Unit> {
    override fun accept(it: Unit) {
        fragment.reload()
    }
}
