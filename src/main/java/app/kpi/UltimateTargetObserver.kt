/*
 * Consumer that, on each emission, notifies the adapter's listener once the KPI's ultimate target
 * has been reached.
 */
package app.kpi

import com.quavelio.data.models.dto.KpiDto
import io.reactivex.rxjava3.functions.Consumer

/**
 * Observer for ultimate-target
 */
class UltimateTargetObserver(private val kpi: KpiDto, private val card: KpiCardAdapter) :
    Consumer<Unit> {
    override fun accept(t: Unit) {
        if (kpi.isUltimateTargetReached()) {
            card.listener.onUltimateTargetReached()
        }
    }

}
