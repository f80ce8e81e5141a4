/*
 * On a tile click, passes the tile's source type straight to the adapter's onSelectionChanged
 * callback.
 */
package app.cyveto

class SelectTrackerAction(private val adapter: HealthTrackerAdapter,
                          private val tracker: HealthTrackerItem) : io.reactivex.rxjava3.functions.Consumer<Unit>{
    override fun accept(t: Unit) {
        adapter.onSelectionChanged.invoke(tracker.type)
    }
}
