/*
 * Loads remote images into ImageViews through Coil's shared loader. One placeholder drawable shows
 * while loading, on error and when the URL is null, and circle crop, a cache key and result
 * callbacks are optional. loadProfileImage is loadImage with the profile placeholder.
 */
package app.bottle2

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import coil.Coil
import coil.memory.MemoryCache
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.ViewSizeResolver
import coil.transform.CircleCropTransformation
import coil.transform.Transformation
import com.quavelio.R

object ImageLoader {

    enum class PlaceholderType(@DrawableRes val id: Int) {
        IMAGE_HOLDER(R.drawable.image_placeholder),
        PROFILE(R.drawable.profile_placeholder);

        fun getDrawable(context: Context): Drawable {
            // Throws if the resource cannot be resolved into a drawable.
            return AppCompatResources.getDrawable(context, id)!!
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
        imageViewTransform: ((ImageRequest, SuccessResult) -> Unit)? = null,
    ) {
        val drawable = placeholder.getDrawable(context)


        val request = ImageRequest.Builder(context)
            .apply {
                // image data and size taken from the view
                data(url)
                // Passing true subtracts the view's padding, so the image is decoded at the view's
                // content size.
                size(ViewSizeResolver(view, true))
                // error, fallback and placeholder drawables
                error(drawable)
                // The fallback covers a null url and the error drawable covers a failed load, so
                // both show the same placeholder.
                fallback(drawable)
                placeholder(drawable)
                // target view
                target(view)
                // A listener is attached only when a callback exists. Each callback receives the
                // request and the error or success result.
                if (errorHandler != null || imageViewTransform != null) listener(onError = { r, e -> errorHandler?.invoke(r, e) }, onSuccess = { r, s -> imageViewTransform?.invoke(r, s) })
                if (memoryKey != null) memoryCacheKey(memoryKey)
                if (circle) transformations(
                    listOf<Transformation>(
                        CircleCropTransformation()
                    )
                )
            }
            .build()
        // enqueue returns at once, and the target view is filled when the request completes.
        Coil.imageLoader(context).enqueue(request)
    }
    
    fun loadProfileImage(
        context: Context,
        url: String?,
        imageView: ImageView,
        circle: Boolean
    ) {
        loadImage(context, url, imageView, PlaceholderType.PROFILE, circle)
    }
}
