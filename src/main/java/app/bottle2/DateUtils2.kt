package app.bottle2

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils2 {
    private const val UTC_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"

    /** This object, for callers that reach it through instance. */
    val instance: DateUtils2
        get() = this

    fun now(): Date = Date()

    /** The current date and time, like [now]. */
    fun currentDate(): Date = now()

    fun getLocalTimeNow(): LocalDateTime = LocalDateTime.now()

    /**
     * Formats the local date-time in the device time zone with an English SimpleDateFormat pattern.
     */
    fun fromLocalDateToYmdHms(dateTime: LocalDateTime, pattern: String): String =
        SimpleDateFormat(pattern, Locale.ENGLISH).format(Date.from(dateTime.atZone(ZoneId.systemDefault()).toInstant()))

    /**
     * Reads "yyyy-MM-dd'T'HH:mm:ss" as UTC; trailing text such as fractions or "Z" is ignored.
     * Throws ParseException when the start does not match.
     */
    fun parseUtcDate(date: String): Date = utcFormat(UTC_PATTERN).parse(date)!!

    /**
     * Same pattern as parseUtcDate, read in the device time zone.
     */
    fun parseDate(date: String): Date = SimpleDateFormat(UTC_PATTERN, Locale.ENGLISH).parse(date)!!

    /**
     * Uses the app locale (Arabic or English). A null date gives an empty string.
     */
    fun formatDateLocalized(date: Date?, pattern: String): String =
        date?.let { formatDateWithPattern(it, pattern, LocaleUtils.getAppLocale()) }.orEmpty()

    /**
     * A null date gives an empty string.
     */
    fun formatDateEnglish(date: Date?, pattern: String): String =
        date?.let { formatDateWithPattern(it, pattern, Locale.ENGLISH) }.orEmpty()

    fun formatDateWithPattern(date: Date, pattern: String, locale: Locale): String =
        SimpleDateFormat(pattern, locale).format(date)

    /**
     * Whole seconds from date until now; negative for a future date.
     */
    fun secondsSince(date: Date): Long = (System.currentTimeMillis() - date.time) / 1000

    /**
     * True when both instants fall on the same calendar day in the device time zone.
     */
    fun isSameDay(firstMillis: Long, secondMillis: Long): Boolean {
        val first = Calendar.getInstance().apply { timeInMillis = firstMillis }
        val second = Calendar.getInstance().apply { timeInMillis = secondMillis }
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
            first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * The day of date at hour:00 when resetMinutes is set, else at hour with the current minutes.
     * dayEnd ignores hour and gives 23:59:59.999 of that day.
     */
    fun getCalendarAtHour(
        date: Date = now(),
        hour: Int,
        resetMinutes: Boolean = false,
        dayEnd: Boolean = false,
    ): Calendar = Calendar.getInstance().apply {
        time = date
        if (dayEnd) {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        } else {
            set(Calendar.HOUR_OF_DAY, hour)
            if (resetMinutes) {
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
        }
    }
}

private fun utcFormat(pattern: String) =
    SimpleDateFormat(pattern, Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }

fun formatDateLocalized(date: Date?, pattern: String): String = DateUtils2.formatDateLocalized(date, pattern)

/** Formats with the app locale, like formatDateLocalized. */
fun Date.formatDate(pattern: String): String = DateUtils2.formatDateLocalized(this, pattern)

fun Date.formatDateWithPattern(pattern: String, locale: Locale = LocaleUtils.getAppLocale()): String =
    DateUtils2.formatDateWithPattern(this, pattern, locale)

fun isSameDay(firstMillis: Long, secondMillis: Long): Boolean = DateUtils2.isSameDay(firstMillis, secondMillis)

/**
 * Reads "yyyy-MM-dd'T'HH:mm:ss.SSS" as UTC. Throws ParseException when the start does not match.
 */
fun String.parseUtcDateWithMillis(): Date = utcFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").parse(this)!!
