/*
 * Describes one points-history entry and works out its icon, unit labels and styled display text
 * from its origin and, for KPI entries, from its KPI type. All of this happens once, in the init
 * block. That block runs after the primary-constructor properties are set, so it can read value,
 * type and originName while it overwrites the defaults. An entry whose origin or KPI type is not
 * handled gets isValid false and keeps whatever was passed in. formatMonthDay works on date alone
 * and does not depend on the init block.
 */
package app.dto

import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import app.bottle2.DateUtils2
import app.bottle2.LinkUtils
import app.bottle2.LocaleUtils
import app.domain.KpiType
import app.domain.PointsSource
import app.resource.getFont
import app.resource.getString as getString2
import app.resource.getStringFormatted
import app.util.formatGrouped
import com.quavelio.R
import java.text.SimpleDateFormat
import java.util.Date

/**
 * copy() calls the primary constructor, so init runs again and overwrites image, unit and
 * displayValue for every handled origin; unitDescription is set only in the KPI branches and
 * otherwise keeps its constructor value.
 */
data class PointHistoryItemDto(
    val origin: Int = PointsSource.Unknown.value,
    val type: String = KpiType.none.kpiName,
    var isValid: Boolean = true,
    val value: Int = 0,
    val date: Date = DateUtils2.now(),
    var image: Int = 0,
    var unit: String? = null,
    var unitDescription: String? = null,
    val weekDay: String = "",
    val monthDay: String = "",
    var displayValue: SpannableString = SpannableString(value.toString()),
    val subOrigin: Int? = null,
    val originName: String? = null
) {

    /** The icon drawable of this entry (0 when the origin is unknown). */
    val imageRes: Int get() = image

    init {
        // The KPI type is matched against literal strings; any other string falls through to else
        // and marks the entry invalid.
        if (origin == PointsSource.KPI.value) {
            when (type) {
                "steps" -> {
                    image = R.drawable.yellow_steps_points_history_icon
                    unit = getString2(R.string.steps_progress)
                    unitDescription = getString2(R.string.steps)
                    // Steps, calories and water show only the number; their unit text is kept
                    // separately in unit and unitDescription.
                    displayValue = SpannableString(value.formatGrouped())
                }

                "sleep" -> {
                    image = R.drawable.ic_points_sleep
                    unit = null
                    unitDescription = getString2(R.string.sleep_description_unit)
                    // The value is read as minutes, for example 135 gives hours 2 and minutes 15.
                    val hours = value / 60
                    val minutes = (value - hours * 60) % 60

                    val formattedHours = hours.formatGrouped()
                    val formattedMins = minutes.formatGrouped()

                    // Each unit character is drawn at 60% of the size of the text around it.
                    val unitFontSize = 0.6f
                    val displaySpannableString = SpannableString(
                        getStringFormatted(
                            R.string.sleep_value,
                            formattedHours,
                            formattedMins
                        )
                    )

                    // If getFont returns null, the !! throws NullPointerException and construction
                    // of the item fails.
                    val numberTypeface = getFont(R.font.font_numbers_regular)!!
                    // These positions assume the formatted sleep_value string starts with the
                    // hours digits and is followed by exactly one unit character. With hours "2",
                    // the span covers [1, 2).
                    var unitSpanStart = formattedHours.length
                    var unitSpanEnd = (unitSpanStart + 1)

                    displaySpannableString.setSpan(
                        RelativeSizeSpan(unitFontSize),
                        unitSpanStart,
                        unitSpanEnd,
                        0
                    )
                    LinkUtils.setTypefaceSpanWithDefaults(
                        displaySpannableString,
                        formattedHours,
                        "font_regular",
                        numberTypeface
                    )
                    // The second unit character is taken to follow the first unit, one separating
                    // character and then the minutes digits. With hours "2" and minutes "15",
                    // unitSpanEnd is 2, so the span is [5, 6).
                    unitSpanStart = unitSpanEnd + formattedMins.length + 1
                    unitSpanEnd = unitSpanStart + 1
                    // If the resource text does not follow this layout, the spans land on the
                    // wrong characters, or setSpan throws when the end passes the string length.
                    displaySpannableString.setSpan(
                        RelativeSizeSpan(unitFontSize),
                        unitSpanStart,
                        unitSpanEnd,
                        0
                    )
                    LinkUtils.setTypefaceSpanWithDefaults(
                        displaySpannableString,
                        formattedMins,
                        "font_regular",
                        numberTypeface
                    )
                    displayValue = displaySpannableString
                }

                "calories" -> {
                    image = R.drawable.ic_points_calories
                    unit = getString2(R.string.kcal)
                    unitDescription = getString2(R.string.calories_description)
                    displayValue = SpannableString(value.formatGrouped())
                }

                "water" -> {
                    image = R.drawable.ic_points_water_v2
                    unit = getString2(R.string.ml)
                    unitDescription = getString2(R.string.milliliters)
                    displayValue = SpannableString(value.formatGrouped())
                }

                "training" -> {
                    image = R.drawable.training_icon_points_history
                    unit = null
                    unitDescription = getString2(R.string.training_description)
                    val unitFontSize = 0.6f
                    val formattedStringValue = value.formatGrouped()
                    // A literal "m" is appended after the number, for example 45 becomes "45m"
                    // with the shrunk span at [2, 3).
                    val displaySpannableString = SpannableString("${formattedStringValue}m")
                    val numberTypeface = getFont(R.font.font_numbers_regular)!!
                    val unitSpanStart = formattedStringValue.length
                    val unitSpanEnd = unitSpanStart + 1
                    displaySpannableString.setSpan(
                        RelativeSizeSpan(unitFontSize),
                        unitSpanStart,
                        unitSpanEnd,
                        0
                    )
                    // The whole string is passed here, including the appended "m", not just the
                    // digits as in the sleep branch.
                    LinkUtils.setTypefaceSpanWithDefaults(
                        displaySpannableString,
                        displaySpannableString.toString(),
                        "font_regular",
                        numberTypeface
                    )
                    displayValue = displaySpannableString
                }

                else -> isValid = false
            }
        } else if (origin == PointsSource.WelcomePoints.value) {
            // Non-KPI origins show a label instead of the numeric value; unit is cleared, but
            // unitDescription is left as given.
            image = R.drawable.ic_welcome_points
            unit = null
            val welcomeText = getString2(R.string.welcome_points)
            val displaySpannableString = SpannableString(welcomeText)
            // Here the whole label is drawn at 80% size, not a single unit character.
            val unitFontSize = 0.8f
            displaySpannableString.setSpan(
                RelativeSizeSpan(unitFontSize),
                0,
                welcomeText.length,
                0
            )

            displayValue = displaySpannableString
        } else if (origin == PointsSource.BonusPoints.value) {
            // Bonus points use the same icon as welcome points.
            image = R.drawable.ic_welcome_points
            unit = null
            val bonusText = getString2(R.string.bonus_points)
            val displaySpannableString = SpannableString(bonusText)
            val unitFontSize = 0.8f
            displaySpannableString.setSpan(
                RelativeSizeSpan(unitFontSize),
                0,
                bonusText.length,
                0
            )

            displayValue = displaySpannableString
        } else if (origin == PointsSource.LBPoints.value) {
            image = R.drawable.ic_lb_points
            unit = null
            val leaderboardText = getString2(R.string.leaderboard_prize)
            val displaySpannableString = SpannableString(leaderboardText)
            val unitFontSize = 0.8f
            displaySpannableString.setSpan(
                RelativeSizeSpan(unitFontSize),
                0,
                leaderboardText.length,
                0
            )

            displayValue = displaySpannableString
        } else if (origin == PointsSource.ChallengesPoints.value) {
            image = R.drawable.ic_challenges_points_scratch
            unit = null
            val challengeText = getString2(R.string.completed_challenge)
            val displaySpannableString =
                SpannableString(challengeText)
            val unitFontSize = 0.8f
            displaySpannableString.setSpan(
                RelativeSizeSpan(unitFontSize),
                0,
                challengeText.length,
                0
            )

            displayValue = displaySpannableString
        } else if (origin == PointsSource.ActivitiesPoint.value) {
            image = R.drawable.ic_credits_campaign_source
            unit = null
            // An empty originName falls back to the localized default label, a null one shows an
            // empty string, and any other name is shown as it is. For example, "" gives the
            // sustainability_activity text and null gives "".
            val displaySpannableString = if (originName == "") {
                SpannableString(getString2(R.string.sustainability_activity))
            } else {
                if (originName != null) {
                    SpannableString(originName)
                } else {
                    SpannableString("")
                }
            }
            val unitFontSize = 0.8f
            // The span runs from 0 to the length of whichever text was chosen, so for an empty
            // string it has zero width.
            displaySpannableString.setSpan(
                RelativeSizeSpan(unitFontSize), 0, displaySpannableString.length, 0
            )

            displayValue = displaySpannableString
        } else if (origin == PointsSource.PodcastPoints.value) {
            image = R.drawable.ic_podcast_point
            unit = null
            // This follows the same rule as activities: "" gives the podcasts default label, null
            // gives empty text, and anything else is shown as given.
            val displaySpannableString = if (originName == "") {
                SpannableString(getString2(R.string.sustainability_podcasts))
            } else {
                if (originName != null) {
                    SpannableString(originName)
                } else {
                    SpannableString("")
                }
            }
            val unitFontSize = 0.8f
            displaySpannableString.setSpan(
                RelativeSizeSpan(unitFontSize), 0, displaySpannableString.length, 0
            )

            displayValue = displaySpannableString
        } else if (origin == PointsSource.BottleSaved.value) {
            image = R.drawable.ic_credits_point_source
            unit = null
            val bottlesText = getString2(R.string.bottles_saved_history)
            val displaySpannableString = SpannableString(bottlesText)
            val unitFontSize = 0.8f
            displaySpannableString.setSpan(
                RelativeSizeSpan(unitFontSize),
                0,
                bottlesText.length,
                0
            )

            displayValue = displaySpannableString

        } else if (origin == PointsSource.QuizPoints.value) {
            image = R.drawable.ic_quiz_point
            unit = null
            // Quiz entries always show the fixed label and ignore originName.
            val displaySpannableString =
                SpannableString(getString2(R.string.points_frag_quiz))
            val unitFontSize = 0.8f
            displaySpannableString.setSpan(
                RelativeSizeSpan(unitFontSize), 0, displaySpannableString.length, 0
            )
            displayValue = displaySpannableString
        } else {
            // For an unknown origin nothing is reassigned, so image stays at its constructor value
            // (0 by default) and displayValue stays the plain value string.
            isValid = false
        }
    }

    /**
     * A new formatter is built on each call with the app locale, so no SimpleDateFormat instance
     * is shared between calls. "MMM dd" gives the short month name and a two-digit day, and the
     * stored monthDay field is ignored.
     */
    fun formatMonthDay(): String {
        val formatter: SimpleDateFormat =
            SimpleDateFormat("MMM dd", LocaleUtils.getAppLocale())
        val newValue = formatter.format(date)
        return newValue
    }
}
