package metrics

/** Whether a higher value is better. */
enum class ScoreDirection { LowerIsBetter, HigherIsBetter }
