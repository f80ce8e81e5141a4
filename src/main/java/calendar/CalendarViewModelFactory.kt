/*
 * Creates the calendar view model through the fragment's Kodein container, keyed by an optional
 * tag. A type token built from a TypeReference subclass carries the generic CalendarViewModel
 * type. DiViewModelHelper then uses that token together with the class to fetch the instance.
 */
package calendar

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import garviRel.CalendarViewModel
import org.kodein.di.direct
import org.kodein.di.DIAware
import app.di.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import app.di.TypeReference
import org.kodein.type.typeToken

class CalendarViewModelFactory(private val fragment: Fragment, private val tag:Any?): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws ClassCastException unless the fragment is a DIAware.
        val direct = (fragment as DIAware).direct
        val token = typeToken(CalendarViewModelTypeToken().superType) as JVMTypeToken<CalendarViewModel>
        // The cast to T is unchecked, so requesting another model class fails only where the
        // result is used.
        return common.DiViewModelHelper.viewModel(
            direct,
            GenericJVMTypeTokenDelegate(token, CalendarViewModel::class.java),
            tag,
            "null cannot be cast to non-null type T of org.kodein.di.android.x.viewmodel.DIAwareKt.viewModel.<no name provided>.invoke.<no name provided>.create"
        ) as T
    }
}

/**
 * PublishedApi lets public inline functions in this module refer to this internal class.
 */
@PublishedApi
internal class CalendarViewModelTypeToken : TypeReference<CalendarViewModel>()
