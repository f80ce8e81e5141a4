/*
 * Maps activity kinds to integer codes, localized tab titles and icon pairs. NONE, with code -1,
 * has no resources, so its title is "N/A" and both of its icons are null.
 */
package sustainability

import app.resource.getDrawable
import app.resource.getString
import com.quavelio.R

enum class ActivityType(val value: Int) {
    NONE(-1),
    JOIN(0),
    SWITCH(1),
    PODCASTS(2),
    RECYCLE(3);

    /**
     * The title is looked up again on every read, and NONE falls through to the else branch.
     */
    val displayName: String get() =
        when (this) {
            JOIN -> getString(R.string.sustainability_join)
            SWITCH -> getString(R.string.sustainability_switch)
            PODCASTS -> getString(R.string.sustainability_podcasts)
            RECYCLE -> getString(R.string.sustainability_recycle)
            else -> "N/A"
        }

    /**
     * A new ActivityTabFilterIcon is built on each access. The unselected drawable comes first,
     * which matches the constructor's parameter order.
     */
    val icon: ActivityTabFilterIcon get() {
        return when (this) {
            JOIN -> ActivityTabFilterIcon(
                getDrawable(R.drawable.ic_event_join),
                getDrawable(R.drawable.ic_event_join_selected),
            )

            SWITCH -> ActivityTabFilterIcon(
                getDrawable(R.drawable.ic_switch_activities),
                getDrawable(R.drawable.ic_switch_activities_selected),
            )

            PODCASTS -> ActivityTabFilterIcon(
                getDrawable(R.drawable.ic_podcast),
                getDrawable(R.drawable.ic_podcast_selected),
            )

            RECYCLE -> ActivityTabFilterIcon(
                getDrawable(R.drawable.ic_recycle),
                getDrawable(R.drawable.ic_recycle_selected),
            )

            else -> ActivityTabFilterIcon(
                null,
                null,
            )
        }
    }
}
