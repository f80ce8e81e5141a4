/*
 * Makes a tappable link inside ScratchAndPlay text that is drawn extra-bold, underlined and white,
 * with taps forwarded to the view's listener.
 */
package scratchcard

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.quavelio.R
import com.quavelio.ui.scratchCard.view.ScratchAndPlay

import app.resource.getColor
import app.resource.getFont

internal class ClickableLinkSpan(private val scratchAndPlay: ScratchAndPlay) : ClickableSpan() {
    /**
     * With no listener set, the tap is ignored.
     */
    override fun onClick(widget: View) = scratchAndPlay.listener?.onLinkClicked() ?: Unit
    override fun updateDrawState(ds: TextPaint) {
        ds.apply {
            typeface = R.font.font_extra_bold.getFont()!!
            isUnderlineText = true
            color = R.color.color_white.getColor()
        }
    }

}
