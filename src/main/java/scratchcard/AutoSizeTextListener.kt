/*
 * Runs once after a layout pass. It gives the primary and secondary text views of a ScratchAndPlay
 * the same uniform auto-size, taken from whichever of the two is currently smaller.
 */
package scratchcard

import android.view.View
import android.view.View.OnLayoutChangeListener

import com.quavelio.ui.scratchCard.view.ScratchAndPlay

internal class AutoSizeTextListener(private val scratchAndPlay: ScratchAndPlay) : OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener is removed first so the resizing happens only on the first layout change
        // and not again when the new sizes cause another layout.
        v.removeOnLayoutChangeListener(this)
        // Both texts get the smaller of their two current sizes
        val min =
            arrayOf<Float>(
                scratchAndPlay.binding.primaryTextView.textSize,
                scratchAndPlay.binding.secondaryTextView.textSize
            ).minOrNull()
        // A single preset size in pixels (unit 0) pins each view to that size, so for sizes of 48
        // and 36 both views become 36.
        scratchAndPlay.binding.primaryTextView.setAutoSizeTextTypeUniformWithPresetSizes(intArrayOf(min!!.toInt()), 0)
        scratchAndPlay.binding.secondaryTextView.setAutoSizeTextTypeUniformWithPresetSizes(intArrayOf(min!!.toInt()), 0)
    }
}
