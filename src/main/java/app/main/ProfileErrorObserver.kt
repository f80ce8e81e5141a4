/*
 * Shows a profile error banner with a ChatClickListener action whenever the observed
 * Resource<Void> reaches the Error state. Every other state is ignored, as is a null value. The
 * resource is passed to showErrorBanner along with the banner state.
 */
package app.main

import androidx.lifecycle.Observer
import app.chatui.ChatClickListener
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import com.quavelio.R
import com.quavelio.ui.main.MainActivity

class ProfileErrorObserver(private val activity: MainActivity) : Observer<Resource<Void>?> {
    override fun onChanged(t: Resource<Void>?) {
        if (t != null) when (t.state) {
            ResourceState.Error -> {
                val exception = activity.getString(R.string.get_profile_error)
                val onClickListener = ChatClickListener(activity, 2)
                activity.showErrorBanner(activity, t, ErrorBannerState(exception, actionListener = onClickListener), null)
            }
            else -> {}
        }
    }
}
