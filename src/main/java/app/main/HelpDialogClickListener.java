/*
 * Handles a click on a help dialog button. Action 0 shows the firmware update dialog, and any
 * other action opens a help article through a VIEW intent.
 */
package app.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.quavelio.R;
import com.quavelio.ui.main.MainActivity;

import app.ota.FirmwareUpdateDialog;

public final class HelpDialogClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public HelpDialogClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        MainActivity activity = this.activity;
        switch (i) {
            case 0: {
                // FWDialog is the fragment tag under which the dialog can later be found in the
                // fragment manager.
                new FirmwareUpdateDialog().show(activity.getSupportFragmentManager(), "FWDialog");
                break;
            }

            default: {
                Uri uri = Uri.parse("https://help.example/hc/en-us/articles/9771743323293-How-to-enable-HUAWEI-Health-Kit-in-the-HUAWEI-Health-app-");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // resolveActivity guards against a device with no app to handle the intent, since
                // startActivity would throw in that case. A short toast is shown instead.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.no_app_action), 0).show();
                }
                break;
            }
        }
    }
}
