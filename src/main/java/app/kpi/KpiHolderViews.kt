package app.kpi

import android.widget.TextView
import com.quavelio.data.models.dto.KpiDto
import me.itangqi.waveloadingview.WaveLoadingView

/** Unit beside the ring value ("days", "%"). */
val KpiViewHolder.unitLabel: TextView get() = binding.unitLabel

val WaterKpiViewHolder.tvTitle: TextView get() = binding.tvTitle
val WaterKpiViewHolder.tvRemainingUnit: TextView get() = binding.tvRemainingUnit
val WaterKpiViewHolder.tvRemainingValue: TextView get() = binding.tvRemainingValue
val WaterKpiViewHolder.tvWaterQuantity: TextView get() = binding.tvWaterQuantity
val WaterKpiViewHolder.tvUnit: TextView get() = binding.tvUnit
val WaterKpiViewHolder.waveLoadingView: WaveLoadingView get() = binding.waveLoadingView

/** True while a booster multiplies this KPI's points. */
val KpiDto.isBoosted: Boolean get() = isBoosted()

/** Call form of [KpiDto.isUltimateTargetReached]. */
fun KpiDto.isUltimateTargetReached(): Boolean = isUltimateTargetReached
