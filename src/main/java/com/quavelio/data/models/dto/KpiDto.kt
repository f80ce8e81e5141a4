/*
 * Holds one KPI goal's progress, point reward and booster state for display, and carries it
 * between Android components as a Parcelable. The boost logic reads multiplier together with
 * expirationDate, so a booster counts only when both are set. writeToParcel and the CREATOR's
 * createFromParcel stream the fields in one fixed order with no field tags. Any field that is
 * added, removed or reordered must therefore change both sides the same way.
 */
package com.quavelio.data.models.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.bottle2.DateUtils2
import app.domain.CelebrationType
import app.domain.GoalPeriod
import app.domain.KpiType
import app.util.formatGrouped
import java.util.Date
import java.util.UUID

/**
 * Defaults give each new instance fresh random ids, the current date from DateUtils2 and a steps
 * goal with an empty target, so the single-argument constructor only has to set the type.
 */
@Keep
data class KpiDto(
    var id: String = UUID.randomUUID().toString(),
    var kpiInstanceId: String = UUID.randomUUID().toString(),
    var kpiId: String = UUID.randomUUID().toString(),
    var name: KpiType = KpiType.steps,
    var frequency: GoalPeriod = GoalPeriod.Daily,
    var target: String = "",
    var consumed: Double = 0.0,
    var repetition: Double = 0.0,
    var consumedRepetition: Double = 0.0,
    var date: Date = DateUtils2.now(),
    var celebrationType: CelebrationType = CelebrationType.NoCelebration,

    var points: Double = 0.toDouble(),

    var targetPoints: Int? = 0,
    var multiplier: Int = 1,
    var expirationDate: Date? = null,

    var shouldAnimate: Boolean = false,
    var animateBooster: Boolean = false,

    var targetReached: Boolean = false,
    val ultimateTarget: Int = 0,
    val isUltimateTargetReached: Boolean = false,
    var enabled:Boolean = true,
    val idealTarget : Double = 0.0,

) : Parcelable {

    val isEnabled: Boolean get() = enabled

    /** A placeholder card of the given kind (e.g. the dashboard's activities card). */
    constructor(type: KpiType) : this(name = type)

    fun isBoosted(): Boolean {
        // Boosted only while the multiplier exceeds 1 and the expiry lies after the current time;
        // for example, multiplier 3 with an expiry tomorrow is boosted, while the same expiry
        // yesterday, or multiplier 1, is not.
        return multiplier > 1 && expirationDate != null && expirationDate!! > Date()
    }

    fun getDisplayTargetPoints(booster: Int = multiplier):String{
        // The booster is applied only while boosted, so with targetPoints 1500 and multiplier 2
        // this gives 3000 grouped, and 1500 once the expiry passes; a null targetPoints shows as
        // 0.
        val availableBooster = if (isBoosted()) booster else 1
        return (targetPoints ?: 0).times(availableBooster).formatGrouped()
    }
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR : Parcelable.Creator<KpiDto> = object : Parcelable.Creator<KpiDto> {
            override fun newArray(size: Int): Array<KpiDto?> = arrayOfNulls(size)
            // Reads follow writeToParcel's order exactly; enums come back through valueOf on their
            // names, which throws if a stored name no longer matches a constant, and targetPoints
            // reads its presence flag before its value.
            override fun createFromParcel(parcel: Parcel): KpiDto = KpiDto(
                id = parcel.readString()!!,
                kpiInstanceId = parcel.readString()!!,
                kpiId = parcel.readString()!!,
                name = KpiType.valueOf(parcel.readString()!!),
                frequency = GoalPeriod.valueOf(parcel.readString()!!),
                target = parcel.readString()!!,
                consumed = parcel.readDouble(),
                repetition = parcel.readDouble(),
                consumedRepetition = parcel.readDouble(),
                date = parcel.readSerializable() as Date,
                celebrationType = CelebrationType.valueOf(parcel.readString()!!),
                points = parcel.readDouble(),
                targetPoints = if (parcel.readInt()==0) null else parcel.readInt(),
                multiplier = parcel.readInt(),
                expirationDate = parcel.readSerializable() as Date?,
                shouldAnimate = parcel.readInt()!=0,
                animateBooster = parcel.readInt()!=0,
                targetReached = parcel.readInt()!=0,
                ultimateTarget = parcel.readInt(),
                isUltimateTargetReached = parcel.readInt()!=0,
                enabled = parcel.readInt()!=0,
                idealTarget = parcel.readDouble()
            )
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(kpiInstanceId)
        out.writeString(kpiId)
        out.writeString(name.name)
        out.writeString(frequency.name)
        out.writeString(target)
        out.writeDouble(consumed)
        out.writeDouble(repetition)
        out.writeDouble(consumedRepetition)
        out.writeSerializable(date)
        out.writeString(celebrationType.name)
        out.writeDouble(points)
        // Presence flag first, then the value when it is set
        val targetPoints = targetPoints
        if (targetPoints == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(targetPoints)
        }
        out.writeInt(multiplier)
        // A null expiry is written as null and read back as null through the nullable Date cast.
        out.writeSerializable(expirationDate)
        out.writeInt(if (shouldAnimate) 1 else 0)
        out.writeInt(if (animateBooster) 1 else 0)
        out.writeInt(if (targetReached) 1 else 0)
        out.writeInt(ultimateTarget)
        out.writeInt(if (isUltimateTargetReached) 1 else 0)
        out.writeInt(if (enabled) 1 else 0)
        out.writeDouble(idealTarget)


    }
}
