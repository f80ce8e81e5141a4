/*
 * When the slider animation ends, hands the fragment's current slides to the SmartGoalsAdapter and
 * notifies a change over the whole range; start and repeat do nothing.
 */
package onboarding.slider.callbacks

import android.view.animation.Animation
import app.onboarding.smartgoals.SmartGoalsAdapter
import com.quavelio.ui.onboarding.slider.view.SliderFragment

class SliderAnimationListener(
    private val adapter: SmartGoalsAdapter,
    private val fragment: SliderFragment,
) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        adapter.apply {
            this.screens = fragment.slides
            // The range starts at 0 and spans every slide, so 5 slides refresh positions 0 through
            // 4.
            notifyItemRangeChanged(0, fragment.slides.size)
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
