/*
 * Counts down the given duration, passing each one-second tick to the view's display and its
 * finish to the view's listener.
 */
package com.quavelio.ui.components

import android.os.CountDownTimer

class ViewCountDownTimer(
    durationMillis: Long,
    private val view: TimerCustomView
) : CountDownTimer(durationMillis, 1000) {

    override fun onFinish() {
        view.timerListener?.onFinish()
    }

    override fun onTick(millisUntilFinished: Long) {
        TimerCustomView.updateTimer(view, millisUntilFinished)
    }
}
