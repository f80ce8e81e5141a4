/*
 * Dispatches on an action code set at construction, casting target and payload to fit that code.
 * Code 0 runs an optional delegate and then dismisses an alert dialog. Code 1 aborts a challenge
 * through the dashboard view model. Code 2 reports a carousel card tap. Every other code forwards
 * an event item to the activity list adapter's listener, just as ActionClickListener's default
 * branch does.
 */
package app.bottle2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import app.activities.list.ActivityListAdapter;
import app.chat2.CarouselAdapter;
import app.dto.EventDto;
import app.dto.ScratchAndPlayDto;
import app.main.MainViewModel;

import com.quavelio.ui.dashboard.view.DashboardFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object payload;

    /**
     * The first argument is the target and the third is the payload; their types must suit the
     * chosen action or the click throws ClassCastException.
     */
    public DispatchClickListener(Object obj, int i, Object obj2) {
        this.action = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Object obj = this.payload;
        Object obj2 = this.target;

        switch (i) {
            case 0:
                View.OnClickListener $delegate = (View.OnClickListener) obj2;

                AppCompatDialog $builder = (AlertDialog) obj;

                // Only the dialog is null-checked. The delegate may be null, and the dialog is
                // dismissed after it, whether or not one was given.
                Intrinsics.checkNotNullParameter($builder, "$builder");
                if ($delegate != null) {
                    $delegate.onClick(view);
                }
                $builder.dismiss();
                return;
            case 1:
                DashboardFragment this$0 = (DashboardFragment) obj2;

                String it = (String) obj;

                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The payload is the id string of the challenge to abort.
                Intrinsics.checkNotNullParameter(it, "$id");
                MainViewModel dashboardViewModel = this$0.getDashboardViewModel();
                dashboardViewModel.abortChallenge(it);

                return;
            case 2:
                CarouselAdapter this$02 = (CarouselAdapter) obj2;

                ScratchAndPlayDto item = (ScratchAndPlayDto) obj;

                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                CarouselAdapter.CarouselListener carouselListener = this$02.getListener();
                // If no carousel listener is set, the tap is dropped; only the item's id is passed
                // on.
                if (carouselListener != null) {
                    carouselListener.onCardActionTapped(item.getId());
                    return;
                }
                return;
            default:
                ActivityListAdapter this$03 = (ActivityListAdapter) obj2;

                EventDto item2 = (EventDto) obj;

                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter(item2, "$item");
                this$03.getListener().onEventActionSelected(item2);
                return;
        }
    }
}
