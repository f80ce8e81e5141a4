/*
 * Shows or hides the bottom navigation and the bottom frame together from a Boolean stream, so the
 * two views always change as a pair.
 */
package app.main

import androidx.lifecycle.Observer
import app.util.ViewUtils.hide
import app.util.ViewUtils.show
import com.quavelio.ui.main.MainActivity

class BottomNavVisibilityObserver(private val activity: MainActivity) : Observer<Boolean?> {
    override fun onChanged(showNav: Boolean?) {
        // A null value leaves both views as they are.
        if (showNav != null) {
            if (showNav) {
                show(activity.binding.bottomNav)
                show(activity.binding.flBottom)
            } else {
                hide(activity.binding.bottomNav)
                hide(activity.binding.flBottom)
            }
        }
    }
}
