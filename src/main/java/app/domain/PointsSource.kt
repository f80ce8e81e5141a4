/*
 * Sources of earned points, with numeric codes. The codes jump from 5 to 8, so no constant has
 * code 6 or 7.
 */
package app.domain

enum class PointsSource(val value: Int) {
    Unknown(value = -1),
    KPI(value = 0),
    WelcomePoints(value = 1),
    BonusPoints(value = 2),
    LBPoints(value = 3),
    ChallengesPoints(value = 4),
    ActivitiesPoint(value = 5),
    BottleSaved(value = 8),
    PodcastPoints(value = 9),
    QuizPoints(value = 10);

    /**
     * For KPI, matches originName to a KpiType name without regard to case, so "STEPS" gives
     * steps. A name with no match, and every other source, gives none, since none is KpiType's
     * first constant.
     */
    fun getKPIEnum(originName: String): KpiType = when (this) {
        KPI -> KpiType.values().firstOrNull { it.name.equals(originName, ignoreCase = true) }
            ?: run {
                KpiType.values().first()
            }
        else -> KpiType.none
    }
}
