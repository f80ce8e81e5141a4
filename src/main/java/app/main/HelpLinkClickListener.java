/*
 * Handles a click on a help link. Action 0 opens a help article through a VIEW intent, and any
 * other action launches another app by its package name through LinkUtils.
 */
package app.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.quavelio.R;
import com.quavelio.ui.main.MainActivity;

import app.bottle2.LinkUtils;

public final class HelpLinkClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity context;

    public HelpLinkClickListener(MainActivity context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Context context = this.context;
        switch (action) {
            case 0:
                Uri uri = Uri.parse("https://help.example/hc/en-us/articles/9771743342109-How-to-enable-TruSleep-for-HUAWEI-Health-compatible-trackers-");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // The intent is checked for a matching activity first, because startActivity would
                // throw without one. A toast of duration 0, the short length, is shown instead.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, context.getString(R.string.no_app_action), 0).show();
                }
                break;

            default:
                LinkUtils.launchApp(context, "com.fitbit.FitbitMobile");
                break;
        }
    }
}
