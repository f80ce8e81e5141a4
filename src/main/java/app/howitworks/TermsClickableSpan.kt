/*
 * Styles a clickable stretch of text as extra-bold, underlined white text. Tapping it navigates up
 * from the fragment, and an IllegalArgumentException from the navigator is logged instead of
 * crashing.
 */
package app.howitworks

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.resource.FontResources
import androidx.core.content.ContextCompat as ColorResources
import com.quavelio.R
import com.quavelio.ui.leaderboard.howItWorks.HowItWorksFragment
import app.logging.Logger

private const val UNDERLINE_TEXT = true

internal class TermsClickableSpan(private val fragment: HowItWorksFragment) : ClickableSpan() {

    override fun onClick(view: View) {
        val navigationManager = fragment.navigationManager
        try {
            navigationManager.navigator.navigateUp()
        } catch (e: IllegalArgumentException) {
            Logger.error(e)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // requireContext throws if the fragment is detached, and the !! throws if getFont returns
        // null.
        ds.typeface = FontResources.getFont(R.font.gilroy_extra_bold, fragment.requireContext())!!
        ds.isUnderlineText = UNDERLINE_TEXT
        ds.color = ColorResources.getColor(fragment.requireContext(), R.color.color_white)
    }
}
