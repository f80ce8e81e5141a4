/*
 * Health data sources, each with a numeric code and a lowercase source string. NONE has code 0 and
 * the source text "N/A".
 */
package app.domain

import app.resource.getString
import app.util.AnswerTextFormatter
import com.quavelio.R

enum class HealthSource(val value: Int, val source: String) {
    NONE(0, "N/A"),
    GARMIN(1, "garmin"),
    FITBIT(2, "fitbit"),
    HUAWEI(3, "huawei"),
    GOOGLE_FIT(4, "googlefit");

    val isNone: Boolean get() = this == NONE
    /**
     * Returns the same flag as the isNone property, under a separate JVM name.
     */
    @JvmName("checkIsNone") fun isNone(): Boolean = isNone
    val displayName: String
        get() = when (this) {
            GARMIN -> getString(R.string.garmin_title)
            FITBIT -> getString(R.string.fitbit_title)
            HUAWEI -> getString(R.string.huawei_title)
            GOOGLE_FIT -> getString(R.string.google_fit_title)
            else -> AnswerTextFormatter.format(source)
        }
    /**
     * Returns the same text as displayName, under a separate JVM name.
     */
    @JvmName("displayNameText") fun getDisplayName(): String = displayName
}
