package app.leaderboard.celebration

import consumers.ItemConsumer

class CelebrationFinishListener(val screen: VoucherPrizeCelebrationScreen) : ItemConsumer<Unit> {
    /**
     * Each event dismisses the screen, passing false for both flags.
     */
    override fun accept(it: Unit) = screen.dismissInternal(false, false)
}
