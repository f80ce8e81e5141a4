package com.quavelio.data.models.api

import com.quavelio.data.models.SurveyAnswerOption
import com.google.gson.annotations.SerializedName
import app.domain.Gender
import app.domain.HealthSource
import app.domain.SeasonalEvent
import app.dto.UserDto
import java.util.Date
import java.util.UUID

/**
 * Most properties share their JSON key's name, but status is read from "actions" and swbMetadata
 * from "swbMetaData". Renaming a property keeps its key only while the annotation stays.
 */
data class UserResponseModel(
    @SerializedName("id")
    val id: String?,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("firstname")
    val firstname: String?,
    @SerializedName("lastname")
    val lastname: String?,
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("phoneNumber")
    val phoneNumber: String? = null,
    @SerializedName("deviceType")
    val deviceType: String? = null,
    @SerializedName("dateOfBirth")
    val dateOfBirth: Date,
    @SerializedName("height")
    val height: Double,
    @SerializedName("weight")
    val weight: Double,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("imagePath")
    val imagePath: String?,
    @SerializedName("lastUpdated")
    val lastUpdated: String?,
    @SerializedName("age")
    val age: Double,
    @SerializedName("bmi")
    val bmi: Double,
    @SerializedName("isEnrolled")
    val isEnrolled: Boolean,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("countryCode")
    val countryCode: String? = null,
    @SerializedName("swbMetaData")
    val swbMetadata: SwbMetadata? = null,
    @SerializedName("surveys")
    val surveys: List<SurveyAnswerOption>? = emptyList(),
    @SerializedName("externalDevice")
    val externalDevice: String? = null,
    @SerializedName("actions")
    val status: List<Int>? = emptyList(),
    @SerializedName("announcements")
    val announcements: List<Announcement>? = emptyList(),
    @SerializedName("points")
    val points: Double,
    @SerializedName("credits")
    val credits: Double? = null,
    @SerializedName("bottlesSaved")
    val bottlesSaved: Double? = null,
    @SerializedName("carbonFootprintMultiplier")
    val carbonFootPrintMultiplier: Double? = null,
    @SerializedName("carbonFootprint")
    val carbonFootPrint: Double? = null,
    @SerializedName("specialEventType")
    val specialEventType: Int? = null,
    @SerializedName("campaignCount")
    val campaignCount: Int? = null,
    @SerializedName("dashboard")
    val dashboard: Dashboard?
) {
    // Only picture and bottleDto can come out null. A missing id gets a fresh random UUID on each
    // call, so two conversions of the same response yield different ids.
    fun toDomain(): UserDto {
        val deviceInfo = swbMetadata?.toDeviceInfo()
        // The dashboard conversion is told whether device info exists, so it must run after
        // deviceInfo is computed. Its result shadows the dashboard property for the kpis and
        // credits fields below.
        val dashboard = dashboard?.toDto(deviceInfo != null)

        // Unknown or missing sources fall back to the first declared source
        val externalDevice =
            HealthSource.values().find { it.source == externalDevice } ?: HealthSource.values().first()

        // The nickname has its double quotes stripped: "\"Sam\"" becomes Sam. A null or empty
        // nickname with firstname "Ana" and a null lastname becomes "Ana " with a trailing space.
        // Any gender other than Male.letter, null included, maps to Female.value. Credits and
        // bottlesSaved are truncated by toInt, so 2.9 becomes 2.
        return UserDto(
            id = id ?: UUID.randomUUID().toString(),
            firstName = firstname ?: "",
            lastName = lastname ?: "",
            nickname = if (!nickname.isNullOrEmpty()) nickname.replace("\"", "")
            else (firstname ?: "") + " " + (lastname ?: ""),
            bmi = bmi,
            points = points,
            height = height,
            weight = weight,
            isEnrolled = isEnrolled,
            gender = if (gender == Gender.Male.letter) Gender.Male.value else Gender.Female.value,
            dateOfBirth = dateOfBirth,
            picture = imagePath,
            kpis = dashboard?.kpis ?: emptyList(),
            status = status ?: emptyList(),
            tracker = externalDevice,
            countryCode = countryCode ?: "",
            countryName = country ?: "",
            announcements = announcements ?: emptyList(),
            bottleDto = deviceInfo,
            bottlesSaved = bottlesSaved?.toInt() ?: 0,
            carbonFootPrint = carbonFootPrint ?: 0.0,
            credits = credits?.toInt() ?: 0,
            carbonFootPrintMultiplier = carbonFootPrintMultiplier ?: 0.0,
            creditsTarget = dashboard?.creditsTarget ?: 0,
            creditsProgress = dashboard?.creditsProgress ?: 0.0,
            creditsPerTarget = dashboard?.creditsPerTarget ?: 0,
            specialEventType = specialEventType ?: SeasonalEvent.NoEvent.value,
            phoneNumber = phoneNumber ?: "",
            email = email ?: "",
            campaignCount = campaignCount ?: 0,
        )
    }
}
