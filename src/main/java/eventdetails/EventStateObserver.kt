/*
 * Turns each state of the event-details resource into view changes on the sheet. Loading shows the
 * details layout with shimmers. Success logs an analytics event, fills in the text, date, time and
 * image, and sets up the register button from the registration flag. Error switches to the
 * no-event header, and null emissions are ignored.
 */
package eventdetails

import androidx.lifecycle.Observer
import app.bottle2.AnalyticsLogger
import app.bottle2.DateUtils2
import app.bottle2.ImageLoader
import app.domain.AnalyticsEvent
import app.dto.EventDto
import app.resource.Resource
import app.resource.ResourceState
import app.util.ViewUtils
import com.quavelio.R
import eventdetails.EventBottomSheet.Companion.applyEventVisibility
import eventdetails.EventBottomSheet.Companion.requireBinding

class EventStateObserver(private val fragment: EventBottomSheet) : Observer<Resource<EventDto>?> {

    override fun onChanged(resource: Resource<EventDto>?) {
        resource ?: return

        when (resource.state) {
            ResourceState.Loading -> {
                // applyEventVisibility calls setLoading(false) internally, so setLoading(true) has
                // to come after it or the shimmers would stay off.
                applyEventVisibility(fragment, noEvent = false)
                fragment.setLoading(true)
            }
            ResourceState.Success -> {

                val data = resource.data
                val event = AnalyticsEvent.LoadedSharedEvent
                val description = event.description
                event.adjustSdkEventToken
                // Logged on every Success emission, so a repeated emission logs the event again.
                AnalyticsLogger.logEvent(emptyMap(), description)

                // Ends the shimmer state before the loaded data is written into the views.
                applyEventVisibility(fragment, noEvent = false)

                requireBinding(fragment).apply {
                    footerText.text = data?.title
                    subtitleText.text = data?.shortDesc
                    detailText.text = data?.description
                    // The same startDate is formatted twice, once with a date pattern here and
                    // once with a time pattern below.
                    val formatDate = DateUtils2.formatDateEnglish(data?.startDate, "dd MMM, yy")
                    titleText.text = formatDate

                    ViewUtils.setDisplayText(
                        titleText,
                        formatDate
                    )

                    val formatTime = DateUtils2.formatDateEnglish(data?.startDate, "hh:mm aa")
                    timeText.text = formatTime

                    ViewUtils.setDisplayText(
                        timeText,
                        formatTime
                    )

                    ImageLoader.loadImage(fragment.requireContext(), data?.bannerImage, coverImage)

                    // A null event or a null flag counts as not registered, so the button stays
                    // enabled. When the flag is true, the button is disabled, dimmed to 0.6 alpha
                    // and labelled as already registered.
                    val isEnable = data?.hasBeenRegisteredTo == true

                    actionButton.isEnabled = !isEnable

                    if (isEnable) {
                        actionButton.alpha = 0.6f
                        actionButton.setButtonText(
                            fragment.getString(R.string.already_registered))

                    } else {
                        actionButton.alpha = 1f
                        actionButton.setButtonText(
                            fragment.getString(R.string.register_now))

                    }

                    // scroll to top after UI apply
                    scrollView.postDelayed({
                        scrollView.scrollTo(0, 0)
                    }, 50)
                }
            }
            ResourceState.Error -> {
                // The failure message is not shown; only the no-event header is displayed.
                applyEventVisibility(fragment, noEvent = true)
                resource.failure?.errorMessage

            }
        }
    }
}
