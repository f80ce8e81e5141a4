/*
 * Updates the title editing controls from the result of a leaderboard rename. Loading focuses the
 * title input and locks both title controls. Success and Error unlock them, hide the progress bar
 * and call enterTitleEdit followed by exitTitleEdit. Unlike the link observers, it posts nothing
 * back, so a newly attached observer receives the last result again.
 */
package app.ui.leaderboardsettings

import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.util.ViewUtils
import com.quavelio.R
import com.quavelio.data.models.dto.GroupLeaderboardItem
import com.quavelio.ui.leaderboard.leaderboardSettings.LeaderboardSettingsFragment

/**
 * Null resources are ignored, and a state other than Success, Loading or Error changes nothing.
 */
internal class SettingsStateObserver(private val fragment: LeaderboardSettingsFragment) : (Resource<*>?) -> Unit {
    override fun invoke(resource: Resource<*>?) {
        resource?.let { resourceNotNull ->
            when {
                //success
                (resourceNotNull.state == ResourceState.Success)     -> {
                    ViewUtils.hide(fragment.binding.changeNameProgressBar)
                    // The counter appears only during Loading and is hidden again on Success; the
                    // Error branch leaves it shown.
                    ViewUtils.hide(fragment.binding.titleCounter)

                    // Data that is not a GroupLeaderboardItem throws a ClassCastException, and
                    // null data or a null name throws a NullPointerException.
                    val name = (resourceNotNull.data as GroupLeaderboardItem?)?.name!!
                    fragment.groupName = name

                    // Re-enables the title controls that the Loading branch disables.
                    fragment.binding.editTitleButton.isClickable = true
                    // Displayed in uppercase, e.g. a name "Team a" shows as "TEAM A".
                    val fixTitle = fragment.groupName.uppercase()
                    ViewUtils.setText(fragment.binding.titleTextView, fixTitle)
                    fragment.binding.leaderboardTitle.isClickable = true
                    // Both calls run on Success and Error alike, after the title controls are
                    // clickable again.
                    fragment.enterTitleEdit()
                    fragment.exitTitleEdit()
                }
                //loading
                (resourceNotNull.state == ResourceState.Loading)        -> {
                    // Loading is the editing state: the input gets focus, the counter shows, and both
                    // title controls stop taking clicks.
                    ViewUtils.focusInput(fragment.binding.leaderboardTitle)
                    ViewUtils.show(fragment.binding.titleCounter)
                    ViewUtils.show(fragment.binding.changeNameProgressBar)
                    fragment.binding.editTitleButton.isClickable = false
                    fragment.binding.leaderboardTitle.isClickable = false
                }
                //error
                (resourceNotNull.state == ResourceState.Error)       -> {
                    fragment.notifyResource(
                        resourceNotNull,
                        ErrorBannerState(fragment.getString(R.string.update_leaderboard_name_error))
                    )
                    ViewUtils.hide(fragment.binding.changeNameProgressBar)
                    fragment.binding.editTitleButton.isClickable = true
                    fragment.binding.leaderboardTitle.isClickable = true
                    fragment.enterTitleEdit()
                    fragment.exitTitleEdit()
                }
            }
        }
    }
}
