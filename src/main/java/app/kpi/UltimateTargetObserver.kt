package app.kpi

import com.quavelio.data.models.dto.KpiDto
import io.reactivex.rxjava3.functions.Consumer as b_2

/**
 * Observer for ultimate-target
 */
class UltimateTargetObserver(private val kpi: KpiDto, private val card: KpiCardAdapter) :
    b_2<Unit> {
    /**
     * The emitted Unit is ignored; the KPI is re-checked on every emission.
     */
    override fun accept(t: Unit) {
        if (kpi.isUltimateTargetReached()) {
            card.listener.onUltimateTargetReached()
        }
    }

}
