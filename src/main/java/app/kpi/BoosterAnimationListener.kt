package app.kpi

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.TextView
import com.quavelio.data.models.dto.KpiDto

class BoosterAnimationListener(private val label: TextView, private val kpi: KpiDto, private val card: KpiCardAdapter) : AnimatorListenerAdapter() {

    /**
     * The label shows target points as soon as the booster starts playing.
     */
    override fun onAnimationStart(animation: Animator) {
        // Update the label at the start of the animation
        label.text = kpi.getDisplayTargetPoints()
    }

    /**
     * Also runs after a cancel, since Animator.cancel ends the animation, so the KPI chain
     * continues.
     */
    override fun onAnimationEnd(animation: Animator) {
        app.logging.Logger.log("BoosterAnimation", "Finished lottie animation for ${kpi.name}")

        // Trigger the next KPI animation when the lottie animation ends
        card.animateNextKpi(kpi)
    }
}
