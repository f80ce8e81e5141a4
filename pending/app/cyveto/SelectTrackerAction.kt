package app.cyveto

class SelectTrackerAction(private val adapter: HealthTrackerAdapter,
                          private val tracker: HealthTrackerItem) : rq.b_2<Unit>{
    /**
     * Only reports the tapped source; the adapter's owner decides what changes.
     */
    override fun c(t: Unit) {
        adapter.onSelectionChanged.invoke(tracker.type)
    }
}
