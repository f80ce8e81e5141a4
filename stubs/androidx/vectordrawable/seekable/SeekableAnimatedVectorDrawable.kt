// Stand-in for androidx.vectordrawable:vectordrawable-seekable (SeekableAnimatedVectorDrawable), which the build does not serve; delegates to the platform AnimatedVectorDrawable.
package androidx.vectordrawable.seekable

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import androidx.annotation.DrawableRes

/** An animated vector drawable that can be started, stopped, paused and resumed. */
class SeekableAnimatedVectorDrawable private constructor(private val avd: AnimatedVectorDrawable) :
    DrawableWrapper(avd), Animatable {

    private var paused = false
    private val callbacks = mutableMapOf<AnimationCallback, Animatable2.AnimationCallback>()

    /** Told when the animation starts and when it ends. */
    abstract class AnimationCallback {
        open fun onAnimationStart(drawable: SeekableAnimatedVectorDrawable) {}
        open fun onAnimationEnd(drawable: SeekableAnimatedVectorDrawable) {}
    }

    override fun start() {
        paused = false
        avd.start()
    }

    override fun stop() {
        paused = false
        avd.stop()
    }

    override fun isRunning(): Boolean = avd.isRunning

    /** The platform drawable cannot hold its position, so a pause stops it until resume. */
    fun pause() {
        if (avd.isRunning) {
            paused = true
            avd.stop()
        }
    }

    fun resume() {
        if (paused) start()
    }

    val isPaused: Boolean get() = paused

    fun registerAnimationCallback(callback: AnimationCallback) {
        val platform = object : Animatable2.AnimationCallback() {
            override fun onAnimationStart(drawable: Drawable?) = callback.onAnimationStart(this@SeekableAnimatedVectorDrawable)
            // A stop for pause is not the end of the animation.
            override fun onAnimationEnd(drawable: Drawable?) {
                if (!paused) callback.onAnimationEnd(this@SeekableAnimatedVectorDrawable)
            }
        }
        callbacks[callback] = platform
        avd.registerAnimationCallback(platform)
    }

    fun unregisterAnimationCallback(callback: AnimationCallback): Boolean =
        callbacks.remove(callback)?.let { avd.unregisterAnimationCallback(it) } ?: false

    fun clearAnimationCallbacks() {
        callbacks.clear()
        avd.clearAnimationCallbacks()
    }

    companion object {
        /** The drawable for an animated-vector resource, or null when it is missing or not one. */
        @JvmStatic
        fun create(context: Context, @DrawableRes resId: Int): SeekableAnimatedVectorDrawable? {
            if (resId == 0) return null
            val drawable = try {
                context.getDrawable(resId)
            } catch (e: Exception) {
                null
            }
            return (drawable as? AnimatedVectorDrawable)?.let { SeekableAnimatedVectorDrawable(it) }
        }
    }
}
