package app.di

import org.kodein.type.TypeReference

/**
 * Subclassing keeps the type argument readable in superType despite erasure.
 */
class ReviewTypeRef : TypeReference<com.google.android.play.core.review.a_2>()
