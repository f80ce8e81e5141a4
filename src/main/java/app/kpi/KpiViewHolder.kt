/*
 * Holds one KPI card row for a RecyclerView, exposing the card, timer, progress, text, reward and
 * Lottie views from TimerCardBinding as fields. The fields are read once at construction, so
 * adapters reach views without going through the binding again. The nullable fields must be
 * null-checked by callers before use.
 */
package app.kpi

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator
import com.airbnb.lottie.LottieAnimationView
import com.quavelio.ui.components.surroundCardView.SurroundCardView
import com.quavelio.ui.components.timerCardView.TimerCardView
import app.ui.binding.RewardUnitBinding
import app.ui.binding.TimerCardBinding

/**
 * View holder for a KPI card
 */
class KpiViewHolder(val binding: TimerCardBinding) : RecyclerView.ViewHolder(binding.root) {

    val cardView: SurroundCardView = binding.cardView
    val timerCardView: TimerCardView = binding.timerCardView
    /**
     * The progress indicator and the text fields are declared nullable, unlike the card, timer,
     * reward, Lottie and goal views.
     */
    val progressIndicator: CircularProgressIndicator? = binding.progressIndicator
    val kpiName: TextView? = binding.kpiName
    val kpiValue: TextView? = binding.kpiValue
    val multiplierLabel: TextView? = binding.multiplierLabel
    val pointsLabel: TextView? = binding.pointsLabel
    val pointsValue: TextView? = binding.pointsValue
    val timerLabel: TextView? = binding.timerLabel
    val timerValue: TextView? = binding.timerValue
    val targetPoints: RewardUnitBinding = binding.targetPoints
    val lottieView: LottieAnimationView = binding.lottieView
    val ultimateGoal: TextView = binding.ultimateGoal
}
