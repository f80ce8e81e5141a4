/*
 * Holds a user's profile, body measurements, points, tracker choice and credit progress in one
 * data class with a default for every field. Some fields are var, so holders can change nickname,
 * points, units, picture, KPIs, status, device info and credit figures after construction, while
 * the rest stay fixed.
 */
package app.dto

import app.bottle2.DateUtils2
import app.domain.Gender
import app.domain.HealthSource
import app.domain.SeasonalEvent
import com.quavelio.data.models.api.Announcement
import com.quavelio.data.models.dto.KpiDto
import java.util.Date
import java.util.UUID

/**
 * Each default construction draws a fresh random UUID string as id and takes dateOfBirth from
 * DateUtils2.instance.now(), so two default instances are not equal; units start as "Kg" and "cm".
 */
data class UserDto(
    val id: String = UUID.randomUUID().toString(),
    val firstName: String = "",
    val lastName: String = "",
    var nickname: String = "",
    val department: String? = null,
    val jobTitle: String? = null,
    val bmi: Double = 0.0,
    var points: Double = 0.0,
    val height: Double = 0.0,
    val weight: Double = 0.0,
    val isEnrolled: Boolean = false,
    var weightMeasurementUnit: String = "Kg",
    var heightMeasurementUnit: String = "cm",
    val gender: String = Gender.Male.value,
    val dateOfBirth: Date = DateUtils2.instance.now(),
    var picture: String? = null,
    var kpis: List<KpiDto> = emptyList(),
    val externalSignInNeeded: Boolean = false,
    var status: List<Int> = emptyList(),
    val tracker: HealthSource = HealthSource.NONE,
    val countryCode: String = "",
    val countryName: String = "",
    val announcements: List<Announcement>? = emptyList(),
    var bottleDto: WearableDeviceInfo? = null,
    var bottlesSaved: Int = 0,
    var carbonFootPrint: Double = 0.0,
    var credits: Int = 0,
    var carbonFootPrintMultiplier: Double = 0.0,
    var creditsProgress: Double = 0.0,
    var creditsTarget: Int = 0,
    val creditsPerTarget: Int = 0,
    val phoneNumber: String = "",
    val email: String = "",
    val specialEventType: Int = SeasonalEvent.NoEvent.value,
    var campaignCount: Int = 0,
)
