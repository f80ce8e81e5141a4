/*
 * Follows the registration request and drives the register button's progress state. On success it
 * swaps the details for the registered-event container.
 */
package eventdetails

import android.view.View
import androidx.lifecycle.Observer
import app.resource.Resource
import app.resource.ResourceState
import eventdetails.EventBottomSheet.Companion.requireBinding

class LoadingStateObserver(private val fragment: EventBottomSheet) :
    Observer<Resource<*>?> {

    override fun onChanged(resource: Resource<*>?) {
        resource ?: return

        when (resource.state) {
            ResourceState.Loading -> {
                requireBinding(fragment).actionButton.showProgress()
            }
            ResourceState.Success -> {
                requireBinding(fragment).actionButton.showText()
                // setLoading(false) makes actionButton and footerText visible, so the GONE
                // assignments below must come after it.
                fragment.setLoading(false)

                // Success hides every event detail view and shows only the registered-event
                // container.
                requireBinding(fragment).also {
                    it.scrollView.visibility = View.GONE
                    it.actionButton.visibility = View.GONE
                    it.footerText.visibility =View.GONE
                    it.headerContainer.visibility = View.GONE
                    it.contentContainer.visibility = View.VISIBLE
                }
            }

            ResourceState.Error -> {
                // Only the button label is restored; the rest of the sheet is left as it was.
                requireBinding(fragment).actionButton.showText()

            }
        }
    }

}
