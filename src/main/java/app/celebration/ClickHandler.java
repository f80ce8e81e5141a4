/*
 * Routes one click to one of seven actions picked by the index given at construction, casting the
 * stored object to the type that branch expects. The caller must pair index and object correctly,
 * because a mismatch surfaces as a ClassCastException only when the view is clicked. Branch 0 logs
 * how long the celebration sheet stayed open, then either advances its view model or dismisses it.
 * The other branches each forward a single call to a fragment, activity or view model.
 */
package app.celebration;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import app.bottle2.AnalyticsLogger;
import app.chatui.ChatFragment;
import app.device.ExternalDevice;
import app.domain.HealthSource;
import app.healthtracker.HealthTrackerFragment2;
import app.leaderboard.animation.RankUpdateFragment;
import app.ui.base.BaseBottomSheetDialogFragment;
import app.ui.binding.AutoCompleteFormBinding;
import app.ui.kpi.KpiViewModel;

import com.quavelio.ui.main.MainActivity;
import com.quavelio.ui.sustainabilityActivities.view.ActivitiesFragment;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import reportForm.BugReportFragment;

public final class ClickHandler implements View.OnClickListener {

    public final int index;
    public final Object showRankListener;

    /**
     * The object comes first and the index second, the reverse of the field order.
     */
    public ClickHandler(Object showRankListener, int index) {
        this.index = index;
        this.showRankListener = showRankListener;
    }

    // The index selects which screen's click behaviour runs on the held object.
    @Override
    public void onClick(View view) {
        switch (index) {
            case 0: {
                CelebrationDialogFragment sheet = (CelebrationDialogFragment) showRankListener;
                long currentTimeMillis = System.currentTimeMillis();
                AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
                // Integer division truncates: opened at 10,000 ms and clicked at 12,900 ms gives
                // 2,900 / 1000 = 2, sent as the string "2".
                String elapsedSeconds = String.valueOf((currentTimeMillis - sheet.getOpenedAtMillis()) / 1000L);
                analyticsLogger.logEventWithDefaults("reached goal", MapsKt.mapOf(new Pair<>("time elapsed", elapsedSeconds)), null);
                KpiViewModel viewModel = sheet.getViewModel();
                // Only an empty state equal to Boolean.FALSE advances; TRUE or a null value both
                // fall through to dismiss.
                if (Intrinsics.areEqual(viewModel.getEmptyState().getValue(), Boolean.FALSE)) {
                    // The timer restarts before showNext so the next "reached goal" event measures
                    // only the new goal.
                    sheet.setOpenedAtMillis(System.currentTimeMillis());
                    viewModel.showNext();
                } else {
                    sheet.dismiss();
                }
                return;
            }

            case 1: {
                ChatFragment chatBotDialog = (ChatFragment) showRankListener;
                // The question is sent only when isDestroyed returns true, using the input text
                // read at click time.
                if (chatBotDialog.isDestroyed()) {
                    chatBotDialog.sendQuestion(chatBotDialog.binding.inputField.getText().toString());
                }
                return;
            }

            case 2: {
                HealthTrackerFragment2 healthTracker = (HealthTrackerFragment2) showRankListener;
                healthTracker.getViewModel().unsubscribeFromExternalDevice(new ExternalDevice(null, healthTracker.getPreferredTracker(), false));
                return;
            }

            case 3: {
                DialogFragment dialogFragment = (RankUpdateFragment) showRankListener;
                dialogFragment.dismiss();
                return;
            }

            case 4: {
                MainActivity activity = (MainActivity) showRankListener;
                activity.getMainViewModel().subscribeToDevice(new ExternalDevice(null, HealthSource.HUAWEI, false));
                return;
            }

            case 5: {
                // The binding is later cast to AutoCompleteFormBinding, so this fragment's binding
                // must be that type or the click throws.
                BaseBottomSheetDialogFragment bugReportFragment = (BugReportFragment) showRankListener;
                ViewBinding binding = bugReportFragment.getBinding();
                ((AutoCompleteFormBinding) binding).autoInput.showDropDown();
                return;
            }

            default: {
                // Every index outside 0 to 5, negatives included, lands here and expects an
                // ActivitiesFragment.
                ActivitiesFragment fragment = (ActivitiesFragment) showRankListener;
                fragment.getViewModel().fetchActivities();
                return;
            }
        }
    }
}
