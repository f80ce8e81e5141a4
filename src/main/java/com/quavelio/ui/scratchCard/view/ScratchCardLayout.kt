package com.quavelio.ui.scratchCard.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import listeners.ScratchCardLayoutListener

/**
 * A layout whose children lie under a scratch layer. Dragging a finger over the layer wipes it
 * away; once [revealPercent] of it is gone the whole layer is dropped and the listener is told the
 * content is revealed. The layer is drawn over the children, so children added later stay covered.
 */
class ScratchCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The scratch layer itself. */
    val scratchCard = ScratchCard()

    /** Share of the layer (0 to 100) that must be scratched away to reveal the content. */
    var revealPercent = 50

    private var listener: ScratchCardLayoutListener? = null

    init {
        setWillNotDraw(false)
    }

    fun setScratchListener(listener: ScratchCardLayoutListener?) {
        this.listener = listener
    }

    /** Covers the content again with a whole layer. */
    fun reset() = scratchCard.reset()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        scratchCard.resize(w, h)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        scratchCard.draw(canvas)
    }

    /** While covered, every touch scratches; once revealed the children get their touches. */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !scratchCard.isRevealed

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (scratchCard.isRevealed) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onScratchTapped()
                scratchCard.startStroke(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> scratchCard.continueStroke(event.x, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                scratchCard.continueStroke(event.x, event.y)
                val progress = scratchCard.scratchedPercent()
                listener?.onScratchProgress(this, progress)
                listener?.onScratchCompleted()
                if (progress >= revealPercent) {
                    scratchCard.showRevealed()
                    listener?.onScratchRevealed()
                }
            }
        }
        return true
    }

    /** The layer: a bitmap of the cover colour with the scratched strokes cleared out of it. */
    inner class ScratchCard {
        var isRevealed = false
            private set

        /** Colour of the unscratched layer. */
        var coverColor = Color.rgb(0xC0, 0xC0, 0xC0)

        private var layer: Bitmap? = null
        private var layerCanvas: Canvas? = null
        private val path = Path()
        private var lastX = 0f
        private var lastY = 0f
        private val eraser = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            strokeWidth = 40f * resources.displayMetrics.density
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        internal fun resize(width: Int, height: Int) {
            if (isRevealed || width <= 0 || height <= 0) return
            layer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                layerCanvas = Canvas(it).apply { drawColor(coverColor) }
            }
        }

        internal fun draw(canvas: Canvas) {
            if (!isRevealed) layer?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        }

        internal fun startStroke(x: Float, y: Float) {
            path.reset()
            path.moveTo(x, y)
            lastX = x
            lastY = y
        }

        internal fun continueStroke(x: Float, y: Float) {
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
            lastX = x
            lastY = y
            layerCanvas?.drawPath(path, eraser)
            invalidate()
        }

        /** Share of the layer cleared so far, sampled on a grid of about 2,500 points. */
        internal fun scratchedPercent(): Int {
            val bitmap = layer ?: return if (isRevealed) 100 else 0
            val step = maxOf(1, minOf(bitmap.width, bitmap.height) / 50)
            var total = 0
            var cleared = 0
            for (x in 0 until bitmap.width step step) {
                for (y in 0 until bitmap.height step step) {
                    total++
                    if (Color.alpha(bitmap.getPixel(x, y)) == 0) cleared++
                }
            }
            return if (total == 0) 0 else cleared * 100 / total
        }

        /** Drops the whole layer, showing the content without scratching. */
        fun showRevealed() {
            isRevealed = true
            layer = null
            layerCanvas = null
            invalidate()
        }

        /** A whole layer again. */
        fun reset() {
            isRevealed = false
            path.reset()
            resize(width, height)
            invalidate()
        }
    }
}
