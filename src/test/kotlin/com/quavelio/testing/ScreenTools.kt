/*
 * Collects the non-empty texts of the shown TextViews in a view tree, depth first, and saves an
 * activity's whole window as a PNG file. Both read the views as they stand at the moment of the
 * call.
 */
package com.quavelio.testing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File

/** Shared by the tests and the launcher: the visible texts of a view tree, and screenshots. */
object ScreenTools {
    fun visibleTexts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // isShown is false for a view whose ancestor is hidden, so stopping here also leaves
            // out the whole subtree.
            if (!v.isShown) return
            if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        // When the system property is set it replaces the relative default directory.
        val dir = File(System.getProperty("app.screenshot.dir") ?: "target/screenshots")
        dir.mkdirs()
        val f = File(dir, "$name.png")
        f.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return f
    }
}
