/*
 * Drives the onboarding information screen. onViewCreated logs analytics, applies conditions
 * passed in the arguments, and connects the view model's LiveData and the view's click and
 * checked-change streams to observer and consumer classes that each receive this fragment.
 * onResume then reloads the onboarding information saved as JSON in default shared preferences and
 * pushes birth date, gender and excluded conditions into the view model and the gender radio
 * group. Because onResume runs after onViewCreated, saved values replace those taken from the
 * arguments.
 */
package com.quavelio.ui.onboarding.onboardingInformation.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.preference.PreferenceManager
import app.ui.base.BaseFragment
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.databinding.OnboardingInformationFragmentBinding
import com.quavelio.ui.onboarding.onboardingInformation.model.OnboardingInformation
import app.di.viewBinding
import app.domain.AnalyticsEvent
import app.domain.Gender
import com.jakewharton.rxbinding4.view.clicks
import app.util.asJsonObject as getObjectFromJson
import app.util.posixLocale
import app.navigation.onboarding.BirthDatePickerConsumer
import app.navigation.onboarding.DateOfBirthObserver
import app.navigation.onboarding.LogoutConsumer
import app.navigation.onboarding.OnboardingGenderObserver
import app.navigation.onboarding.OnboardingResultObserver
import app.navigation.onboarding.OnboardingStateObserver
import app.navigation.onboarding.OnboardingSubmitConsumer
import app.navigation.onboarding.SubmitEnabledObserver
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import app.logging.AnalyticsFeature
import app.logging.logUserInteraction
import app.main.MainViewModel
import org.joda.time.format.DateTimeFormat
import app.bottle2.AnalyticsLogger
import app.bottle2.DateUtils2
import app.bottle2.PrefsStore
import app.onboarding2.OnboardingViewModel
import com.jakewharton.rxbinding4.widget.checkedChanges

class OnboardingInformationFragment : BaseFragment(R.layout.onboarding_information_fragment) {

    val binding by viewBinding(OnboardingInformationFragmentBinding::bind)

    /**
     * Scoped to this fragment's own ViewModelStore and created through DiViewModelFactory with no
     * provider argument.
     */
    val onboardingViewModel by viewModels<OnboardingViewModel>(
        ownerProducer = { this },
        factoryProducer = { DiViewModelFactory(this, null) }
    )

    /**
     * Held at activity scope, so it is shared with the hosting activity and its other fragments.
     */
    val sharedViewModel: MainViewModel by activityViewModels()

    var calendar: Calendar = Calendar.getInstance()

    /**
     * Fill all data on screen based on the saved onboarding information
     */
    override fun onResume() {
        super.onResume()
        val saved = PrefsStore.securePrefs
        val user = PreferenceManager.getDefaultSharedPreferences(HealthApplication.getAppContext())
        // Returns null when nothing was ever saved under this key, which leaves the view model
        // untouched.
        val jsonOnboarding = user.getString("userOnboardingInformation", null)
        val onboardingInformation = jsonOnboarding?.getObjectFromJson(OnboardingInformation::class.java)
        val model = onboardingInformation
        // Only a successfully parsed model is restored; otherwise the view model keeps its current
        // values, such as those set from the arguments.
        when {
            model != null -> {
                with(onboardingViewModel) {
                    val dateOfBirth = model.dateOfBirth
                    // For example, "07/03/1990" parses to 7 March 1990 at local midnight.
                    val format: DateFormat = SimpleDateFormat("dd/MM/yyyy", posixLocale)
                    format.timeZone = TimeZone.getDefault()
                    // Falls back to the ISO date-time format, then to the current date
                    val date: Date = try {
                        // An ISO string such as "1990-03-07T00:00:00Z" fails here because "-" does
                        // not match "/", so the next parser is tried; a null dateOfBirth also
                        // throws and is caught.
                        format.parse(dateOfBirth)!!
                    } catch (e: Exception) {
                        // The trailing Z is matched as a literal, so no offset is taken from the
                        // text.
                        val isoFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
                        try {
                            Date(isoFormatter.parseDateTime(dateOfBirth).millis)
                        } catch (e: Exception) {
                            // Any string that matches neither pattern, including null, yields the
                            // current date instead of an error.
                            DateUtils2.currentDate()
                        }
                    }
                    // Setting this value notifies the DateOfBirthObserver registered in
                    // onViewCreated.
                    birthDate.value = date
                    gender.value = model.gender
                    // Copies excludedList into a new list before it is stored.
                    selectedOptions.value = model.excludedList.toTypedArray().toList()

                    // Any gender other than Male's letter, null included, selects the female
                    // button; this check also emits to the checked-change stream observed below.
                    binding.rgGender.check(
                        if (model.gender == Gender.Male.letter) binding.rbMale.id
                        else binding.rbFemale.id
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so a recreated view logs the sign-up event again.
        val signUpEvent = AnalyticsEvent.CompleteSignUp
        AnalyticsLogger.logEvent(signUpEvent.description, adjustToken = signUpEvent.adjustSdkEventToken)
        logUserInteraction("Height & Weight screen appeared", AnalyticsFeature.OnBoarding)
        with(onboardingViewModel) {
            // the conditions switched off on the health conditions screen
            arguments?.getStringArray("uncheckedConditions")?.let { selectedOptions.value = it.toList() }
            // Bound to viewLifecycleOwner, so these observers stop receiving updates when the view
            // is destroyed, not the fragment.
            formValid.observe(
                viewLifecycleOwner,
                SubmitEnabledObserver(this@OnboardingInformationFragment)
            )

            profileResult.observe(
                viewLifecycleOwner,
                OnboardingResultObserver(this@OnboardingInformationFragment)
            )
            reportResult.observe(
                viewLifecycleOwner,
                OnboardingStateObserver(this@OnboardingInformationFragment)
            )

            birthDate.observe(
                viewLifecycleOwner,
                DateOfBirthObserver(this@OnboardingInformationFragment)
            )

            // isDisposed is read only to mark the subscription result as used
            binding.rgGender.checkedChanges().subscribe(
                OnboardingGenderObserver(this@OnboardingInformationFragment)
            ).isDisposed

            // Each tap on the done button is passed to OnboardingSubmitConsumer.
            binding.rbDone.clicks().subscribe(
                OnboardingSubmitConsumer(this@OnboardingInformationFragment)
            ).isDisposed

            // Taps on the date-of-birth field go to BirthDatePickerConsumer rather than opening a
            // keyboard handler here.
            binding.etDob.clicks().subscribe(
                BirthDatePickerConsumer(this@OnboardingInformationFragment)
            ).isDisposed

            // Sign-out taps are handled by LogoutConsumer with this fragment as context.
            binding.btnSignOut.clicks().subscribe(
                LogoutConsumer(this@OnboardingInformationFragment)
            ).isDisposed

        }


    }

}
