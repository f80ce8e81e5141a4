package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName
import app.dto.EventDto
import java.util.Date
import sustainability.ActivityType
import sustainability.EventLocation
import sustainability.QrCodeType

/**
 * Every parameter defaults to null, so an instance can be built with no arguments and any missing
 * JSON key stays null.
 */
data class Event(
    @SerializedName("id")
    private val id: String? = null,
    @SerializedName("title")
    private val title: String? = null,
    @SerializedName("shortDesc")
    private val shortDesc: String? = null,
    @SerializedName("description")
    private val description: String? = null,
    @SerializedName("imagePath")
    private val imagePath: String? = null,
    @SerializedName("bannerImage")
    private val bannerImage: String? = null,
    @SerializedName("category")
    private val category: Int? = null,
    @SerializedName("value")
    private val value: Int? = null,
    @SerializedName("startDate")
    private val startDate: Date? = null,
    @SerializedName("endDate")
    private val endDate: Date? = null,
    @SerializedName("admin")
    private val admin: Boolean? = null,
    @SerializedName("admissionMethod")
    private val admissionMethod: Int? = null,
    @SerializedName("admittable")
    private val admissible: Boolean? = null,
    @SerializedName("location")
    private val location: EventLocation? = null,
    @SerializedName("hasBeenAdmittedTo")
    private val hasBeenAdmittedTo: Boolean? = null,
    @SerializedName("hasBeenRegisteredTo")
    private val hasBeenRegisteredTo: Boolean? = null,
    @SerializedName("requiresRegistration")
    private val requiresRegistration: Boolean? = null,
    @SerializedName("hasBeenLiked")
    private val isLiked: Boolean? = null,
    @SerializedName("totalLikes")
    private val likes: Int? = null,
) {

    /**
     * Replaces each null with a fallback. id and title become empty strings, value and likes
     * become 0, and every flag becomes false. category becomes ActivityType.NONE, admissionMethod
     * becomes the user QR code type and location becomes a new EventLocation. Both dates become
     * the time of the call, taken by two separate Date() calls. The four text and image fields
     * stay nullable. For example, a response holding only id "7" gives title "", likes 0 and
     * isLiked false.
     */
    fun toDomain(): EventDto {
        return EventDto(
            id = id ?: "",
            title = title ?: "",
            shortDesc = shortDesc,
            description = description,
            imagePath = imagePath,
            bannerImage = bannerImage,
            category = category ?: ActivityType.NONE.value,
            value = value ?: 0,
            startDate = startDate ?: Date(),
            endDate = endDate ?: Date(),
            admin = admin ?: false,
            admissionMethod = admissionMethod ?: QrCodeType.UserQrCode.value,
            admissible = admissible ?: false,
            location = location ?: EventLocation(),
            hasBeenAdmittedTo = hasBeenAdmittedTo ?: false,
            requiresRegistration = requiresRegistration ?: false,
            hasBeenRegisteredTo = hasBeenRegisteredTo ?: false,
            isLiked = isLiked ?: false,
            likes = likes ?: 0
        )
    }
}
