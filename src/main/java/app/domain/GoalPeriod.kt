package app.domain

/**
 * Today is -1, apart from Daily at 0 and Weekly at 1.
 */
enum class GoalPeriod(val value: Int) {
    Today(-1),
    Daily(0),
    Weekly(1);

    companion object {
        /** Counted in days reached over the week ("3/5 days"). */
        val day = Weekly
        /** Measured against today's amount (consumed and remaining). */
        val mon = Today
        /** Shown as a share of the daily target, in percent. */
        val pct = Daily
    }
}
