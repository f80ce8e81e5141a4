/*
 * Holds one water-KPI card row for a RecyclerView, exposing the wave view, timer, text, reward and
 * Lottie views from TimerBinding as fields. The wave view and the text fields are nullable, so
 * callers must null-check them before use. On construction the wave level is reset so new rows
 * start empty.
 */
package app.kpi

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.quavelio.ui.components.surroundCardView.SurroundCardView
import com.quavelio.ui.components.timerCardView.TimerCardView
import me.itangqi.waveloadingview.WaveLoadingView
import app.ui.binding.RewardUnitBinding
import app.ui.binding.TimerBinding

/**
 * ViewHolder for Water KPI card
 */
class WaterKpiViewHolder(val binding: TimerBinding) : RecyclerView.ViewHolder(binding.root) {

    val cardView: SurroundCardView = binding.cardView
    val timerCardView: TimerCardView = binding.timerCardView
    val waveView: WaveLoadingView? = binding.waveView
    val kpiName: TextView? = binding.kpiName
    val kpiValue: TextView? = binding.kpiValue
    val multiplierLabel: TextView? = binding.multiplierLabel
    val pointsLabel: TextView? = binding.pointsLabel
    val pointsValue: TextView? = binding.pointsValue
    val timerLabel: TextView? = binding.timerLabel
    val targetPoints: RewardUnitBinding = binding.targetPoints
    val lottieView: LottieAnimationView = binding.lottieView
    val ultimateGoal: TextView = binding.ultimateGoal

    /**
     * Setting the ratio to 0 shows an empty wave until the adapter binds real water data; if no
     * wave view is present, this does nothing.
     */
    init {
        waveView?.setWaterLevelRatio(0f)
    }
}
