/*
 * Contract for bitmap transforms: transform returns a bitmap or null; key names it.
 */
package app.transform

import android.graphics.Bitmap

interface Transformation2 {
    fun transform(bitmap: Bitmap): Bitmap?
    fun key(): String
}
