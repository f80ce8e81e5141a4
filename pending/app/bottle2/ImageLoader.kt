package app.bottle2

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.memory.MemoryCache
import com.quavelio.R

object ImageLoader {

    enum class PlaceholderType(@DrawableRes val id: Int) {
        IMAGE_HOLDER(R.drawable.image_placeholder),
        PROFILE(R.drawable.profile_placeholder);

        /**
         * Throws NullPointerException if the lookup returns null, so every enum id must resolve to
         * a drawable.
         */
        fun getDrawable(context: Context): Drawable {
            return k3.a_2.a_3.b(context, id)!!
        }
    }

    /**
     *  view: ImageView to load image into
     *  placeholder: placeholder image to show
     */
    fun loadImage(
        context: Context,
        url: String?,
        view: ImageView,
        placeholder: PlaceholderType = PlaceholderType.IMAGE_HOLDER,
        circle: Boolean = false,
        errorHandler: ((Any?, Any?) -> Unit)? = null,
        memoryKey: MemoryCache.Key? = null,
    ) {
        // One drawable is resolved per call and the same instance fills all three drawable slots
        // below.
        val drawable = placeholder.getDrawable(context)


        val request = b9.h_2.a_2(context)
            .apply {
                // image data and size taken from the view
                c = url
                K = c9.e_2(view, true)
                b()
                // error, fallback and placeholder drawables
                G = drawable
                F = 0
                I = drawable
                H = 0
                E = drawable
                D = 0
                // target view
                d = d9.a_2(view)
                b()
                if (errorHandler != null) e = ImageRequestListener(errorHandler)
                // A null key leaves the builder's own value in place.
                if (memoryKey != null) f = memoryKey
                // A single-entry transformation list is applied only when circle is true.
                if (circle) m = g9.b_2.a(
                    listOf<e9.c_2>(
                        e9.a_2()
                    )
                )
            }
            .a()
        r8.a_2.a(context).e(request)
    }
    
    fun loadProfileImage(
        context: Context,
        url: String?,
        imageView: ImageView,
        circle: Boolean
    ) {
        // Profile images use the profile placeholder, with no error handler and no memory key.
        loadImage(context, url, imageView, PlaceholderType.PROFILE, circle)
    }
}
