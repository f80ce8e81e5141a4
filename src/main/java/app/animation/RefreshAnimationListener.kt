/*
 * When an animation ends, reports the pull-refresh layout's current state to that layout's state
 * listener, if one is set; start and repeat do nothing.
 */
package app.animation

import android.view.animation.Animation
import com.quavelio.ui.components.pullRefresh.PullRefreshLayout

class RefreshAnimationListener (private val refreshLayout : PullRefreshLayout) : Animation.AnimationListener{

    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        refreshLayout.stateListener?.onStateChanged(refreshLayout,refreshLayout.state)
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
