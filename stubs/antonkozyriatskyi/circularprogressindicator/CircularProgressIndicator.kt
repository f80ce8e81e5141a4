// Stand-in for antonkozyriatskyi:circularprogressindicator (CircularProgressIndicator), which no registry serves.
package antonkozyriatskyi.circularprogressindicator

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring showing progress/max as an arc drawn clockwise from the top over a faint full circle.
 * Only the members the app calls: setProgress(current, max) and setAnimationEnabled.
 */
class CircularProgressIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = context.resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 8 * density
        color = Color.argb(40, 0, 0, 0)
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 8 * density
        strokeCap = Paint.Cap.ROUND
        color = Color.rgb(0x3F, 0x8C, 0xFF)
    }
    private val oval = RectF()
    private var animator: ValueAnimator? = null
    private var animationEnabled = true

    var progress: Double = 0.0
        private set
    var maxProgress: Double = 100.0
        private set

    // Fraction of the ring currently drawn (animated towards progress / maxProgress)
    private var shownFraction = 0f

    var progressColor: Int
        get() = progressPaint.color
        set(value) { progressPaint.color = value; invalidate() }

    fun setAnimationEnabled(enabled: Boolean) {
        animationEnabled = enabled
    }

    fun setProgress(current: Double, max: Double) {
        maxProgress = max
        progress = current
        val target = if (max <= 0.0) 0f else (current / max).coerceIn(0.0, 1.0).toFloat()
        animator?.cancel()
        if (animationEnabled && isAttachedToWindow) {
            animator = ValueAnimator.ofFloat(shownFraction, target).apply {
                duration = 1000
                addUpdateListener { shownFraction = it.animatedValue as Float; invalidate() }
                start()
            }
        } else {
            shownFraction = target
            invalidate()
        }
    }

    /**
     * Draws only the faint track and the arc, with no text and no dot, unlike the library's
     * indicator, which also shows the progress value as text in the middle; the colours and stroke
     * come from fixed paints, not from XML attributes.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = progressPaint.strokeWidth / 2
        oval.set(paddingLeft + inset, paddingTop + inset, width - paddingRight - inset, height - paddingBottom - inset)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        canvas.drawArc(oval, -90f, 360f * shownFraction, false, progressPaint)
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
