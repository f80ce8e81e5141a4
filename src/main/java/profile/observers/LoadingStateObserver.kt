package profile.observers

import androidx.lifecycle.Observer
import app.util.ViewUtils.hide
import app.util.ViewUtils.show
import com.quavelio.ui.profile.view.ProfileFragment

/**
 * Shows the profile screen's progress bar while the view model reports loading.
 */
class LoadingStateObserver(private val fragment: ProfileFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == true) fragment.binding.pbLoading.show() else fragment.binding.pbLoading.hide()
    }
}
