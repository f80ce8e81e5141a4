/*
 * Shrinks an app bar's layout height from the given height down to zero over the animation,
 * requesting a layout on each frame.
 */
package app.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import com.google.android.material.appbar.AppBarLayout

class AppBarHeightAnimation(view : AppBarLayout, private val height : Int) : Animation() {

    private val view : View  = view

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation?) {
        // With height 200, an interpolatedTime of 0.5 gives 100 and 1.0 gives 0.
        view.layoutParams.height = height - (height * interpolatedTime).toInt()
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }



}
