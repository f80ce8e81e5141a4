/*
 * Carries the leaderboard settings screen's single argument, a parcelable group, in a Bundle under
 * the key "group". toBundle and fromBundle use the same key and are each other's inverse.
 */
package app.ui.leaderboardsettings

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quavelio.data.models.dto.GroupLeaderboardItem

/**
 * Arguments of the leaderboard settings screen: the group it shows, written under "group" by
 * app.leaderboard.ActionLeaderBoardToLeaderboardSettings.
 */
data class LeaderboardSettingsFragmentArgs(val group: GroupLeaderboardItem) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("group", group) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LeaderboardSettingsFragmentArgs {
            // Set before any read so the parcel can resolve the group's class when the bundle is
            // unparcelled.
            bundle.classLoader = LeaderboardSettingsFragmentArgs::class.java.classLoader
            // A missing key and a present but null value fail apart: require throws
            // IllegalArgumentException for the first, and the elvis below throws it for the
            // second.
            require(bundle.containsKey("group")) { "Required argument \"group\" is missing" }
            @Suppress("DEPRECATION")
            val group = bundle.getParcelable<GroupLeaderboardItem>("group")
                ?: throw IllegalArgumentException("Argument \"group\" is marked as non-null but was passed a null value.")
            return LeaderboardSettingsFragmentArgs(group)
        }
    }
}
