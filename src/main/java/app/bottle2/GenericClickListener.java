package app.bottle2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import com.quavelio.HealthApplication;
import com.quavelio.R;
import com.quavelio.ui.components.rounded.RoundedButton;
import com.quavelio.ui.leaderboard.LeaderBoardFragment;
import com.quavelio.ui.onboarding.onboardingInformation.view.OnboardingInformationFragment;
import com.quavelio.ui.signUp.signupForm.SignupFormFragment;
import com.quavelio.ui.sustainabilityActivities.view.ActivitiesFragment;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import app.ui.SnackbarPresenter;
import app.ui.base.BaseFragment;
import app.ui.binding.TimerScreenBinding;
import app.resource.ResourcesKt;
import app.util.LiveDataResultKt;
import app.domain.UserState;
import app.signupform.SignupFormViewModel;
import eventdetails.EventBottomSheet;
import eventdetails.EventViewModel;
import eventdetails.RegisterUserCoroutineKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One click handler shared by several screens. The action picks the branch, and target must be the
 * exact type that branch casts it to, or onClick throws ClassCastException.
 */
public final class GenericClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public GenericClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.action) {
            case 0:
                Context context = (Context) obj;
                // Opens the system page where the user can allow exact alarms for this package.
                // The flag added below lets startActivity work when the context is not an
                // Activity.
                Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", Uri.parse("package:" + context.getPackageName()));
                // FLAG_ACTIVITY_NEW_TASK
                intent.addFlags(268435456);
                context.startActivity(intent);
                return;
            case 1:
                SnackbarPresenter.SnackbarViews snackbarViews = (SnackbarPresenter.SnackbarViews) obj;
                BaseTransientBottomBar<?> baseTransientBottomBar = snackbarViews.snackbar;
                baseTransientBottomBar.dismiss();
                return;
            case 2:
                EventBottomSheet eventBottomSheet = (EventBottomSheet) obj;
                int i = EventBottomSheet.ZERO;
                EventViewModel eventViewModel = eventBottomSheet.getViewModel();
                String str = eventViewModel.getEventId();
                // With no event id the click does nothing, and no loading state is posted.
                if (str != null) {
                    // Loading is posted before the coroutine starts, so observers show progress
                    // before any result arrives.
                    LiveDataResultKt.postLoading(eventViewModel.getRegisterUserLiveData());
                    BuildersKt.launch(ViewModelKt.getViewModelScope(eventViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> RegisterUserCoroutineKt.registerUserCoroutine(eventViewModel, str, continuation));
                    return;
                }
                return;
            case 3:
                LeaderBoardFragment leaderBoardFragment = (LeaderBoardFragment) obj;
                String str2 = leaderBoardFragment.selectedGroupId;
                // With no group selected the click does nothing. Otherwise the leaderboard of that
                // group is reloaded.
                if (str2 != null) {
                    leaderBoardFragment.getLeaderboardViewModel().loadGroupLeaderboard(str2);
                    return;
                }
                return;
            case 4:
                TimerScreenBinding timerScreenBinding = (TimerScreenBinding) obj;
                RoundedButton roundedButton = timerScreenBinding.primaryButton;
                // Re-enables the primary button and puts its text back to the primary colour.
                roundedButton.setEnabled(true);
                roundedButton.setButtonTextColor(ResourcesKt.getColor(R.color.colorPrimary));
                return;
            case 5:
                BaseFragment baseFragment = (OnboardingInformationFragment) obj;
                // The onboarded flag is written before the listener hears about
                // UserState.Onboarded, so code run by the listener already finds it set.
                PrefsStore.putBoolean(HealthApplication.Companion.getHolder(), "com.quavelio.is_onboarded", true);
                baseFragment.getListener().onStateChanged(UserState.Onboarded);
                return;
            case 6:
                SignupFormFragment signupFormFragment = (SignupFormFragment) obj;
                SignupFormViewModel viewModel = signupFormFragment.getViewModel();
                // As in the event branch, loading is posted first and then the countries request
                // is launched in the view model scope (both inside loadCountries).
                viewModel.loadCountries();
                return;
            case 7:
                Fragment fragment = (ActivitiesFragment) obj;
                Context requireContext = fragment.requireContext();
                // Opens this app's own details page in system settings, built from a package URI.
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", requireContext.getPackageName(), null));
                // FLAG_ACTIVITY_NEW_TASK
                intent2.addFlags(268435456);
                requireContext.startActivity(intent2);
                return;
            default:
                // Toggles password visibility while keeping the cursor position
                // Material's own password-toggle click listener, merged in by the shrinker. Its
                // delegate (PasswordToggleEndIconDelegate) and the editText and refreshIconState it
                // uses are package-private in Material, and the app never builds this action, so the
                // branch is kept as a comment.
                // com.google.android.material.textfield.v_2 delegate = (com.google.android.material.textfield.v_2) obj;
                // TextView textView = delegate.f;
                // if (textView != null) {
                //     // getSelectionEnd returns -1 when there is no selection. In that case the
                //     // cursor is not restored after the switch.
                //     int selectionEnd = textView.getSelectionEnd();
                //     TextView textView2 = delegate.f;
                //     // Unmasked text gets masked. Text that is already masked gets its
                //     // transformation removed, which shows it plainly.
                //     if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                //         delegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                //     } else {
                //         delegate.f.setTransformationMethod(null);
                //     }
                //     if (selectionEnd >= 0) {
                //         delegate.f.setSelection(selectionEnd);
                //     }
                //     delegate.q();
                //     return;
                // }
                return;
        }
    }
}
