/*
 * Routes one click by action: 0 closes the main activity, and any other value asks the main view
 * model to set up an external device for a fixed health source.
 */
package app.main;

import android.view.View;

import com.quavelio.ui.main.MainActivity;

import app.device.ExternalDevice;
import app.domain.HealthSource;

public final class MainClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MainActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                break;

            default:
                activity.getMainViewModel().setupDevice(new ExternalDevice(HealthSource.GOOGLE_FIT));
                break;
        }
    }
}
