/*
 * Fills the profile screen from a UserDto whenever it changes. It sets the nickname and its
 * content description, the full name, email and gender, a localized birth date followed by the
 * age, the country and the profile picture. It then writes the weight and height unit labels onto
 * the same UserDto, choosing kilogram or pound from the stored unit system. A null user leaves the
 * views unchanged.
 */
package profile.observers

import androidx.lifecycle.Observer
import app.bottle2.DateUtils2
import app.bottle2.ImageLoader
import app.bottle2.PrefsStore
import app.domain.UnitSystem
import app.dto.UserDto
import app.resource.getString as getString2
import app.resource.getStringFormatted
import app.util.ViewUtils.setContentDescription
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.ui.profile.view.ProfileFragment
import profile.ProfileViewModel
import java.util.Calendar
import java.util.Date

class ProfileDataObserver(private val fragment: ProfileFragment) : Observer<UserDto?> {
    override fun onChanged(t: UserDto?) {
        if (t != null) {
            fragment.binding.profileHeader.tvNickname.let {
                setContentDescription(it, t.nickname)
                it.text = t.nickname
            }
            fragment.binding.summaryPanel.let {
                it.name.text = "${t.firstName} ${t.lastName}"
                it.email.text = t.email
                it.gender.text = t.gender

                val birthDate: Date? = t.dateOfBirth
                val today: Calendar = Calendar.getInstance()
                if (birthDate != null) {
                    val dob = Calendar.getInstance().apply {
                        time = birthDate
                    }

                    // Calculate age
                    var age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR)

                    // If birthday hasn't occurred yet this year, subtract 1
                    if (dob.get(Calendar.MONTH) > today.get(Calendar.MONTH) ||
                        (dob.get(Calendar.MONTH) == today.get(Calendar.MONTH) && dob.get(Calendar.DAY_OF_MONTH) > today.get(Calendar.DAY_OF_MONTH))
                    ) {
                        // The year difference is reduced by one when the birthday has not yet come
                        // this year. For example, a year difference of 30 with the birth month
                        // still ahead, or the same month with a later day, gives an age of 29.
                        // Calendar.MONTH is zero-based on both sides, so the comparison is
                        // unaffected.
                        age--
                    }
                    // The date pattern comes from a string resource, so the date layout follows
                    // the app's resources.
                    val dateOfBirthTemp = DateUtils2.formatDateLocalized(birthDate, getString2(R.string.dob_format))

                    val ageFinal = getStringFormatted(R.string.user_age, age.toString())

                    // The formatted date and the user_age text are joined by a single space.
                    val dateOfBirth = dateOfBirthTemp + " " + ageFinal
                    it.age.text = dateOfBirth
                } else {
                    // Clearing the text when dateOfBirth is null keeps an earlier age from staying
                    // on screen.
                    it.age.text = ""
                }
                it.country.text = t.countryName
            }
            val context = fragment.requireContext()
            val imageView = fragment.binding.profileHeader.ivUser
            ImageLoader.loadProfileImage(context, t.picture, imageView, false)

            // The unit labels are set on the observed object after the views are filled, so they
            // do not affect the texts set above.
            t.weightMeasurementUnit = if (PrefsStore.getUnitSystem() == UnitSystem.METRIC) {
                HealthApplication.getInstance().resources.getString(R.string.kilogram)
            } else {
                HealthApplication.getInstance().resources.getString(R.string.pound)
            }
            t.heightMeasurementUnit = ProfileViewModel.getHeightUnitLabel()
        }
    }
}
