/*
 * Passes a nullable progress string to the dashboard's pull-to-refresh layout. Ending a refresh
 * animates the app bar's height with a listener bound to the layout, and then writes the layout's
 * header and refresh state fields directly.
 */
package app.dashboard.callbacks

import android.view.animation.Animation
import app.animation.AppBarHeightAnimation
import app.animation.RefreshAnimationListener
import com.quavelio.ui.components.pullRefresh.PullRefreshLayout
import com.quavelio.ui.dashboard.view.DashboardFragment
import com.google.android.material.appbar.AppBarLayout

/**
 * Shows the given progress text and starts refreshing, or ends the refresh
 * when no text is given.
 */
class PullRefreshCallback(private val fragment: DashboardFragment) : (String?) -> Unit {
    override fun invoke(value: String?) {
        if (value != null) {
            // If the header or its binding is null, the text update is skipped, but refreshing
            // still starts.
            fragment.binding2.pullRefresh.header?.binding?.progressText?.text = value
            fragment.binding2.pullRefresh.startRefreshing()
        } else {
            val layout: PullRefreshLayout = fragment.binding2.pullRefresh
            // After one reset, refreshState is 0, so a repeated null fails this check and does
            // nothing.
            if (layout.headerState != 1 && layout.refreshState == 3) {
                // Animate the app bar back before resetting the layout's states
                val appBar: AppBarLayout? = layout.appBarLayout
                if (appBar != null) {
                    val animation: Animation = AppBarHeightAnimation(appBar, appBar.measuredHeight)
                    animation.duration = layout.animationDuration.toLong()
                    animation.setAnimationListener(RefreshAnimationListener(layout))
                    appBar.startAnimation(animation)
                }
                // The states are reset even when there is no app bar to animate.
                layout.headerState = 1
                layout.refreshState = 0
            }
        }
    }
}
