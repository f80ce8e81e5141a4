/*
 * Turns the result of a confirmation-email resend request into feedback on the sign-in fragment.
 * Success shows an inline snackbar with the confirmation message, and Error passes an error banner
 * to the fragment's notifyResource. The banner's action is a ChatClickListener built with the
 * fragment and 4. Null and Loading values produce nothing.
 */
package app.navigation.signin

import androidx.lifecycle.Observer
import app.chatui.ChatClickListener
import com.quavelio.R
import com.quavelio.ui.signIn.view.SigninFragment
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.ui.SnackbarPresenter

internal class ConfirmationEmailObserver(private val fragment: SigninFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // This unchecked cast throws ClassCastException for a non-null value that is not a
        // Resource; null passes and is skipped by the let below.
        val state = value as Resource<String?>?
        state?.let {
            // Loading shows nothing; only Success and Error produce feedback.
            if (state.state == ResourceState.Loading) return

            if (state.state == ResourceState.Success) {
                val errorText = fragment.getString(R.string.confirmation_email_message)
                val bannerState =
                    ErrorBannerState(message = errorText, isInline = true, isVisible = false)
                // A fresh presenter is created for each Success value and is scoped to the
                // fragment view's lifecycle owner rather than to the fragment.
                val snackbarPresenter = SnackbarPresenter(fragment.viewLifecycleOwner)
                snackbarPresenter.show(rootView = fragment.requireView(), state = bannerState)
            }

            if (state.state == ResourceState.Error) {
                val bannerState = ErrorBannerState(
                    fragment.getString(R.string.resend_activation_email_error),
                    ChatClickListener(fragment, 4),
                )
                fragment.notifyResource(state, bannerState)
            }
        }
    }
}
