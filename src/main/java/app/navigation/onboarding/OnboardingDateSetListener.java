/*
 * Stores the date picked during onboarding on the fragment as a Calendar and pushes the resulting
 * Date into the view model's birth date. The Calendar starts from the current time, so only year,
 * month and day are replaced and the time of day is kept.
 */
package app.navigation.onboarding;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.onboarding2.OnboardingViewModel;

import com.quavelio.ui.onboarding.onboardingInformation.view.OnboardingInformationFragment;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final OnboardingInformationFragment fragment;

    public OnboardingDateSetListener(OnboardingInformationFragment onboardingInformationFragment) {
        this.fragment = onboardingInformationFragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        OnboardingInformationFragment onboardingInformationFragment = this.fragment;
        Intrinsics.checkNotNullParameter(onboardingInformationFragment, "this$0");
        Calendar instance = Calendar.getInstance();
        instance.set(1, i);
        // Calendar field 2 is MONTH, which is zero-based like the month DatePicker passes, so
        // January arrives and is stored as 0.
        instance.set(2, i2);
        instance.set(5, i3);
        onboardingInformationFragment.setCalendar(instance);
        OnboardingViewModel onboardingViewModel = onboardingInformationFragment.getOnboardingViewModel();
        Date time = onboardingInformationFragment.getCalendar().getTime();
        Intrinsics.checkNotNullExpressionValue(time, "getTime(...)");
        onboardingViewModel.getBirthDate().setValue(time);
    }
}
