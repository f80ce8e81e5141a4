/*
 * Shows the time left until an end date as text, in a days format or an hours format. setupTimer
 * works out the remaining milliseconds, draws them at once and replaces any running
 * CardCountdownTimer. Each one-second tick goes through the companion's updateTimer into
 * setTimerInternal and setTimer. When the countdown finishes, it tells the current
 * AnimationCallback. Detaching from the window clears that listener and cancels the timer.
 */
package com.quavelio.ui.components.timerCardView

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import app.resource.getString as getString2
import com.quavelio.databinding.TimerCardViewBinding as ItemLoadingBinding
import com.quavelio.R
import com.google.android.material.card.MaterialCardView
import app.logging.Logger
import app.animation.AnimationCallback
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class TimerCardView constructor(
    context: Context,
    attrs: AttributeSet?
) : MaterialCardView(context, attrs, R.attr.materialCardViewStyle) {

    private val binding: ItemLoadingBinding
    private var timer: CardCountdownTimer? = null
    private var listener: AnimationCallback? = null

    companion object {
        private fun updateTimer(timerView: TimerCardView, timerValue: Long) {
            timerView.setTimerInternal(timerValue)
        }
    }

    /**
     * When the countdown finishes, it notifies whatever listener is set at that moment, or nobody
     * if the view has been detached.
     */
    class CardCountdownTimer(duration: Long, private val timerView: TimerCardView) :
        CountDownTimer(duration, 1000) {

        override fun onFinish() {
            timerView.listener?.onFinish()
            Logger.log("Countdown finished")
        }

        override fun onTick(l: Long) {
            updateTimer(timerView, l)
        }
    }

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.timer_card_view, this, false)
            .also {
                addView(it)
                if (it == null) throw NullPointerException("rootView")
                // The inflated root is cast to TextView, so the layout's root must be a TextView
                // or a ClassCastException follows.
                binding = ItemLoadingBinding(it as TextView, it, 1)
            }
    }

    private fun setTimer(timer: Long) {
        val days = TimeUnit.MILLISECONDS.toDays(timer)
        val hours =
            TimeUnit.MILLISECONDS.toHours(timer) - TimeUnit.DAYS.toHours(days)
        // Minutes are what remains after whole hours, so they stay within 0–59. For example,
        // 95,400,000 ms gives 1 day, 2 hours and 30 minutes.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timer) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(timer)
        )

        // The days format is used only when more than exactly one day remains. Exactly 86,400,000
        // ms gives 1 day, 0 hours and 0 minutes, so it uses the hours format and shows 24 hours.
        if (days == 1L && (hours != 0L || minutes != 0L) || days > 1L)
            binding.timerText.text = String.format(
                Locale.ENGLISH,
                getString2(R.string.timer_card_days),
                days,
                hours,
                minutes
            )
        else
            binding.timerText.text = String.format(
                Locale.ENGLISH,
                getString2(R.string.timer_card_hours),
                TimeUnit.MILLISECONDS.toHours(timer),
                minutes
            )
    }

    // One extra minute so the display counts the minute that is still running
    private fun setTimerInternal(millisUntilFinished: Long) {
        millisUntilFinished.run {
            // For example, 59,000 ms left becomes 119,000 ms, which shows 1 minute instead of 0.
            setTimer(this + 60000)
        }
    }

    fun getTimer(): String {
        return binding.timerText.text.toString()
    }

    override fun onDetachedFromWindow() {
        listener = null
        // Stops further ticks from writing to this view.
        timer?.cancel()
        super.onDetachedFromWindow()
    }

    fun setTimerListener(listener: AnimationCallback) {
        this.listener = listener
    }

    fun setupTimer(end: Date?) {
        // A null end leaves the text and any running timer unchanged.
        end ?: return

        val now = Date().time
        val finish = end.time
        val timeLeft = finish - now

        Logger.log("Countdown until $timeLeft ms")

        // Draws the value at once rather than waiting for the first tick.
        setTimerInternal(timeLeft)
        // Cancels the previous countdown so that only one timer updates the text.
        timer?.cancel()
        timer = CardCountdownTimer(timeLeft, this).also { it.start() }
    }
}
