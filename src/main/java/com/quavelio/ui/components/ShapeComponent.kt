/*
 * Fills a frame layout with a few randomly chosen animated vector shapes, each tinted and slightly
 * rotated, and keeps their animations looping while the owning lifecycle is active. The
 * constructor reads the count and colors from XML, picks distinct drawables and calls
 * reloadShapes, which builds one image view per drawable and starts each animation through
 * animateShape. Each running animation carries a callback that restarts it when it ends.
 * onStateChanged pauses, resumes and tears down those animations; it runs only once a caller
 * registers this view as an observer, and the lifecycle field lets the view unregister itself on
 * destroy.
 */
package com.quavelio.ui.components

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.vectordrawable.seekable.SeekableAnimatedVectorDrawable
import app.ui.ContextProvider
import com.quavelio.R
import java.util.Random

/**
 * Shape component for rendering animated shape vectors.
 *
 * The output is a view where the following XML attributes can be applied:
 * [R.styleable.ShapeComponent_shape_count] to set the number of shapes to draw in the view,
 * and [R.styleable.ShapeComponent_shape_colors] to set shape colors for each rendered shape.
 *
 * @see R.styleable.ShapeComponent_shape_count
 * @see R.styleable.ShapeComponent_shape_colors
 */
class ShapeComponent : FrameLayout, LifecycleEventObserver {
    private val maxShapes: Int = 5
    /**
     * Resource ids of animated_shape_0 through animated_shape_4, looked up by name; getIdentifier
     * yields 0 for any name with no matching drawable.
     */
    private val shapeResIds = (0 until maxShapes).map {
        context.resources.getIdentifier(
            "animated_shape_$it",
            "drawable",
            context.packageName
        )
    }

    private var shapesCount = 1
    private var selectedResIds = IntArray(1)
    private var colors = IntArray(1)
    private var running = false
    private val drawables = mutableListOf<SeekableAnimatedVectorDrawable>()
    /**
     * Computed once, on first read, by ContextProvider; when false, shapes are shown without being
     * started and are never added to drawables.
     */
    private val areAnimationsEnabledLazy = lazy(ContextProvider(context))
    private val areAnimationsEnabled by areAnimationsEnabledLazy

    /**
     * Cleared on ON_DESTROY after this view removes itself as an observer from it.
     */
    var lifecycle: Lifecycle? = null

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs) {

        val attrsArray: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ShapeComponent,
            0, 0
        )
        try {
            setShapesCount(attrsArray.getInteger(R.styleable.ShapeComponent_shape_count, 1))
            // Counts above maxShapes are clamped, e.g. shape_count 8 yields 5 shapes;
            // setShapesCount also resizes both arrays to match.
            if (shapesCount > maxShapes) {
                setShapesCount(maxShapes)
            }
            val reference: Int = attrsArray.getResourceId(R.styleable.ShapeComponent_shape_colors, 0)
            // A referenced array replaces colors wholesale, so its length, not shapesCount, sets
            // how many colors exist; otherwise each shape gets an opaque color with red, green and
            // blue each drawn from 0 to 255.
            if (reference != 0) {
                colors = resources.getIntArray(reference)
            } else for (i in 0 until shapesCount) {
                val random = Random()
                colors[i] = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256))
            }

            // Shuffling and then taking the first shapesCount ids gives distinct shapes, e.g. 3 of
            // the 5 with no repeats.
            selectedResIds = shapeResIds.shuffled().take(shapesCount).toIntArray()
            reloadShapes()
            running = true
        } finally {
            attrsArray.recycle()
        }
    }

    private fun setShapesCount(count: Int) {
        shapesCount = count
        selectedResIds = IntArray(count)
        colors = IntArray(count)
    }

    /**
     * index is a position in drawables; the running check keeps a second call from restarting a
     * shape mid-animation.
     */
    fun animateShape(index: Int) {
        val drawable = drawables[index]
        if (drawable.isRunning) {
            return
        }
        drawable.start()
        // Clearing before registering leaves exactly one restart callback, so callbacks do not
        // pile up on every loop.
        drawable.clearAnimationCallbacks()
        // Restart the animation each time it ends so the shape keeps moving
        val observer = object : SeekableAnimatedVectorDrawable.AnimationCallback() {
            override fun onAnimationEnd(drawable: SeekableAnimatedVectorDrawable) {
                animateShape(index)
            }
        }
        drawable.registerAnimationCallback(observer)
    }

    fun clearShapes() {
        drawables.forEach {
            // Callbacks are removed first so stopping cannot relaunch the animation through the
            // restart callback.
            it.clearAnimationCallbacks()
            if (it.isRunning) it.stop()
        }
        drawables.clear()
        running = false
    }

    fun reloadShapes() {
        clearShapes()
        // Old image views are removed so a reload replaces, rather than appends to, the current
        // shapes.
        removeAllViews()
        selectedResIds.forEachIndexed { index, resId ->
            val drawable = SeekableAnimatedVectorDrawable.create(context, resId)
            if (drawable != null) {
                val imageView = AppCompatImageView(context)
                imageView.setImageDrawable(drawable)

                imageView.setColorFilter(colors[index], PorterDuff.Mode.SRC_IN)
                // A random tilt of 0 to 10 whole degrees.
                imageView.rotation = (0..10).random().toFloat()
                addView(imageView)
                // Drawables are tracked, and so later paused, resumed or cleared, only when
                // animations are enabled.
                if (areAnimationsEnabled && drawables.add(drawable)) {
                    animateShape(index)
                }
            }
        }
        running = true
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                // Only running drawables are paused, so ON_RESUME resumes just those that were in
                // motion.
                if (areAnimationsEnabled && running) {
                    drawables.filter {
                        it.isRunning
                    }.forEach {
                        it.pause()
                    }
                }
            }
            Lifecycle.Event.ON_RESUME -> {
                if (areAnimationsEnabled && running) {
                    drawables.forEach {
                        if (it.isPaused)
                            it.resume()
                    }
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                clearShapes()
                lifecycle?.removeObserver(this)
                lifecycle = null
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * Children are added in the order of selectedResIds, so child i gets colors[i]; the stored
     * array is also used by the next reloadShapes.
     */
    fun setColorsArray(colors: IntArray) {
        this.colors = colors
        children.forEachIndexed { index, view ->
            if (view is ImageView) {
                view.setColorFilter(colors[index], PorterDuff.Mode.SRC_IN)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
