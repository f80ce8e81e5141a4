/*
 * Handles clicks for many screens with one listener class: the action code picked at construction
 * decides how target is cast and which screen or view model it drives. Action 0 turns off water
 * notifications and runs a callback. Other codes dismiss a snackbar, close a bottom sheet, or
 * reload and retry data on the calendar, leaderboard, voting, marketplace, redeemed-items,
 * onboarding and pairing screens. Any other code cancels a Dialog. Several retry paths post a
 * loading state before starting work, so the screen shows progress right away.
 */
package app.bottle2;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.leaderboard.nav.LeaderboardVotingViewModel;
import app.leaderboard.nav.VoteLeaderboardKt;
import app.marketplace2.MarketPlaceViewModel;
import app.ui.SnackbarPresenter;
import app.util.LiveDataResultKt;

import calendar.CalendarBottomSheet;

import com.quavelio.ui.leaderboard.LeaderBoardFragment;
import com.quavelio.ui.leaderboard.votingScreen.LeaderboardVotingFragment;
import com.quavelio.ui.marketplace.view.MarketPlaceFragment;
import com.quavelio.ui.marketplace.view.RedeemedItemsFragment;
import com.quavelio.ui.onboarding.onboardingInformation.view.OnboardingInformationFragment;
import com.quavelio.ui.pairing.view.PairingFragment;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import garviRel.CalendarViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import eventdetails.EventBottomSheet;

import app.device.VoteItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;

import android.content.SharedPreferences;

import onboarding.OnBoardingBaseViewModel;
import onboarding.SendErrorReportCoroutine;

import android.app.Dialog;

import org.joda.time.LocalDate;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * target must have the type the chosen action expects; a mismatch shows up only as a
     * ClassCastException on click.
     */
    public DialogActionClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Integer num = null;
        Object obj = this.target;

        switch (i) {
            case 0:
                Function0 callback = (Function0) obj;

                Intrinsics.checkNotNullParameter(callback, "$callback");
                SharedPreferences analyticsTracker = PrefsStore.securePrefs;
                // The preference is written before the callback runs, so the callback already sees
                // water notifications turned off.
                PrefsStore.setWaterNotificationEnabled(false);
                callback.invoke();
                return;
            case 1:
                BaseTransientBottomBar snackbar = ((SnackbarPresenter.SnackbarViews) obj).snackbar;
                // If snackbar was never assigned, the Kotlin helper throws an
                // uninitialized-property exception naming mSnackbar, so the following throw is
                // never reached.
                if (snackbar != null) {
                    snackbar.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSnackbar");
                    throw null;
                }
            case 2:
                EventBottomSheet this$0 = (EventBottomSheet) obj;

                int i2 = EventBottomSheet.ZERO;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.dismiss();
                return;
            case 3:
                CalendarBottomSheet this$02 = (CalendarBottomSheet) obj;

                Intrinsics.checkNotNullParameter(this$02, "this$0");
                int i3 = CalendarBottomSheet.DEFAULT_VALUE;
                CalendarViewModel viewModel = this$02.getViewModel();
                MutableLiveData<LocalDate> $this$value$iv = viewModel.getCalendarState();
                LocalDate monthData = $this$value$iv.getValue();
                // Year and month are both read from the same calendar state, and a state with no
                // date turns each into the string "null". A date in the third month gives "3",
                // with no zero padding.
                String valueOf = String.valueOf(monthData != null ? Integer.valueOf(monthData.getYear()) : null);
                LocalDate monthData2 = $this$value$iv.getValue();
                if (monthData2 != null) {
                    num = Integer.valueOf(monthData2.getMonthOfYear());
                }
                String valueOf2 = String.valueOf(num);


                // loadMonth receives the month first and the year second, the reverse of the order
                // they are computed in.
                viewModel.loadMonth(valueOf2, valueOf);
                return;
            case 4:
                LeaderBoardFragment this$03 = (LeaderBoardFragment) obj;

                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // A non-null selectedGroupId makes the reload pass true, so the reload depends on
                // whether a group is selected.
                boolean z = this$03.selectedGroupId != null;
                this$03.getLeaderboardViewModel().loadLeaderboard(z);
                return;
            case 5:
                LeaderboardVotingFragment this$04 = (LeaderboardVotingFragment) obj;

                Intrinsics.checkNotNullParameter(this$04, "this$0");
                LeaderboardVotingViewModel viewModel2 = this$04.getViewModel();
                String firstLeaderboardId = this$04.getFirstLeaderboardId();
                // Loading is posted before the id is checked; with a null id, no vote coroutine is
                // started.
                LiveDataResultKt.postLoading(viewModel2.getVoteState());
                if (firstLeaderboardId != null) {
                    // The vote runs in the view model's scope, so it is cancelled when that view
                    // model is cleared rather than when the fragment's view goes away.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> VoteLeaderboardKt.voteForLeaderboard(viewModel2, firstLeaderboardId, continuation));
                    return;
                }
                return;
            case 6:
                MarketPlaceFragment this$05 = (MarketPlaceFragment) obj;

                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // Reloads the marketplace list without posting a loading state first, unlike the
                // redeemed-items retry below.
                this$05.getViewModel().getMarketplaces();
                return;
            case 7:
                RedeemedItemsFragment this$06 = (RedeemedItemsFragment) obj;

                Intrinsics.checkNotNullParameter(this$06, "this$0");
                MarketPlaceViewModel viewModel4 = this$06.getViewModel();
                // Loading is posted before the fetch starts, so observers see progress before any
                // result can arrive.
                LiveDataResultKt.postLoading(viewModel4.getRewardsResult());
                viewModel4.getRedeemedRewards();
                return;
            case 8:
                OnboardingInformationFragment this$07 = (OnboardingInformationFragment) obj;

                Intrinsics.checkNotNullParameter(this$07, "this$0");
                OnBoardingBaseViewModel onboardingViewModel = this$07.getOnboardingViewModel();
                LiveDataResultKt.postLoading(onboardingViewModel.getReportResult());
                // A new SendErrorReportCoroutine is built for each click and run in the onboarding
                // view model's scope, after reportResult has been set to loading.
                BuildersKt.launch(ViewModelKt.getViewModelScope(onboardingViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new SendErrorReportCoroutine(onboardingViewModel).invoke(continuation));
                return;
            case 9:
                PairingFragment this$08 = (PairingFragment) obj;

                Intrinsics.checkNotNullParameter(this$08, "this$0");
                VoteItem voteItem = this$08.getSelectedDevice();
                // Without a selected device, the click does nothing.
                if (voteItem != null) {
                    this$08.getViewModel().link(voteItem);
                    return;
                }
                return;
            default:
                // Every code outside 0 to 9 ends up here. cancel is used instead of dismiss, so
                // the dialog's cancel listener also runs before it closes.
                Dialog this$09 = (Dialog) obj;

                Intrinsics.checkNotNullParameter(this$09, "this$0");
                this$09.cancel();
                return;
        }
    }
}
