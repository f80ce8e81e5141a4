/*
 * Lets an ObjectAnimator move a view vertically by a fraction of the fragment view's height.
 */
package app.leaderboard.animation

import android.util.Property
import android.view.View

/**
 * Translation along Y given as a fraction of the fragment view's height.
 */
class FallTranslationProperty(private val fragment: RankUpdateFragment, type: Class<Float>) : Property<View, Float>(type, "translationY_fraction") {

    override fun get(obj: View?): Float {
        val fragHeight = fragment.view?.height!!
        return if (fragHeight > 0) {
            fragment.view!!.translationY / fragment.view!!.height
        } else 0f
    }

    override fun set(obj: View?, value: Float?) {
        // Example: a value of -0.07 with a 1000 px tall fragment view gives -70 px, and with no
        // fragment view it gives 0.
        obj?.translationY = value!! * (fragment.view?.height?.toFloat() ?: 0f)
    }
}
