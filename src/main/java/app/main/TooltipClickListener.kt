package app.main

import android.content.Intent
import android.net.Uri
import android.view.View
import com.quavelio.ui.main.MainActivity

/**
 * The "open" button of a sync tooltip banner. Action 1 (the Fitbit delay tooltip) opens the Fitbit
 * app so it can sync, or its store page when it is not installed; other actions only close the
 * banner.
 */
class TooltipClickListener(private val activity: MainActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action != 1) return
        val launch = activity.packageManager.getLaunchIntentForPackage(FITBIT_PACKAGE)
            ?: Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$FITBIT_PACKAGE"))
        if (launch.resolveActivity(activity.packageManager) != null) activity.startActivity(launch)
    }

    private companion object {
        const val FITBIT_PACKAGE = "com.fitbit.FitbitMobile"
    }
}
