/*
 * Animates the clip level of a wave image from its current value toward a requested one, one
 * hundredth about every 10 ms, either up or down. setProgress sets the target and the direction.
 * animateToTarget then moves level by one unit per call and posts itself again through
 * updateRunnable until level equals targetLevel.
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

class PodcastAudioWave(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    var targetLevel = 0
    var level = 0
    /**
     * Becomes 1 or -1 once setProgress runs; animateToTarget adds it to level on each call.
     */
    private var direction = DEFAULT_DIRECTION

    val progressDrawable: ClipDrawable
    val updateRunnable = Runnable { animateToTarget() }

    init {
        val comingSoonLayout =
            LayoutInflater.from(context).inflate(R.layout.podcast_audiowave_layout, this, false)
        addView(comingSoonLayout)

        val ivProgress = comingSoonLayout.findViewById<ImageView>(R.id.ivProgress)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    comingSoonLayout.resources.getResourceName(R.id.ivProgress)
            )
        progressDrawable = ivProgress.background as ClipDrawable
        val progressColor = ColorResources.getColor(context, R.color.quavelio_green_light)
        ivProgress.backgroundTintList = ColorStateList.valueOf(progressColor)
    }

    private fun animateToTarget() {
        if (level != targetLevel) {
            level += direction
            // Level units from 0 to 100 are scaled to the drawable's range of 0 to 10000.
            progressDrawable.level = level * 100
            postDelayed(updateRunnable, 10)
        } else {
            removeCallbacks(updateRunnable)
        }
    }

    fun setProgress(progress: Float) {
        targetLevel = (progress * 100).toInt()
        Logger.v("Current level: $level, Target level: $targetLevel")
        // When the target equals the current level the direction becomes -1, but animateToTarget
        // stops at once because level already matches.
        direction = if (targetLevel > level) {
            1
        } else {
            -1
        }
        // Removing the pending post keeps a single chain, and the new run starts from the current
        // level, not from zero. Example: level 30 with progress 0.25 gives target 25 and direction
        // -1, so the level steps 29, 28, 27, 26, 25.
        removeCallbacks(updateRunnable)
        animateToTarget()
    }

    companion object {
        const val DEFAULT_DIRECTION = 0
    }
}
