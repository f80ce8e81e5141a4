package app.animation

/**
 * Listener of a countdown view (TimerCustomView, TimerCardView): told on every tick and when the
 * time is up. Implementers override either pair of names; the other pair forwards to it.
 */
interface AnimationCallback {
    /** Called on every tick of the countdown. */
    fun onTick() {
        updateTimerDescription()
    }

    /** Called once the countdown has reached zero. */
    fun onFinish() {
        navigateToMain()
    }

    fun onUpdate() = onTick()

    fun updateTimerDescription() {}

    fun navigateToMain() {
        startSlideDown()
    }

    /** Called when the countdown is dropped before its end. */
    fun onCancel() {}

    /** The time is up: the booster timer card slides away. */
    fun startSlideDown() {}
}
