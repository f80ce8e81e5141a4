package app.util

import java.util.Date

/** The cut-off for stale scan results: the moment three hours before now. */
fun nowMinusThreeHours(): Date = Date(System.currentTimeMillis() - 3 * 60 * 60 * 1000L)
