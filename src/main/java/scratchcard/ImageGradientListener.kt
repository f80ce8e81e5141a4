/*
 * Applies a color gradient to an ImageView through ViewUtils.applyGradient after the view's first
 * layout, then stops listening.
 */
package scratchcard

import android.view.View
import android.view.View.OnLayoutChangeListener
import android.widget.ImageView

import app.util.ViewUtils

/**
 * Takes positions before colors, unlike the other gradient listeners.
 */
internal class ImageGradientListener(
    private val positions: FloatArray,
    private val colors: IntArray
) : OnLayoutChangeListener {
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
        // Attach this only to an ImageView, because any other view fails the cast below.
        v.removeOnLayoutChangeListener(this)
        ViewUtils.applyGradient(v as ImageView, colors, positions)
    }

}
