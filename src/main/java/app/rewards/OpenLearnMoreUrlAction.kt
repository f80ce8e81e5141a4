/*
 * For any emitted value, it opens the given url in an activity that can view it, using the
 * redeemed holder's root view context. If nothing resolves the intent, it shows a short toast
 * instead.
 */
package app.rewards

import app.bottle2.AnalyticsLogger
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.quavelio.R
import io.reactivex.rxjava3.functions.Consumer

class OpenLearnMoreUrlAction<T : Any>(private val parent: RewardsAdapter2.RedeemedHolder, private val url: String) : Consumer<T> {
    override fun accept(t: T) {
        val context = parent.binding.root.context
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // The "knowMore" analytics event below is logged whether or not an activity handled the
        // url.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            Toast.makeText(context, context.getString(R.string.no_app_action), Toast.LENGTH_SHORT).show()
        }

        AnalyticsLogger.logEventWithDefaults("knowMore")
    }
}
