/*
 * Defines a clickable text span that, when tapped, stores a true tour-completed flag in
 * preferences and then navigates from the tour to sign-in. It draws its text underlined and white,
 * in the extra-bold font resource.
 */
package onboarding.slider.callbacks

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.ui.onboarding.slider.view.SliderFragment
import app.bottle2.PrefsStore.putBoolean

class TourLinkSpan(val fragment: SliderFragment) : ClickableSpan() {

    override fun onClick(widget: View) {
        // The flag is written before navigation starts.
        putBoolean(
            HealthApplication.holder,
            "com.quavelio.is_tour_completed",
            true
        )
        fragment.navigationManager.navigate(R.id.action_tour_to_signin)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Both the font and the colour use requireContext, so the span may only be drawn while the
        // fragment is attached.
        val typeface = androidx.core.content.res.ResourcesCompat.getFont(fragment.requireContext(), R.font.gilroy_extra_bold)
        ds.apply {
            ds.typeface = typeface!!
            ds.isUnderlineText = true
            ds.color = androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.color_white)
        }
    }
}
