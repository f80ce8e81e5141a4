package com.quavelio.ui.components.particleView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.particles.Particle
import kotlin.random.Random

/**
 * Small dots drifting upwards and fading out behind an avatar. The animation runs while the
 * observed [lifecycle] is resumed and stops on pause; on destroy the view stops observing it.
 */
class ParticleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), LifecycleEventObserver {

    var lifecycle: Lifecycle? = null

    var particleCount = 24

    var particleColor: Int
        get() = paint.color
        set(value) { paint.color = value }

    private val density = context.resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val particles = ArrayList<Particle>()
    private var running = false

    private val frame = object : Runnable {
        override fun run() {
            if (!running) return
            step()
            invalidate()
            postOnAnimation(this)
        }
    }

    private var colors: IntArray? = null

    /** The dots take these colours in turn; an empty array goes back to [particleColor] for all. */
    fun setParticleColors(colors: Array<Int>) {
        this.colors = colors.toIntArray().takeIf { it.isNotEmpty() }
        invalidate()
    }

    fun start() {
        if (running) return
        running = true
        postOnAnimation(frame)
    }

    fun stop() {
        running = false
        removeCallbacks(frame)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> start()
            Lifecycle.Event.ON_PAUSE -> stop()
            Lifecycle.Event.ON_DESTROY -> {
                stop()
                lifecycle?.removeObserver(this)
                lifecycle = null
            }
            else -> {}
        }
    }

    private fun newParticle(anywhere: Boolean): Particle {
        val w = width.coerceAtLeast(1).toFloat()
        val h = height.coerceAtLeast(1).toFloat()
        return Particle(
            imageSize = (2 + Random.nextInt(4)) * density.toInt().coerceAtLeast(1),
            radius = (1 + Random.nextFloat() * 2) * density,
            x = Random.nextFloat() * w,
            y = if (anywhere) Random.nextFloat() * h else h,
            vx = (Random.nextFloat() - 0.5f) * density,
            vy = -(0.5f + Random.nextFloat()) * density,
            alpha = 255
        )
    }

    private fun step() {
        if (width == 0 || height == 0) return
        while (particles.size < particleCount) particles.add(newParticle(true))
        for (i in particles.indices) {
            val p = particles[i]
            p.x += p.vx
            p.y += p.vy
            p.alpha = (255 * (p.y / height)).toInt().coerceIn(0, 255)
            if (p.y < 0 || p.alpha == 0) particles[i] = newParticle(false)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val baseAlpha = paint.alpha
        val baseColor = paint.color
        for ((i, p) in particles.withIndex()) {
            colors?.let { paint.color = it[i % it.size] }
            paint.alpha = p.alpha
            canvas.drawCircle(p.x, p.y, p.radius, paint)
        }
        paint.color = baseColor
        paint.alpha = baseAlpha
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
