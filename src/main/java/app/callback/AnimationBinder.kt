package app.callback

import android.view.View
import androidx.lifecycle.LifecycleOwner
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
        owner: LifecycleOwner, res: Resource<out T>,
        animationState: ErrorBannerState, animatedView: View?
    )

    /**
     * A null target is accepted.
     */
    fun setTarget(target: UserState?)

    /** Same as [setTarget]; null lets the host work out the state from the stored flags. */
    fun onStateChanged(target: UserState?) = setTarget(target)

    /** Same as [setTarget], called by the onboarding sign-out. */
    fun onLogout(target: UserState?) = setTarget(target)

    /** Same as [setTarget], called when the onboarding splash ends. */
    fun onFinished(target: UserState?) = setTarget(target)
}
