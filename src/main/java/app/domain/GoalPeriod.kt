package app.domain

/**
 * Today is -1, apart from Daily at 0 and Weekly at 1.
 */
enum class GoalPeriod(val value: Int) {
    Today(-1),
    Daily(0),
    Weekly(1)
}
