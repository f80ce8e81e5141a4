/*
 * One click listener serving three unrelated buttons: the action code given at construction
 * decides how the two Object arguments are cast and what runs. Action 0 opens an intent, or the
 * system settings screen if nothing can handle it. Action 1 optionally logs a user interaction and
 * asks the main view model to link a new external device. Every other code forwards an event item
 * to the activity list adapter's listener.
 */
package app.bottle2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.activities.list.ActivityListAdapter;
import app.domain.HealthSource;
import app.dto.EventDto;
import app.logging.AnalyticsFeature;
import app.logging.LogUtilsKt;

import com.quavelio.ui.main.MainActivity;

import app.device.ExternalDevice;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * The first argument becomes firstArg and the third becomes secondArg. If their types do not
     * fit the chosen action, the click throws ClassCastException.
     */
    public ActionClickListener(Object obj, int i, Object obj2) {
        this.action = i;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Object obj = this.secondArg;
        Object obj2 = this.firstArg;
        switch (i) {
            case 0:
                Intent $intent = (Intent) obj2;

                Context $context = (Context) obj;

                Intrinsics.checkNotNullParameter($intent, "$intent");
                Intrinsics.checkNotNullParameter($context, "$context");
                // resolveActivity returns null when no installed activity can handle the intent,
                // so the generic settings intent is started instead and startActivity cannot fail
                // for lack of a handler.
                if ($intent.resolveActivity($context.getPackageManager()) != null) {
                    $context.startActivity($intent);
                    return;
                } else {
                    Intent fallbackIntent2 = new Intent("android.settings.SETTINGS");
                    fallbackIntent2.addFlags(268435456);

                    $context.startActivity(fallbackIntent2);
                    return;
                }

            case 1:
                Ref.BooleanRef $isChecked = (Ref.BooleanRef) obj2;

                MainActivity finalInstance = (MainActivity) obj;

                Intrinsics.checkNotNullParameter($isChecked, "$isChecked");
                Intrinsics.checkNotNullParameter(finalInstance, "this$0");
                // The extra analytics entry is written only when the never-show-again box was
                // ticked; linking is requested on every click.
                if ($isChecked.element) {
                    LogUtilsKt.logUserInteraction(LifecycleOwnerKt.getLifecycleScope(finalInstance), "User decided to never see dialog again and Enable permissions button clicked", AnalyticsFeature.PairTracker);
                }
                finalInstance.getMainViewModel().linkDevice(new ExternalDevice(null, HealthSource.FITBIT, false));
                return;
            default:
                // Every code other than 0 and 1 lands here, so an unexpected code casts firstArg
                // to the adapter.
                ActivityListAdapter this$0 = (ActivityListAdapter) obj2;

                EventDto item = (EventDto) obj;

                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                this$0.getListener().onEventActionSelected(item);
                return;
        }
    }
}
