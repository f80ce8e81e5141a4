/*
 * Watches the user profile request in MainActivity. An error shows a profile error banner whose
 * action is a DashboardCallback, unless the failure message is UnsupportedApp. Success only logs
 * the enrollment flag through logApiCall.
 */
package app.main

import androidx.lifecycle.Observer
import app.dashboard.callbacks.RetryCallback as DashboardCallback
import app.logging.AnalyticsFeature
import app.logging.logApiCall
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import com.quavelio.R
import com.quavelio.data.models.api.UserResponseModel
import com.quavelio.ui.main.MainActivity

class EnrollmentErrorObserver(private val activity: MainActivity) : Observer<Resource<UserResponseModel>?> {
    override fun onChanged(t: Resource<UserResponseModel>?) {
        if (t != null) when (t.state) {
            ResourceState.Error -> {
                // An UnsupportedApp failure produces no banner here.
                if (t.failure?.errorMessage != "UnsupportedApp") {
                    val exception = activity.getString(R.string.get_profile_error)
                    val onClickListener = DashboardCallback(activity, 2)
                    activity.showErrorBanner(activity, t, ErrorBannerState(exception, actionListener = onClickListener), null)
                }
            }
            ResourceState.Success -> {
                // isEnrolled is read through a safe call, so a success without data logs null.
                logApiCall(activity, "After 608 error, not Sign in, isEnrolled: ${t.data?.isEnrolled}", AnalyticsFeature.MainActivity)
            }
            else -> {}
        }
    }
}
