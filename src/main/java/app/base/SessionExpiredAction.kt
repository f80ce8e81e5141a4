package app.base

import android.view.View

/**
 * "Go to login" button of the session-expired dialog: signs the user out, which takes the launcher
 * back to sign-in. [action] 0 is the only action.
 */
class SessionExpiredAction(private val activity: BaseActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (action == 0) {
            activity.signOut()
        }
    }
}
