/*
 * Crops a bitmap to a circle. It draws a filled circle on a square canvas as wide as the shorter
 * side, then paints the centered source with SRC_IN so only pixels inside the circle remain.
 */
package app.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import kotlin.math.min

class CircleTransform : Transformation2 {
    override fun key(): String = keyName
    @JvmField
    val keyName: String = CircleTransform::class.java.name

    override fun transform(bitmap: Bitmap): Bitmap? {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val size = min(bitmap.width, bitmap.height).toFloat()
        val center = size / 2
        val config = bitmap.config ?: Bitmap.Config.ARGB_8888
        val output = Bitmap.createBitmap(size.toInt(), size.toInt(), config)

        val canvas = Canvas(output)
        canvas.drawCircle(center, center, center, paint)

        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
        // Centering offsets crop the longer side evenly: a 200x100 input gives size 100 and left
        // -50, cutting 50 pixels from each side.
        canvas.drawBitmap(bitmap, center - bitmap.width / 2f, center - bitmap.height / 2f, paint)

        return output
    }

    override fun equals(other: Any?): Boolean = other is CircleTransform

    override fun hashCode(): Int {
        return CircleTransform::class.java.hashCode()
    }
}
