package app.navigation.onboarding

import androidx.lifecycle.Observer
import app.bottle2.DateUtils2
import app.resource.getString as getString2
import com.quavelio.R
import com.quavelio.ui.onboarding.onboardingInformation.view.OnboardingInformationFragment
import java.util.Date

/**
 * Observer for the date of birth. Formats a non-null [Date] with
 * [DateUtils2.formatDateLocalized] using the secondary DOB format string and writes the
 * result into the binding's `dateOfBirthText` field.
 */
class DateOfBirthObserver(private val fragment: OnboardingInformationFragment) : Observer<Date?> {
    /**
     * A null date leaves the previously shown text unchanged. Formatting follows the locale and
     * the secondary DOB format string.
     */
    override fun onChanged(value: Date?) {
        value?.let { date ->
            val formattedDate =
                DateUtils2.formatDateLocalized(
                    date,
                    getString2(R.string.dob_format_secondary)
                )
            // set birth date to textView
            fragment.binding.dateOfBirthText.setText(formattedDate)
        }
    }
}
