package app.dashboard.callbacks

import android.view.View
import com.quavelio.ui.points.view.PointsFragment

/**
 * The retry action of an error banner; kind says which screen's request is repeated. Kind 3 is the
 * points history (PointsHistoryObserver), which reloads the current page; kind 2 reloads the
 * user's profile on the main screen.
 */
class RetryCallback(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> (target as com.quavelio.ui.main.MainActivity).mainViewModel.loadUser()
            3 -> (target as PointsFragment).reload()
            else -> throw IllegalArgumentException("unknown retry kind $kind")
        }
    }
}
