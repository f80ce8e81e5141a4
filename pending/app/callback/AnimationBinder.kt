package app.callback

import android.view.View
import androidx.lifecycle.u_2
import app.domain.UserState
import app.resource.Resource
import app.ui.ErrorBannerState

/**
 * Interface for binding animations
 */
interface AnimationBinder {
    /**
     * Accepts a Resource of any T subtype; animatedView may be null.
     */
    fun <T> bindAnimation(
        owner: u_2, res: Resource<out T>,
        animationState: ErrorBannerState, animatedView: View?
    )

    /**
     * A null target is accepted.
     */
    fun setTarget(target: UserState?)
}
