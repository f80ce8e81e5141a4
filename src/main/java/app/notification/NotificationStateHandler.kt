package app.notification

import app.chatui.ChatClickListener
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import com.quavelio.R
import com.quavelio.ui.onboarding.notifications.view.NotificationScreenFragment
import com.quavelio.ui.onboarding.notifications.view.NotificationScreenFragment.Companion.completeStep
import com.quavelio.ui.onboarding.notifications.view.NotificationScreenFragment.Companion.setLoading

/**
 * Maps a nullable resource onto the notification screen. Null is ignored. Loading shows the
 * loading state. Success clears loading and completes the onboarding step. Error clears loading
 * and shows a visible banner with an error message and a retry action. The handler keeps no state
 * of its own, so each call depends only on the state of the resource passed in.
 */
internal class NotificationStateHandler(private val fragment: NotificationScreenFragment) :
    (Resource<*>?) -> Unit {
    override fun invoke(resource: Resource<*>?) {
        resource?.let {
            when (resource.state) {
                ResourceState.Loading -> fragment.setLoading(true)
                ResourceState.Success -> {
                    fragment.setLoading(false)
                    fragment.completeStep()
                }
                ResourceState.Error -> {
                    fragment.setLoading(false)

                    val errorText = fragment.getString(R.string.enabling_notifications_error)
                    val buttonText = fragment.getString(R.string.retry)
                    // The banner's action listener is a ChatClickListener built from the fragment
                    // and 3.
                    val onClick = ChatClickListener(fragment, 3)
                    // Passing isVisible = true makes the banner appear on every error, labelled
                    // with the retry text.
                    fragment.notifyResource(
                        resource,
                        ErrorBannerState(
                            message = errorText,
                            actionLabel = buttonText,
                            isVisible = true,
                            actionListener = onClick
                        )
                    )
                }
            }
        }
    }
}
