package reportForm

import android.widget.Toast
import androidx.lifecycle.Observer
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import com.quavelio.R
import com.quavelio.data.models.api.ReportResponse

/**
 * Follows the sending of a report: the form is locked (progress shown) while it is sent; once it
 * is sent the sheet closes with a thank-you; on failure the form is unlocked and an error banner
 * is shown over the form.
 */
class ReportResultObserver(private val fragment: BugReportFragment) : Observer<Resource<ReportResponse>?> {
    override fun onChanged(value: Resource<ReportResponse>?) {
        val result = value ?: return
        when (result.state) {
            ResourceState.Loading -> fragment.setFormEnabled(false)
            ResourceState.Success -> {
                fragment.setFormEnabled(true)
                Toast.makeText(fragment.requireContext(), R.string.report_sent, Toast.LENGTH_SHORT).show()
                fragment.dismiss()
            }
            ResourceState.Error -> {
                fragment.setFormEnabled(true)
                val state = ErrorBannerState(fragment.getString(R.string.report_send_error))
                state.updateMessageFromResource(fragment.requireContext(), result)
                fragment.dispatchResource(result, state, fragment.getBinding().snackbarLayout)
            }
        }
    }
}
