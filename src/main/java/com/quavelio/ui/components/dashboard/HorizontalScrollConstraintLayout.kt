/*
 * Container that takes a touch gesture away from its children once the finger moves sideways, so
 * the gesture is handled here instead. onInterceptTouchEvent tracks the previous pointer position
 * and the scrolling flag. Once it returns true, later events of the gesture go to onTouchEvent,
 * which reads the position last stored by the interceptor.
 */
package com.quavelio.ui.components.dashboard

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import listeners.HorizontalScrollListener
import kotlin.math.abs

class HorizontalScrollConstraintLayout(context: Context, attrs: AttributeSet?) :
    androidx.constraintlayout.widget.ConstraintLayout(context, attrs) {

    private var lastX = 0f
    private var lastY = 0f

    private var scrolling = false

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // These hold the coordinates of the previous event; a null event stores 0,0 and falls
        // through to the else branch.
        val lY = lastY
        val lX = lastX
        lastX = event?.x ?: 0f
        lastY = event?.y ?: 0f


        return when (event?.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                scrolling = false
                false
            }
            MotionEvent.ACTION_MOVE -> {
                if (scrolling) {
                    true
                } else {
                    val dX = Math.abs(event.x - lX)
                    val dY = Math.abs(event.y - lY)
                    // The deltas are in pixels between consecutive events. Moving x from 100 to
                    // 108 and y from 50 to 52 gives 8 and 2, so the gesture is claimed, and it
                    // stays claimed until UP or CANCEL clears scrolling.
                    if (dX > 5 && dY < 200) {
                        scrolling = true
                        true
                    } else {
                        false
                    }
                }
            }
            else -> false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return when (event?.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // lastX and lastY hold the position from the last intercepted event, so the result
                // tells whether the final movement since then was sideways.
                val dX = abs(event.x - lastX)
                val dY = abs(event.y - lastY)
                val x = event.x
                scrolling = false
                if (dX > 5 && dY < 200) {
                    true
                } else {
                    false
                }
            }
            // Claiming DOWN and MOVE keeps the rest of the gesture coming to this view.
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN -> true
            else -> false
        }
    }

    fun setHorizontalScrollListener(horizontalScrollListener: HorizontalScrollListener) {
    }
}
