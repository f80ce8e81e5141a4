/*
 * Vertical NestedScrollView that stops taking a gesture from its children when the finger moves
 * sideways or moves inside one chosen child. The chosen child is set through targetChild or
 * setSpecificChild and cleared on detach. The interceptor compares each event with the previous
 * one through lastTouchX.
 */
package com.quavelio.ui.components.dashboard

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class LockableNestedScrollView(context: Context, attrs: AttributeSet?) :
    androidx.core.widget.NestedScrollView(context, attrs) {

    private var lastTouchX = 0f
    private var lockedChild: View? = null
    /**
     * Alias of lockedChild; setSpecificChild writes the same field.
     */
    var targetChild: View? get() = lockedChild; set(value) { lockedChild = value }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the field drops the reference to the child view once this view leaves the
        // window.
        lockedChild = null
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val lastX = lastTouchX
        lastTouchX = ev.x

        return when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val dX = abs(ev.x - lastX)
                // More than 30 px sideways between consecutive events asks this view and its
                // parents not to intercept. In ViewGroup this stays in force until the next
                // ACTION_DOWN or until onTouchEvent clears it.
                if (dX > 30) {
                    requestDisallowInterceptTouchEvent(true)
                    false
                } else {
                    lockedChild?.let { lockedChild ->

                        val (childX1, childY1) = IntArray(2).apply {
                            lockedChild.getLocationOnScreen(this)
                        }
                        val childX2 = childX1 + lockedChild.width
                        val childY2 = childY1 + lockedChild.height

                        val touchX = ev.rawX.toInt()
                        val touchY = ev.rawY.toInt()

                        if (touchX in childX1..childX2 && touchY in childY1..childY2) {
                            requestDisallowInterceptTouchEvent(true)
                            return false
                        }
                    }

                    super.onInterceptTouchEvent(ev)
                }
            }
            else -> {
                super.onInterceptTouchEvent(ev)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return when (ev.actionMasked) {
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Clears the disallow flag at the end of a gesture that this view handled.
                requestDisallowInterceptTouchEvent(false)
                super.onTouchEvent(ev)
            }
            else -> {
                super.onTouchEvent(ev)
            }
        }
    }

    fun setSpecificChild(view: View) {
        this.lockedChild = view
    }
}
