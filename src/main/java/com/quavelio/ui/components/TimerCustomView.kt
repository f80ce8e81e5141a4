/*
 * Shows a one-second countdown inside a card, printing only the largest non-zero time unit and the
 * smaller units after it. setupTimer starts a ViewCountDownTimer, whose ticks call updateTimer,
 * which stores the remaining time, rewrites the text and label, and notifies timerListener.
 * formatRemaining builds a spoken phrase from the last stored value. Detaching from the window
 * cancels the timer and drops the listener.
 */
package com.quavelio.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import accessibility.setBetterAccessibilityLabel
import app.animation.AnimationCallback
import com.quavelio.R
import com.google.android.material.card.MaterialCardView
import app.ui.binding.ToggleRootBinding
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.resource.getQuantityStringFormatted
import app.resource.getString

class TimerCustomView : MaterialCardView {
    var countDownTimer: ViewCountDownTimer? = null
    @JvmField
    var timerListener: AnimationCallback? = null
    /**
     * Last value passed to setTimer; 0 until the first tick.
     */
    private var remainingMillis: Long = 0

    private val binding = ToggleRootBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        cardElevation = 0f
        // The timer view is hidden from accessibility services; setTimer hands the same text to
        // setBetterAccessibilityLabel on each tick.
        binding.timer.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }



    constructor(context: Context, attrs: AttributeSet?):
            super(context, attrs, R.attr.materialCardViewStyle)

    private fun setTimer(timerInput: Long) {
       remainingMillis = timerInput

        // Each candidate is kept only when its leading unit is non-zero, and seconds always stay,
        // so units[0] is the largest non-zero unit. For 3,723,000 ms days are 0 and dropped while
        // hours are 1, so the hours string is formatted with 1, 2 and 3. Locale.ENGLISH fixes the
        // digits regardless of device locale.
        val units = listOfNotNull(
            getString(R.string.timer_days)
                .format(Locale.ENGLISH, TimeUnit.MILLISECONDS.toDays(remainingMillis),
                    TimeUnit.MILLISECONDS.toHours(remainingMillis) % 24,
                    TimeUnit.MILLISECONDS.toMinutes(remainingMillis) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(remainingMillis) % 60).takeIf {
                    TimeUnit.MILLISECONDS.toDays(remainingMillis) != 0L
                },
            getString(R.string.timer_hours)
                .format(Locale.ENGLISH, TimeUnit.MILLISECONDS.toHours(remainingMillis) % 24,
                    TimeUnit.MILLISECONDS.toMinutes(remainingMillis) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(remainingMillis) % 60).takeIf {
                    TimeUnit.MILLISECONDS.toHours(remainingMillis) % 24 != 0L
                },
            getString(R.string.timer_minutes)
                .format(Locale.ENGLISH, TimeUnit.MILLISECONDS.toMinutes(remainingMillis) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(remainingMillis) % 60).takeIf {
                    TimeUnit.MILLISECONDS.toMinutes(remainingMillis) % 60 != 0L
                },
            getString(R.string.timer_seconds)
                .format(Locale.ENGLISH, TimeUnit.MILLISECONDS.toSeconds(remainingMillis) % 60)
        )

        binding.timer.text = units[0]
        binding.timer.setBetterAccessibilityLabel(units[0])
        timerListener?.onUpdate()
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops further ticks from writing to a detached view.
        countDownTimer?.cancel()
        countDownTimer = null
        timerListener = null
        super.onDetachedFromWindow()
    }

    fun setTimerListener(listener: AnimationCallback) {
        timerListener = listener
    }

    fun setupTimer(millis: Long) {
        // Any earlier countdown is cancelled first so two timers do not update the same view.
        countDownTimer?.cancel()
        countDownTimer = ViewCountDownTimer(millis, this)
        countDownTimer?.start()
    }

    companion object {
        @JvmStatic
        fun updateTimer(viewCountDownTimer: TimerCustomView, millisUntilFinished: Long) {
            viewCountDownTimer.setTimer(millisUntilFinished)
        }

        @JvmStatic
        fun formatRemaining(view: TimerCustomView): String {
            val ms = view.remainingMillis
            val days = TimeUnit.MILLISECONDS.toDays(ms)
            val hours = TimeUnit.MILLISECONDS.toHours(ms) % 24
            val minutes = TimeUnit.MILLISECONDS.toMinutes(ms) % 60
            val seconds = TimeUnit.MILLISECONDS.toSeconds(ms) % 60
            // Same choice as setTimer, built from plural resources: each count picks the plural
            // form as an Int and appears as text. 90,061,000 ms is 1 day, 1 hour, 1 minute and 1
            // second, so the days phrase wins; at 0 ms only the seconds phrase remains.
            return listOfNotNull(
                (getQuantityStringFormatted(R.plurals.days_description, days.toInt(), days.toString()) +
                        ", ${getQuantityStringFormatted(R.plurals.hours_description, hours.toInt(), hours.toString())}" +
                        ", ${getQuantityStringFormatted(R.plurals.minutes_description, minutes.toInt(), minutes.toString())}" +
                        ", and ${getQuantityStringFormatted(R.plurals.seconds_description, seconds.toInt(), seconds.toString())}")
                    .takeIf { days != 0L },
                (getQuantityStringFormatted(R.plurals.hours_description, hours.toInt(), hours.toString()) +
                        ", ${getQuantityStringFormatted(R.plurals.minutes_description, minutes.toInt(), minutes.toString())}" +
                        " and ${getQuantityStringFormatted(R.plurals.seconds_description, seconds.toInt(), seconds.toString())}")
                    .takeIf { hours != 0L },
                (getQuantityStringFormatted(R.plurals.minutes_description, minutes.toInt(), minutes.toString()) +
                        ", and ${getQuantityStringFormatted(R.plurals.seconds_description, seconds.toInt(), seconds.toString())}")
                    .takeIf { minutes != 0L },
                getQuantityStringFormatted(R.plurals.seconds_description, seconds.toInt(), seconds.toString())
            )[0]
        }
    }
}
