/*
 * Drives the profile screen during a weight update. The progress bar shows while loading and hides
 * on success or error. Success reloads the profile and passes an inline weight notice marked not
 * visible. An error hands the resource and a weight error text to notifyResource. A null resource
 * and other states are ignored.
 */
package profile.observers

import androidx.lifecycle.Observer
import app.main.MainViewModel
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.util.ViewUtils.hide
import app.util.ViewUtils.show
import com.quavelio.R
import com.quavelio.ui.profile.view.ProfileFragment

class WeightUpdateObserver(private val fragment: ProfileFragment) : Observer<Resource<*>?> {
    override fun onChanged(t: Resource<*>?) {
        t?.also { updateResource ->
            when (updateResource.state) {
                ResourceState.Loading -> {
                    fragment.binding.pbLoading.show()
                }

                ResourceState.Success -> {
                    fragment.binding.pbLoading.hide()
                    fragment.accountViewModel.getProfile(false)
                    fragment.showErrorBanner(ErrorBannerState(fragment.getString(R.string.profile_update_notifier_weight), isInline = true, isVisible = false))
                }

                ResourceState.Error -> {
                    fragment.binding.pbLoading.hide()
                    fragment.notifyResource(updateResource, ErrorBannerState(fragment.getString(R.string.update_weight_error)))
                }

                else -> {}
            }
        }
    }

}
