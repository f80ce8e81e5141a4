/*
 * A ViewModel factory that gets CalendarViewModel from Kodein DI through the given fragment and
 * passes extras as the argument for the instance.
 */
package calendar

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import garviRel.CalendarViewModel
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.generic

class DiViewModelFactory(
    private val fragment: Fragment,
    private val extras: Any?,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so every request returns a CalendarViewModel cast to T. The
        // fragment must implement DIAware, or the cast throws.
        return (fragment as DIAware).direct.Instance(generic<CalendarViewModel>(), extras) as T
    }
}
