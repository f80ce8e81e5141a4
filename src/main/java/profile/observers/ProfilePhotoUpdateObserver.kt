/*
 * Tracks a profile photo upload. The progress bar shows while loading and hides on success or
 * error. On error, the resource and an update-error text are handed to notifyResource. Success
 * needs no further step here, and a null resource or any other state leaves the screen unchanged.
 */
package profile.observers

import androidx.lifecycle.Observer
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.util.ViewUtils.hide
import app.util.ViewUtils.show
import com.quavelio.R
import com.quavelio.ui.profile.view.ProfileFragment

class ProfilePhotoUpdateObserver(private val fragment: ProfileFragment) : Observer<Resource<*>?> {
    override fun onChanged(t: Resource<*>?) {
        t?.also { profilePhotoResource ->
            when (profilePhotoResource.state) {
                ResourceState.Loading -> {
                    fragment.binding.pbLoading.show()
                }
                ResourceState.Success -> {
                    fragment.binding.pbLoading.hide()
                }
                ResourceState.Error -> {
                    fragment.binding.pbLoading.hide()
                    val errorMessage = fragment.getString(R.string.update_profile_pic_error)
                    fragment.notifyResource(profilePhotoResource, ErrorBannerState(errorMessage))
                }
                else -> {}
            }
        }
    }

}
