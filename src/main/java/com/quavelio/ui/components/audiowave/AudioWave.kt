/*
 * Shows a wave image whose clip level fills in steps from empty up to a requested fraction, one
 * step about every 10 ms. setProgress resets the step counter and calls advanceLevel, which posts
 * itself again through updateRunnable until it reaches the target step. Both methods share step
 * and targetSteps.
 */
package com.quavelio.ui.components.audiowave

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ClipDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.quavelio.R
import androidx.core.content.ContextCompat as ColorResources
import app.logging.Logger

class AudioWave(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    /**
     * setProgress stores progress times 100 here, so 0.5 gives 50 and the fill stops after step
     * 50.
     */
    private var targetSteps = 0
    private var step = DEFAULT_STEP

    private val progressDrawable: ClipDrawable
    private val updateRunnable = Runnable { advanceLevel() }

    init {
        val comingSoonLayout =
            LayoutInflater.from(context).inflate(R.layout.audiowave_layout, this, false)
        addView(comingSoonLayout)

        val ivProgress = comingSoonLayout.findViewById<ImageView>(R.id.ivProgress)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    comingSoonLayout.resources.getResourceName(R.id.ivProgress)
            )
        // Throws ClassCastException if the background of ivProgress in the layout is not a
        // ClipDrawable.
        progressDrawable = ivProgress.background as ClipDrawable
        val progressColor = ColorResources.getColor(context, R.color.color_training_progress)
        ivProgress.backgroundTintList = ColorStateList.valueOf(progressColor)
    }

    private fun advanceLevel() {
        // ClipDrawable levels run from 0 to 10000, so each step shows one more hundredth; step 50
        // gives level 5000.
        progressDrawable.level = step * 100

        step++
        if (step <= targetSteps) {
            postDelayed(updateRunnable, 10)
        } else {
            removeCallbacks(updateRunnable)
        }
    }

    fun setProgress(progress: Float) {
        // Removing the pending post and zeroing step restarts the fill from empty with a single
        // repost chain. Example: progress 0.5 draws levels 0, 100, up to 5000 over 51 calls.
        removeCallbacks(updateRunnable)
        step = 0
        targetSteps = (progress * 100).toInt()
        Logger.v("New level: $targetSteps")
        advanceLevel()
    }

    companion object {
        const val DEFAULT_STEP = 0
    }
}
