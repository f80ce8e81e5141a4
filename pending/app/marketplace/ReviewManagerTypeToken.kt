package app.marketplace

import org.kodein.type.TypeReference

/**
 * Captures the full generic type so Kodein can resolve the bound instance.
 */
class ReviewManagerTypeToken : TypeReference<com.google.android.play.core.review.a_2>()
