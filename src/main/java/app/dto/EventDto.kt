/*
 * Carries one event's content, category, dates and location, plus the current user's admin,
 * admission, registration and like state.
 */
package app.dto

import sustainability.EventLocation
import java.util.Date

/**
 * Only isLoading, isLiked and likes are var, so they can change on an existing instance; isLoading
 * alone has a default, false.
 */
data class EventDto(
    val id: String,
    val title: String,
    val shortDesc: String?,
    val description: String?,
    val imagePath: String?,
    val bannerImage: String?,
    val category: Int,
    val value: Int,
    val startDate: Date,
    val endDate: Date,
    val admin: Boolean,
    val admissionMethod: Int,
    var isLoading: Boolean = false,
    val admissible: Boolean,
    val location: EventLocation,
    val hasBeenAdmittedTo: Boolean,
    val requiresRegistration: Boolean,
    val hasBeenRegisteredTo: Boolean,
    var isLiked: Boolean,
    var likes: Int
)
