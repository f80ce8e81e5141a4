package profile.observers

import androidx.lifecycle.Observer
import app.domain.UserState
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.util.ViewUtils.hide
import app.util.ViewUtils.show
import com.quavelio.R
import com.quavelio.ui.profile.view.ProfileFragment

/**
 * Once the server has taken the user out of the program, clears the local session and lets the
 * host show the signed-out state; a failure is reported in a banner.
 */
class LeaveProgramObserver(private val fragment: ProfileFragment) : Observer<Resource<Unit>?> {
    override fun onChanged(value: Resource<Unit>?) {
        value ?: return
        when (value.state) {
            ResourceState.Loading -> fragment.binding.pbLoading.show()
            ResourceState.Success -> {
                fragment.binding.pbLoading.hide()
                fragment.profileViewModel.signOut(true)
                fragment.listener.setTarget(UserState.LoggedOut)
            }
            ResourceState.Error -> {
                fragment.binding.pbLoading.hide()
                fragment.notifyResource(value, ErrorBannerState(fragment.getString(R.string.leave_program_error)))
            }
        }
    }
}
