package app.util

import android.app.PendingIntent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Fixed locale for machine-readable dates, so digits do not depend on the device locale. */
val posixLocale: Locale = Locale("en", "US", "POSIX")

/** Groups thousands in the default locale, e.g. 1500 gives "1,500". */
fun Number.formatGrouped(): String = NumberFormat.getNumberInstance().format(this)

@JvmName("formatGroupedOf")
fun formatGrouped(value: Number): String = value.formatGrouped()

/** Formats with a [DecimalFormat] pattern such as "#,###,###,###.##". */
fun Number.formatDecimal(pattern: String): String = DecimalFormat(pattern).format(this)

@JvmName("formatDecimalOf")
fun formatDecimal(value: Number, pattern: String): String = value.formatDecimal(pattern)

/** Two lower-case hex digits per byte, no separators. */
fun ByteArray.toHexString(): String = joinToString("") { "%02x".format(it) }

@JvmName("toHexStringOf")
fun toHexString(bytes: ByteArray): String = bytes.toHexString()

/** Adds [amount] of the [Calendar] [field] to this date in place. */
fun Date.addToDate(field: Int, amount: Int) {
    time = Calendar.getInstance().apply { time = this@addToDate; add(field, amount) }.timeInMillis
}

@JvmName("addToDateOf")
fun addToDate(date: Date, field: Int, amount: Int) = date.addToDate(field, amount)

fun Date.formatDateTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", posixLocale).format(this)

@JvmName("formatDateTimeOf")
fun formatDateTime(date: Date): String = date.formatDateTime()

/** Log timestamp with milliseconds and zone offset, e.g. "2024-03-05 14:07:09.123 +0400". */
fun Date.formatDateWithZone(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z", posixLocale).format(this)

/** The text with its first letter in upper case, e.g. "samsung" gives "Samsung". */
fun String.toDisplayText(): String = replaceFirstChar { it.titlecase(Locale.getDefault()) }

/** PendingIntent flags plus [PendingIntent.FLAG_IMMUTABLE]. */
fun Int.withTranslucentNavigation(): Int = this or PendingIntent.FLAG_IMMUTABLE

@JvmName("withTranslucentNavigationOf")
fun withTranslucentNavigation(flags: Int): Int = flags.withTranslucentNavigation()

fun <T> Call<T>.enqueueWithCallbacks(onSuccess: (Response<T>) -> Unit, onFailure: (Throwable) -> Unit) =
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) = onSuccess(response)
        override fun onFailure(call: Call<T>, t: Throwable) = onFailure.invoke(t)
    })

/** At least two digits, e.g. rank 7 gives "07". */
fun Int.formatTwoDigits(): String = String.format(Locale.getDefault(), "%02d", this)

@JvmName("formatTwoDigitsOf")
fun formatTwoDigits(value: Int): String = value.formatTwoDigits()

/**
 * Milliseconds of a duration given either as a plain number of milliseconds ("90500") or as a clock
 * time "[[h:]m:]s[.fff]" ("01:30.5"). Text that is neither gives 0.
 */
fun parseDurationMillis(duration: String): Long {
    val text = duration.trim()
    text.toLongOrNull()?.let { return it }
    val parts = text.split(":")
    val seconds = parts.last().toDoubleOrNull() ?: return 0L
    val wholeMinutes = parts.dropLast(1).fold(0L) { acc, part -> acc * 60 + (part.toLongOrNull() ?: return 0L) }
    return wholeMinutes * 60_000L + (seconds * 1000).toLong()
}

/** Cuts to two decimals toward zero (12.349 -> 12.34), so a shown amount never rounds up. */
fun Double.truncateTwoDecimals(): Double = java.math.BigDecimal.valueOf(this).setScale(2, java.math.RoundingMode.DOWN).toDouble()
