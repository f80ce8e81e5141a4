/*
 * Type token that captures the Play Core ReviewManager type for TypeReference-based lookups.
 */
package app.marketplace

import app.di.TypeReference

class ReviewManagerTypeToken : TypeReference<com.google.android.play.core.review.ReviewManager>()
