package app.di


/**
 * Subclasses TypeReference with Play Core's ReviewManager as its type argument.
 */
class ReviewTypeRef : TypeReference<com.google.android.play.core.review.ReviewManager>()
