/*
 * Uploads a log report after an onboarding failure. It zips the app logs and collects the device
 * maker and model, the Android release and the tracker type. It adds the stored user's phone and
 * country, then posts the outcome to the view model's reportResult.
 */
package onboarding

import android.os.Build
import com.quavelio.R
import com.quavelio.data.models.api.ReportResponse
import com.quavelio.data.network.adapters.NetworkResponse
import app.bottle2.PrefsStore
import java.util.Locale
import app.logging.LogManager
import app.resource.getString
import app.util.capitalize as capitalized
import app.util.postError
import app.util.postSuccess

internal class SendErrorReportCoroutine(private val viewModel: OnBoardingBaseViewModel) {
    suspend operator fun invoke() {
        val user = PrefsStore.getUser()
        // If no user is stored, the phone number and country are sent as empty strings.
        val response = viewModel.reportRepository.sendLogReport(
            getString(R.string.onboarding_error_message),
            LogManager.zipLogs(),
            Build.MANUFACTURER.capitalized() + " " + Build.MODEL,
            String.format(
                Locale.ENGLISH,
                "Android %s",
                Build.VERSION.RELEASE
            ),
            PrefsStore.getHealthTrackerType().displayName,
            listOf("Android"),
            user?.phoneNumber ?: "",
            user?.countryName ?: ""
        )
        if (response is NetworkResponse.Success) {
            // A success with a null body throws instead of posting. A response that is neither
            // Success nor ErrorResponse leaves reportResult unchanged.
            viewModel.reportResult.postSuccess(response.body!!)
        } else if (response is NetworkResponse.ErrorResponse) {
            viewModel.reportResult.postError<ReportResponse, NetworkResponse<*, *>>(response)
        }
    }
}
