package app.kpi

import com.quavelio.data.models.dto.KpiDto
import io.reactivex.rxjava3.functions.Consumer

class KpiTargetObserver(private val kpi: KpiDto, private val card: KpiCardAdapter) :
    Consumer<Unit> {
    /**
     * Fires the callback on every emission while the target stays reached.
     */
    override fun accept(t: Unit) {
        // If the KPI has reached its final target
        if (kpi.isUltimateTargetReached()) {
            card.listener.onUltimateTargetReached()
        }
    }

}
