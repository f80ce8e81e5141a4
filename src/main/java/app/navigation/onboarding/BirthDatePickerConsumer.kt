package app.navigation.onboarding

import android.app.DatePickerDialog
import app.util.addToDate
import com.quavelio.ui.onboarding.onboardingInformation.view.OnboardingInformationFragment
import java.util.Calendar
import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumer for taps on the date-of-birth field. Hides the keyboard and shows a
 * [DatePickerDialog] starting at the fragment's calendar date, with
 * [OnboardingDateSetListener] as callback, limited to dates between 100 and 16 years back.
 */
class BirthDatePickerConsumer<T : Any>(private val fragment: OnboardingInformationFragment) :
    Consumer<T> {
    /**
     * The keyboard is hidden first so it does not stay over the dialog.
     */
    override fun accept(value: T) {
        fragment.hideKeyboard()
        val dialog = DatePickerDialog(
            fragment.requireContext(),
            OnboardingDateSetListener(
                fragment
            ),
            fragment.calendar[Calendar.YEAR],
            fragment.calendar[Calendar.MONTH],
            fragment.calendar[Calendar.DAY_OF_MONTH]
        )

        val datePicker = dialog.datePicker

// Set maxDate: 16 years back
        val maxDate = Calendar.getInstance().time
        // A later max bound keeps users younger than 16 from being picked.
        maxDate.addToDate(Calendar.YEAR, -16)
        datePicker.maxDate = maxDate.time

// Set minDate: 100 years back
        val minDate = Calendar.getInstance().time
        minDate.addToDate(Calendar.YEAR, -100)
        // Both bounds are taken from the current time on each tap, so the range moves with the
        // clock.
        datePicker.minDate = minDate.time

        dialog.show()
    }

}
