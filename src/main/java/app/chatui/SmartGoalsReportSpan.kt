/*
 * Styles and handles the report link in the smart goals headline. Tapping it opens a support
 * request screen with custom fields and the Android and SmartGoals tags. The link draws bold,
 * underlined and white.
 */
package app.chatui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat as ColorResources
import app.sync2.ZendeskSetup
import app.resource.FontResources
import com.quavelio.R
import zendesk.support.request.RequestActivity

internal class SmartGoalsReportSpan(private val fragment: SmartGoalsDialog) : ClickableSpan() {
  override fun onClick(widget: View) {
    fragment.apply {
      val activity = requireActivity()

      RequestActivity.builder().withCustomFields(ZendeskSetup.buildCustomFields())
          .withTags(
              "Android",
              "SmartGoals"
          ).show(activity)
    }
  }

  override fun updateDrawState(ds: TextPaint) {
    // The !! makes drawing throw if the font cannot be loaded; requireContext throws once the
    // dialog is detached.
    ds.typeface = FontResources.getFont(
        R.font.font_numbers_bold,
        fragment.requireContext()
    )!!
    ds.isUnderlineText = true
    ds.color = ColorResources.getColor(fragment.requireContext(), R.color.color_white)
  }
}
