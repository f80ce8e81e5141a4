package app.kpi

import com.quavelio.data.models.dto.KpiDto
import rq.b_2

class KpiTargetObserver(private val kpi: KpiDto, private val card: KpiCardAdapter) :
    b_2<Unit> {
    /**
     * Fires the callback on every emission while the target stays reached.
     */
    override fun c(t: Unit) {
        // If the KPI has reached its final target
        if (kpi.isUltimateTargetReached()) {
            card.listener.onUltimateTargetReached()
        }
    }

}
