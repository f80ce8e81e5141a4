/*
 * Watches the user profile and, for each non-null emission, logs the user's action codes and puts
 * the profile picture on the bottom navigation's profile tab. It then shows the sleep dialog when
 * that action arrives and the never-show flag is unset, and hands prize or compensation actions to
 * the main view model.
 */
package app.main

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.lifecycle.Observer
import app.bottle2.ImageLoader
import app.dto.UserDto
import app.domain.ActionCode
import app.domain.actionNames
import app.domain.containsAction
import app.logging.AnalyticsFeature
import app.logging.logLogic
import app.bottle2.PrefsStore as Prefs
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.ui.main.MainActivity

class ProfileActionObserver(private val activity: MainActivity) : Observer<UserDto?> {
    override fun onChanged(userDto: UserDto?) {
        userDto?.run {
            val actions = status.toMutableList()
            actionNames(actions)?.let {
                logLogic(
                    activity,
                    "Got user actions from Profile: $it",
                    AnalyticsFeature.Sync,
                    AnalyticsFeature.Profile
                )
            }
            activity.binding.bottomNav.apply {
                with(findViewById<View>(R.id.profileFragment)) {
                    findViewById<ViewGroup>(R.id.navigation_bar_item_icon_container).let { container ->
                        // The profile tab shows the user's picture in place of its icon
                        val icon = container.children.firstOrNull { it is ImageView } as? ImageView ?: return
                        ImageLoader.loadProfileImage(activity, picture, icon, true)
                    }
                }
            }
            if (actions.containsAction(ActionCode.TrueSleepOff)
                && Prefs.getBoolean(HealthApplication.context, "never_show_again_tru_sleep", false).not()) {
                MainActivity.showTruSleepDialog(activity)
            }
            if (actions.containsAction(ActionCode.PrizeReceived)
                || actions.containsAction(ActionCode.CompensationPointsReceived)
            ) {
                // Runs only for prize or compensation codes, and RequestLeaderboardSummary is
                // dropped from the list before it reaches the view model.
                activity.mainViewModel.handleActions(
                    actions
                        .filter { it != ActionCode.RequestLeaderboardSummary.value }
                )
            }
        }
    }
}
