/*
 * Holds an image loader through a weak reference and forwards Android memory trim callbacks to it,
 * disposing itself as soon as the loader has been garbage-collected. register creates a strategy
 * object once, picking between a9.g_2.a and a9.e_2 by a flag on the loader, and seeds enabled from
 * it. register, dispose and the callbacks are synchronized on the instance, and the destroyed flag
 * makes the teardown in dispose run at most once.
 */
package app.memory

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import java.lang.ref.WeakReference

internal class ImageMemoryCallbacks(imageLoader: r8.i) : ComponentCallbacks2, a9.f_2.a_2 {

    /**
     * Weak so these callbacks never keep the loader alive; a null get() in any synchronized method
     * leads to dispose.
     */
    private val imageLoaderRef = WeakReference(imageLoader)

    var enabled = true
    /**
     * Null until the first register; later register calls reuse it instead of creating another.
     */
    private var strategy: a9.f_2? = null
    private var destroyed = false

    @Synchronized
    fun register() {
        val imageLoader = imageLoaderRef.get()
        if (imageLoader == null) {
            dispose()
        } else {
            // The observer is created only once.
            if (strategy == null) {
                strategy = if (imageLoader.f.b) {
                    a9.g_2.a(imageLoader.a, this)
                } else {
                    a9.e_2()
                }
                // enabled starts from the new strategy's a() result, and the override a(Boolean)
                // below can overwrite it afterwards.
                enabled = strategy!!.a()
            }
        }
    }

    @Synchronized
    fun dispose() {
        if (destroyed) return
        destroyed = true

        // Nothing is unregistered if the caller never assigned context.
        context?.unregisterComponentCallbacks(this)
        strategy?.shutdown()
        // After clearing, every later callback sees a null loader and calls dispose, which then
        // returns at once.
        imageLoaderRef.clear()
    }

    @Synchronized
    override fun a(enabled: Boolean) {
        val imageLoader = imageLoaderRef.get()
        if (imageLoader == null) {
            dispose()
        } else {
            this.enabled = enabled
        }
    }

    var context: Context? = null

    @Synchronized
    override fun onConfigurationChanged(newConfig: Configuration) {
        val imageLoader = imageLoaderRef.get()
        // The configuration itself is ignored; this callback only serves to notice a collected
        // loader.
        if (imageLoader == null) {
            dispose()
        }
    }

    @Synchronized
    override fun onLowMemory() {
        // Low memory is treated as the most severe trim level.
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    @Synchronized
    override fun onTrimMemory(level: Int) {
        val imageLoader = imageLoaderRef.get()
        if (imageLoader == null) {
            dispose()
            return
        }

        // If the loader's c or its value is null, the trim request is skipped.
        imageLoader.c?.value?.trimMemory(level)
    }
}
