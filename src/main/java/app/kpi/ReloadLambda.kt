package app.kpi

/**
 * Kpi reload lambda
 */
class ReloadLambda(private val kpiCardAdapter: KpiCardAdapter) : () -> Unit {
    /**
     * Each invocation forwards to the adapter's listener with no arguments.
     */
    override fun invoke() {
        // Ask the listener to reload
        kpiCardAdapter.listener.reload()
    }

}
