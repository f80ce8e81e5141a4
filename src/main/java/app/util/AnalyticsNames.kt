package app.util

/**
 * An analytics event or parameter name: every character other than a letter, digit or underscore
 * becomes an underscore, so "screen view" gives "screen_view".
 */
fun String.sanitize(): String = replace(Regex("[^A-Za-z0-9_]"), "_")
