/*
 * Draws a row of indicator bars along the bottom edge of a RecyclerView, one bar per adapter item.
 * The centred item's bar uses activeColor and the others use inactiveColor. The row is recomputed
 * on every draw pass in raw pixels, so it follows scrolling and changes in item count.
 */
package app.chat2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ScratchIndicatorDecoration(val activeColor: Int, val inactiveColor: Int) : RecyclerView.ItemDecoration(){

    val dotHeight = 7
    val dotWidth = 60
    val dotSpacing = 16
    val cornerRadius = 8f
    val paint = Paint().apply {
        style = Paint.Style.FILL
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val adapter = parent.adapter ?: return
        val itemCount = adapter.itemCount

        if (itemCount == 0) return

        // Calculate position for all dots
        val width = parent.width
        val height = parent.height
        // Example: 3 items in a 1080 px view give 3*60 + 2*16 = 212 px, so startX = (1080 - 212) /
        // 2 = 434, and the bars start at 434, 510 and 586.
        val totalDotsWidth = (dotWidth * itemCount) + (dotSpacing * (itemCount - 1))
        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val startX = (width - totalDotsWidth) / 2

        // Determine the currently centered position
        val centerX = parent.width / 2
        // This stays 0 when no child lies near the centre, so the first bar is then highlighted.
        var activePosition = 0
        val layoutManager = parent.layoutManager

        // Iterate through visible children to find the first one centered within half a dot width
        for (i in 0 until (layoutManager?.childCount ?: 0)) {
            val child = layoutManager?.getChildAt(i)
            if (child != null) {
                val childMid = (child.left + child.right) / 2
                // A child counts as centred when its midpoint is within 30 px (half a bar width)
                // of the view's centre.
                if (childMid > centerX - dotWidth / 2 && childMid < centerX + dotWidth / 2) {
                    val layoutParams = child.layoutParams as RecyclerView.LayoutParams
                    activePosition = layoutParams.viewAdapterPosition
                    break
                }
            }
        }

        // Draw dots
        for (i in 0 until itemCount) {
            paint.color = if (i == activePosition) activeColor else inactiveColor

            val left = if (isRtl) {
                // In RTL the order flips, so item 0 takes the rightmost slot, 586 in the example
                // above.
                startX + ((itemCount - 1 - i) * (dotWidth + dotSpacing))
            } else {
                startX + (i * (dotWidth + dotSpacing))
            }
            val right = left + dotWidth
            val bottom = height
            val top = bottom - dotHeight

            val bounds = RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
            c.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
        }
    }
}
