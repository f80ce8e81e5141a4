/*
 * Parcelable booster with a multiplier, a duration, an expiration date, a KPI id and an active
 * flag, each with a default. writeToParcel and the Parcel constructor walk the fields in the same
 * order, so adding a field means changing both at the same position.
 */
package com.quavelio.data.models.dto

import android.os.Parcel
import android.os.Parcelable
import app.util.addToDate
import java.util.Calendar
import java.util.Date

data class BoosterDto(
    val multiplier: Int = 1,
    val duration: Int = 24,
    // defaults to 24 hours from now
    val expirationDate: Date = Date().apply { addToDate(Calendar.HOUR_OF_DAY, 24) },
    val kpiId: String = "",
    val isActive: Boolean = true
) : Parcelable {
    // Any nonzero int reads back as true for isActive, which matches the 1 or 0 that writeToParcel
    // writes.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readSerializable() as Date,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(out: Parcel, flags: Int) =
        out.run {
            writeInt(multiplier)
            writeInt(duration)
            // Date is written as a Serializable object, and the Parcel constructor casts it back
            // with as Date.
            writeSerializable(expirationDate)
            writeString(kpiId)
            writeInt(if (isActive) 1 else 0)
        }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoosterDto> = object : Parcelable.Creator<BoosterDto> {
            override fun createFromParcel(parcel: Parcel) = BoosterDto(parcel)

            override fun newArray(size: Int) = arrayOfNulls<BoosterDto>(size)
        }
    }
}
