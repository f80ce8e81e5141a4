/*
 * Forwards each Unit it receives to the screen's dismissInternal, passing false for both flags.
 */
package app.leaderboard.celebration

import io.reactivex.rxjava3.functions.Consumer as ItemConsumer

class CelebrationFinishListener(val screen: VoucherPrizeCelebrationScreen) : ItemConsumer<Unit> {
    override fun accept(it: Unit) = screen.dismissInternal(false, false)
}
