/*
 * Handles a Boolean flag: on true, unless the fragment's mode is GOOGLE_FIT, it shows the
 * delete-app banner in the snackbar layout and then posts false to
 * viewModel.showDeleteAppSnackbar.
 */
package app.healthtracker

import app.domain.HealthSource
import app.ui.ErrorBannerState
import app.ui.SnackbarPresenter
import com.quavelio.R
import com.quavelio.ui.healthTracker.view.HealthTrackerFragment

class DeleteAppSnackbarHandler(private val fragment: HealthTrackerFragment) : (Boolean?) -> Unit {
    override fun invoke(canDelete: Boolean?) {
        // A null value throws at the !! here, and false does nothing.
        if (canDelete!!) {
            fragment.run {
                if (mode != HealthSource.GOOGLE_FIT) {
                    SnackbarPresenter(this).show(binding.snackbarLayout, ErrorBannerState(getString(R.string.snackbar_delete_app)))
                    viewModel.showDeleteAppSnackbar.postValue(false)
                }
            }
        }
    }
}
