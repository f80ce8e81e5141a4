package eventdetails

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.generic

/**
 * The fragment must implement DIAware, or this cast throws ClassCastException before any instance
 * is resolved.
 */
class EventViewModelFactory(private val fragment: Fragment, private val key: Any?) : ViewModelProvider.Factory {

    // Resolves the view model from the fragment's DI container, using the key as tag.
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        (fragment as DIAware).direct.Instance(generic<EventViewModel>(), key) as T
}
