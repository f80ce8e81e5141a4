package signup

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment
import timber.log.Timber

/**
 * The "terms and conditions" link of the sign-up screen: opens the terms page in the browser.
 * The page sits beside the privacy policy on the program portal.
 */
class TermsClickableSpan(private val fragment: Fragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(TERMS_URL)))
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "No browser for the terms page")
        }
    }

    private companion object {
        const val TERMS_URL = "https://campus-portal.example/web/Terms-and-Conditions.html"
    }
}
