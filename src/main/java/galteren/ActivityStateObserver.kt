/*
 * Renders each activities-list state on the fragment's binding. Success fills the events and
 * filters and may regenerate the QR code, Error stops refreshing and shows a banner, and Loading
 * hides the controls and shows shimmer placeholders.
 */
package galteren

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.dto.SustainabilityActivitiesDto
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.util.ViewUtils.hide
import app.util.ViewUtils.show
import com.quavelio.R
import com.quavelio.ui.sustainabilityActivities.view.ActivitiesFragment
import kotlinx.coroutines.launch

/**
 * Drives the activities screen from the resource state. Null values are ignored, and there is no
 * branch for states other than Success, Error and Loading.
 */
class ActivityStateObserver(private val fragment: ActivitiesFragment) : Observer<Resource<*>?> {

    override fun onChanged(value: Resource<*>?) {
        value?.run {
            when (state) {
                ResourceState.Success -> {
                    // In Success the data must be a non-null SustainabilityActivitiesDto,
                    // otherwise this cast throws.
                    val activities = data as SustainabilityActivitiesDto
                    with(fragment) {
                        with(binding) {
                            val userQrCode = activities.qrCode
                            // Reload the QR code only when it changed or none is available yet
                            with(viewModel) {
                                if (userQrCode != currentQrCode || qrCodeImage.value == null) {
                                    currentQrCode = userQrCode
                                    // currentQrCode is updated before the launch, so a later
                                    // Success with the same code skips regeneration once
                                    // qrCodeImage holds a value; while the image is still null,
                                    // every Success launches generateQrCode again.
                                    viewModelScope.launch { generateQrCode(userQrCode) }
                                }
                            }
                            filters.show()
                            searchBar.show()
                            swipeRefresh.isRefreshing = false
                            val filtersList = activities.filters.campaignTypes
                            // Default selection: with campaignTypes [3, 5] and no
                            // viewModel.selectedId the selection is 3, and an empty list falls
                            // back to 0.
                            val typeId = filtersList.firstOrNull() ?: 0
                            val selectedId = viewModel.selectedId ?: typeId
                            eventList = activities.events
                            updateFilters(activities.filters.campaignTypes, selectedId)
                        }
                    }
                }
                ResourceState.Error -> {
                    // The refresh indicator is cleared before the banner is shown, and the
                    // banner's action lambda calls loadActivities() again.
                    fragment.binding.swipeRefresh.isRefreshing = false
                    fragment.notifyResource(this, ErrorBannerState(fragment.getString(R.string.get_activity_error)) { fragment.viewModel.loadActivities() })
                }
                ResourceState.Loading -> with(fragment) {
                    with(binding) {
                        filters.hide()
                        searchBar.hide()
                        tvNoMatches.hide()
                        tvNoEvents.hide()
                        // Scrolling back to the top puts the shimmer placeholders in view; the
                        // null-safe adapter calls skip the shimmer when an adapter is not set.
                        scrollView.scrollTo(0, 0)
                        fragment.filterAdapter?.showShimmer()
                        fragment.activitiesAdapter?.showShimmer()
                    }
                }
            }
        }
    }
}
