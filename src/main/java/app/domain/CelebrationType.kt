package app.domain

/**
 * Zero means no celebration; the others run 1 to 3.
 */
enum class CelebrationType(val value: Int) {
    NoCelebration(value = 0),
    DailyCelebration(value = 1),
    CelebrationOfTargetInWeekly(value = 2),
    WeeklyGoalCelebration(value = 3);

    companion object {
        /** The daily goal was reached. */
        val goal = DailyCelebration
        /** One more day towards the weekly target was reached. */
        val repetition = CelebrationOfTargetInWeekly
    }
}
