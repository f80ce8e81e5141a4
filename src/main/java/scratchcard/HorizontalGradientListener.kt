/*
 * Runs once, on the first layout of the text view it is attached to, and paints that view's text
 * with a left-to-right linear gradient.
 */
package scratchcard

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.widget.TextView

import com.quavelio.ui.scratchCard.view.ScratchAndPlay

internal class HorizontalGradientListener(
    private val scratchAndPlay: ScratchAndPlay,
    private val colors: IntArray,
    private val positions: FloatArray
) : OnLayoutChangeListener {
    /**
     * The gradient spans the primary text view's width rather than the width of v, and CLAMP
     * extends the last color past that edge.
     */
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
        // The listener is removed before painting so the shader is set only once per attachment.
        v.removeOnLayoutChangeListener(this)
        (v as TextView).paint.shader =
            LinearGradient(
                .0f,
                .0f,
                scratchAndPlay.binding.primaryTextView.width.toFloat(),
                .0f,
                colors,
                positions,
                Shader.TileMode.CLAMP
            )
    }
}
