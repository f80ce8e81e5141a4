package com.quavelio.ui.components.pullRefresh

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.quavelio.R.styleable as Styleable
import app.ui.binding.TwoTextBinding
import com.quavelio.R
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import app.logging.Logger

/**
 * This class provides a pull to refresh type behavior for the [NestedScrollView]
 * that must be its last child.
 *
 * The header is shown inside an [AppBarLayout] using [RefreshHeader]. The [RefreshHeader] is
 * mandatory. It will appear when the user pulls down the banner.
 *
 * The state of this [LinearLayout] can be monitored using [OnStateChangeListener].
 */
class PullRefreshLayout(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    companion object {
        const val STATE_IDLE = 0
        const val STATE_PULLING = 1
        const val STATE_RELEASE_TO_REFRESH = 2
        const val STATE_REFRESHING = 3

        private const val TAG = "PullRefresh"
    }

    interface OnStateChangeListener {
        fun onStateChanged(layout: PullRefreshLayout?, newState: Int)
    }

    private var downY = 0
    private var lastY = 0f
    private var lastX = 0f
    private var passThroughTouch = true

    internal var state = STATE_IDLE
    internal var headerState: Int get() = state; set(value) { state = value }
    internal var refreshState: Int get() = state; set(value) { state = value }
    val animationDuration: Long get() = animDuration

    private var currentHeight = 70
    private var refreshHeight = 70
    private val animDuration = 600L

    val appBarLayout: AppBarLayout?
    var header: RefreshHeader? = null
    internal var stateListener: OnStateChangeListener? = null
    private var scrollView: NestedScrollView? = null

    init {
        val density = context.resources.displayMetrics.density
        // The refresh height is scaled by the density, so at 2.75 it is 70 * 2.75 = 192 px and at
        // 1.5 it is 105.
        refreshHeight = (refreshHeight * density).toInt()

        isVerticalFadingEdgeEnabled = false
        isVerticalScrollBarEnabled = false
        orientation = VERTICAL

        appBarLayout = AppBarLayout(context, null)
        appBarLayout.gravity = Gravity.CENTER
        addView(appBarLayout)
        // Height 1 means hidden. This call takes effect because currentHeight starts at 70.
        setRefreshViewHeight(1)

        val layout = RefreshHeader(context, null)
        // The banner is inflated unattached and then added by hand. Its root must be a TextView,
        // and that one view fills both binding slots.
        val inflaterValue = LayoutInflater.from(context).inflate(R.layout.appbar_banner_layout, layout,false)
        layout.addView(inflaterValue)
        val textView = inflaterValue as TextView
        layout.binding = TwoTextBinding(textView,textView)

        this.setRefreshHeader(layout)

        // Retrieves styling information
        val a = context.theme
            .obtainStyledAttributes(attrs, Styleable.PullRefresh, 0, 0)

        // Styleable index 0 is the app bar background colour, which defaults to white.
        appBarLayout.setBackgroundColor(
            a.getColor(0, ContextCompat.getColor(context, android.R.color.white))
        )
        a.recycle()
    }


    private fun setRefreshViewHeight(height: Int) {
        // Unchanged heights are skipped except while refreshing, so the WRAP_CONTENT params are
        // still applied.
        if (currentHeight == height && state != STATE_REFRESHING) return
        // 1 collapses the app bar to 0x0 rather than to one pixel.
        if (height == 1) {
            appBarLayout!!.layoutParams = LayoutParams(0,0)
        } else {
            if (state == STATE_REFRESHING) {
                appBarLayout!!.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT)
            } else {
                appBarLayout!!.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,height)
            }
        }
        currentHeight = height
    }

    /**
     * Only IDLE and REFRESHING change the header height. The listener is notified on every call,
     * including repeats of the same state during a pull.
     */
    fun setState(newState: Int) {
        when(newState) {
            STATE_IDLE -> {
                setRefreshViewHeight(1)
            }
            STATE_REFRESHING -> {
                state = newState
                setRefreshViewHeight(refreshHeight)
            }
        }
        state = newState
        stateListener?.onStateChanged(this,newState)

    }

    /**
     * Forces the view to transition into state [STATE_REFRESHING]
     */
    fun startRefreshing() {
        // The state is set first so the height guard passes and the WRAP_CONTENT branch is used.
        // No listener is notified here.
        state = STATE_REFRESHING
        setRefreshViewHeight(refreshHeight)
    }

    fun moveHeader(height: Int) {
        // An upward or zero drag from downY leaves the header as it is.
        if (height <= 0) return
        // From a quarter of refreshHeight up to just below it, the header follows the finger and
        // the state is PULLING. Below a quarter, including the collapsed value 1, it follows
        // without a state change.
        if (refreshHeight / 4 <= currentHeight && currentHeight < refreshHeight) {
            //As the height increases allow this layout to scroll till it reaches one
            //fourth of the total refresh height
            setRefreshViewHeight(height)
            setState(STATE_PULLING)
        } else if (currentHeight >= refreshHeight) {
            val newHeight = if (height > refreshHeight) {
                //If height is larger than refresh height then use a formula to resist
                //the vertical scroll and pretend the list is scrolling
                val amt = (height - refreshHeight)
                // With refreshHeight 140 and height 280: amt 140, res = 140 * 140 / 280 = 70, and
                // the header is 210. res stays below refreshHeight, so the header stays under
                // twice refreshHeight.
                val res = amt * refreshHeight * 1f / height
                (res + refreshHeight).toInt()
            } else {
                height
            }
            setRefreshViewHeight(newHeight)
            setState(STATE_RELEASE_TO_REFRESH)
        } else {
            setRefreshViewHeight(height)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled) {
            return super.dispatchTouchEvent(ev)
        }
        // The previous coordinates are kept, so the checks below compare consecutive events rather
        // than the distance from ACTION_DOWN.
        val oldY = lastY
        val oldX = lastX
        lastY = ev.y
        lastX = ev.x
        Logger.tag(TAG)
        Logger.log("dispatchTouchEvent ~> ${ev.action}")
        // While refreshing, every touch goes to the children, and no new pull starts until
        // setState moves the layout out of REFRESHING.
        if (state == STATE_REFRESHING) {
            return super.dispatchTouchEvent(ev)
        }
        when(ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y.toInt()
                passThroughTouch = true
                return super.dispatchTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                // canScrollVertically(-1) is false only when the scroll view is at its top.
                if (scrollView != null && !scrollView!!.canScrollVertically(-1)) {
                    //The scroll view is at its top
                    if (scrollView!!.childCount == 0 || scrollView!!.getChildAt(0).top == 0) {
                        val wasPassingThrough = passThroughTouch

                        //A downward drag (lastY - oldY > 5 with little horizontal movement)
                        //or an ongoing pull moves the header, anything else is passed on
                        //to the children.
                        if (lastY-oldY > 5 && abs(lastX-oldX)<5) {
                            passThroughTouch = false
                        } else if (state == STATE_PULLING || state == STATE_RELEASE_TO_REFRESH) {
                            passThroughTouch = false
                        } else {
                            passThroughTouch = true
                        }

                        if (!passThroughTouch) {
                            if (wasPassingThrough) {
                                val cancel = MotionEvent.obtain(ev)
                                cancel.action = MotionEvent.ACTION_CANCEL
                                super.dispatchTouchEvent(cancel)
                                cancel.recycle()
                            }
                            // Samples batched into one MOVE are replayed in order, followed by
                            // the current position ev.y.
                            val historySize = ev.historySize
                            if (historySize > 0) {
                                for (i in 0 until historySize) {
                                    moveHeader(ev.getHistoricalY(i).toInt() - downY)
                                }
                            }
                            moveHeader(ev.y.toInt() - downY)
                            // The event is consumed; the children got a cancel when the pull
                            // began, so they never see this drag.
                            return true
                        }
                    } else {
                        return if (passThroughTouch) {
                            super.dispatchTouchEvent(ev)
                        } else {
                            super.dispatchTouchEvent(ev)
                        }
                    }
                } else {
                    return if (passThroughTouch) {
                        super.dispatchTouchEvent(ev)
                    } else {
                        super.dispatchTouchEvent(ev)
                    }
                }
            }
            // On release the state decides the outcome: RELEASE_TO_REFRESH starts refreshing,
            // anything else collapses to IDLE. An intercepted pull also consumes the UP.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (state == STATE_RELEASE_TO_REFRESH) {
                    setState(STATE_REFRESHING)
                } else {
                    setState(STATE_IDLE)
                }
                return if (passThroughTouch) {
                    super.dispatchTouchEvent(ev)
                } else {
                    true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        // Dropping the listener on detach stops this view from keeping it referenced.
        stateListener = null
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        Logger.tag(TAG)
        Logger.log("onFinishInflate Child count: $childCount")

        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            Logger.tag(TAG)
            Logger.log("Child $i ~> ${childView.javaClass.simpleName}")
        }
        // The app bar added in init is child 0. With no inflated children it is also the last
        // child, and the check throws.
        val count = getChildAt(childCount-1)
        if (count is NestedScrollView) {
            scrollView = count
        } else {
            throw RuntimeException("Child should be a NestedScrollView!")
        }
    }

    /**
     * Specify an [OnStateChangeListener] to listen to new state changes
     *
     * @param listener the new [OnStateChangeListener] callback or null to
     *                 cancel listening to future change events
     */
    fun setOnChangeStateListener(listener: OnStateChangeListener?) {
        stateListener = listener
    }

    /**
     * Set a custom [RefreshHeader]
     *
     * @param layout A non-null view to show in the header
     */
    fun setRefreshHeader(layout: RefreshHeader?) {
        header?.let {
            Logger.tag(TAG)
            Logger.log("Removing header view")
            appBarLayout!!.removeView(header)
        }

        if (layout == null) {
            throw RuntimeException("Please supply a non-null header container.")
        }

        // The header is always inserted as the first child of the app bar.
        appBarLayout!!.addView(layout,0)
        header = layout
    }

    /**
     * The refresh header shown inside the app bar, holding the binding of the inflated banner
     */
    class RefreshHeader(context: Context, attrs: AttributeSet?): LinearLayout(context,attrs) {
        lateinit var binding: TwoTextBinding
    }
}
