package cardlisteners

import android.view.animation.Animation
import com.quavelio.ui.components.incompleteSteps.ExpandableCard

/**
 * End of ExpandableCard's shrink: the card takes its collapsed look, the scale is dropped so it
 * shows at its new height, and the card's shrank listener is told.
 */
class ShrinkAnimationListener(private val card: ExpandableCard) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) = Unit

    override fun onAnimationEnd(animation: Animation?) {
        card.setIsCardShrank(true)
        card.clearAnimation()
        card.shrankListener?.invoke()
    }

    override fun onAnimationRepeat(animation: Animation?) = Unit
}

/**
 * ExpandableCard's expand: the body is shown as the card starts to grow, and the card's expanded
 * listener is told once it has its full height.
 */
class ExpandAnimationListener(private val card: ExpandableCard) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        card.setIsCardShrank(false)
    }

    override fun onAnimationEnd(animation: Animation?) {
        card.clearAnimation()
        card.expandedListener?.invoke()
    }

    override fun onAnimationRepeat(animation: Animation?) = Unit
}
