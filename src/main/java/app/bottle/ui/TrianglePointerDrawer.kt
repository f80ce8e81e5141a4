/*
 * Draws a speech-bubble background in one color: a rounded rectangle filling the draw area and a
 * small triangle hanging below its bottom edge. The triangle's horizontal position depends on how
 * kind compares with localized dialog strings. The corner radius depends on whether caption has
 * text.
 */
package app.bottle.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import app.resource.getString
import com.quavelio.R

internal class TrianglePointerDrawer(private val caption: String?, private val kind: String): (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        val trianglePath = Path().apply {
            val coDialogText = getString(R.string.co2_dialog_txt)
            when {
                // A kind equal to the CO2 dialog text puts the triangle's left corner at half the
                // width. For a 300 × 100 px area the points are (150,100), (170,140) and
                // (190,100), so the tip lies 40 px outside the bounds.
                kind == coDialogText -> {
                    moveTo(drawScope.size.width / 2, drawScope.size.height)
                    lineTo(drawScope.size.width / 2 + 20f, drawScope.size.height + 40f)
                    lineTo(drawScope.size.width / 2 + 40f, drawScope.size.height)
                    close()
                }

                // The activities dialog text and every other kind use a third of the width, giving
                // (100,100), (120,140) and (140,100) for the same area.
                kind == getString(R.string.activities_dialog_txt) -> {
                    moveTo(drawScope.size.width / 3, drawScope.size.height)
                    lineTo(drawScope.size.width / 3 + 20f, drawScope.size.height + 40f)
                    lineTo(drawScope.size.width / 3 + 40f, drawScope.size.height)
                    close()
                }

                else -> {
                    moveTo(drawScope.size.width / 3, drawScope.size.height)
                    lineTo(drawScope.size.width / 3 + 20f, drawScope.size.height + 40f)
                    lineTo(drawScope.size.width / 3 + 40f, drawScope.size.height)
                    close()
                }
            }
        }

        val backgroundColor = Color(0xE62E435B)
        // A null or blank caption gives 30 px corners; any other caption gives 40 px.
        val variable = if (caption.isNullOrBlank()) {
            30f
        }else{
            40f
        }

        // Draw the rounded background
        drawScope.drawRoundRect(
            color = backgroundColor,
            size = Size(drawScope.size.width, drawScope.size.height),
            cornerRadius = CornerRadius(variable, variable)
        )
        // Draw the triangle shape
        drawScope.drawPath(path = trianglePath, color = backgroundColor)

    }

}
