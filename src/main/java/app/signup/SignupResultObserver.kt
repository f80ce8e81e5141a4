/*
 * Handles each signup result delivered as a Resource. Any non-null value hides the progress bar.
 * Success shows the account-created dialog and logs a confirmation analytics event, and Error
 * shows a banner. The banner message defaults to the generic signup error, and is replaced by the
 * description of the first ValidationResponse found when an API error body is a list. Null values
 * are ignored, and other states only hide the loading indicator.
 */
package app.signup

import androidx.lifecycle.Observer
import app.bottle2.AnalyticsLogger
import app.bottle2.DialogHelper
import app.domain.AnalyticsEvent
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.util.setGone as hideLoading
import com.quavelio.R
import com.quavelio.data.models.api.ValidationResponse
import com.quavelio.data.network.adapters.NetworkResponse
import com.quavelio.ui.signUp.SignupFragment

/**
 * Observer for signup API response - handles success and error states
 */
class SignupResultObserver(private val fragment: SignupFragment) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        val result = t as Resource<ValidationResponse>?
        result?.let { response ->
            fragment.apply {
                // Hidden before the state checks so loading ends whichever branch runs.
                binding.progressBar.hideLoading()

                // Success case
                if (response.state == ResourceState.Success) {
                    // The dialog's OK button uses the fragment's retryClickListener, so dismissing
                    // it hands control back to the fragment.
                    DialogHelper.buildDialog(
                        requireActivity(),
                        title = getString(R.string.account_created),
                        message = getString(R.string.account_created_message),
                        btnTitle = getString(R.string.ok),
                        isError = false,
                        positiveListener = fragment.retryClickListener
                    ).show()

                    // Log analytics
                    val event = AnalyticsEvent.SignUpConfirmation
                    // The title and token both come from AnalyticsEvent.SignUpConfirmation.
                    AnalyticsLogger.logEventWithDefaults(
                        title = event.description,
                        token = event.adjustSdkEventToken
                    )
                }

                // Error case
                if (response.state == ResourceState.Error) {
                    var errorMessage = getString(R.string.signup_error)

                    // Only ApiError failures can refine the message; every other failure keeps the
                    // default string.
                    when (val failure = response.failure) {
                        is NetworkResponse.ErrorResponse.ApiError<*> -> {
                            val body = failure.body
                            // For a body of listOf(other, ValidationResponse(description = "Email
                            // taken")), the banner reads "Email taken". If the first match has a
                            // null description, the default is kept.
                            if (body is List<*>) {
                                val validationError = body
                                    .filterIsInstance<ValidationResponse>()
                                    .firstOrNull()
                                validationError?.description?.let { errorMessage = it }
                            }
                        }

                        else -> Unit
                    }

                    // showErrorBanner receives the whole response along with the chosen message.
                    showErrorBanner(
                        response,
                        ErrorBannerState(errorMessage)
                    )
                }
            }
        }
    }
}
