/*
 * Handles a click on a health tracker choice, either opening the tracker dialog or linking an
 * external device for the given source.
 */
package app.main;

import android.os.Bundle;
import android.view.View;

import com.quavelio.ui.main.MainActivity;

import app.device.ExternalDevice;
import app.domain.HealthSource;
import app.healthtracker.HealthTrackerFragment2;

public final class TrackerClickListener implements View.OnClickListener {
    public final boolean useTrackerDialog;
    public final MainActivity activity;
    public final HealthSource type;

    public TrackerClickListener(boolean useTrackerDialog, MainActivity activity, HealthSource type) {
        this.useTrackerDialog = useTrackerDialog;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        HealthSource type = this.type;
        // The dialog branch does not use type.
        if (useTrackerDialog) {
            HealthTrackerFragment2 dialog = new HealthTrackerFragment2();
            Bundle bundle = new Bundle();
            // The dialog gets from_settings set to false and is shown under the tag
            // health_tracker.
            bundle.putBoolean("from_settings", false);
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(), "health_tracker");
        } else {
            // The snackbar flag is set before linking starts, so it is already on when the view
            // model acts.
            activity.setShowDeleteAppSnackbar(true);
            activity.getMainViewModel().linkDevice(new ExternalDevice(null, type, false));
        }
    }
}
