package callbacks

import app.callback.AnimationBinder
import app.domain.UserState

/**
 * What the launcher activity offers its screens on top of [AnimationBinder]: a user-state change
 * (also reached through [setTarget]), reminder scheduling, logout clean-up, dialog results and a
 * data reload.
 */
interface ActivityCallbacks : AnimationBinder {

    /** Routes to the screen of [state]; null works the state out from the stored flags. */
    fun onUserStateChanged(state: UserState?)

    override fun setTarget(target: UserState?) = onUserStateChanged(target)

    fun scheduleReminders()

    /** Clears what a signed-in user left behind (reminders, scanning, tracker state). */
    fun onLogout()

    fun onDialogResult(positive: Boolean)

    /** Reloads the data shown on the screens; does nothing by default. */
    fun reloadData() {}
}
