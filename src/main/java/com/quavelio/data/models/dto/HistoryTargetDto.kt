/*
 * Holds one KPI's history snapshot (its id, type, previous and current values, ultimate goal and
 * change flags) and lets Android pass it between components through a Parcel. writeToParcel writes
 * the eight fields in a fixed order, and HistoryTargetCreator reads them back in that same order
 * to rebuild an equal object. equals, hashCode and toString all cover the same eight fields.
 */
package com.quavelio.data.models.dto

import android.os.Parcel
import android.os.Parcelable
import app.domain.KpiType

class HistoryTargetDto(
    val kpiId: String,
    val code: KpiType,
    val previous: Int,
    val current: Int,
    val ultimateGoal: Int,
    val isUltimateReached: Boolean,
    val previousCurrentDifference: Int,
    val isUp: Boolean
) : Parcelable {

    /**
     * The no-argument constructor gives an empty kpiId, KpiType.none, zero numbers and false
     * flags.
     */
    constructor() : this("", KpiType.none, 0, 0, 0, false, 0, false)

    override fun describeContents(): Int = 0

    /**
     * Two objects are equal only when all eight fields match, which keeps equals consistent with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryTargetDto) return false

        if (kpiId != other.kpiId) return false
        if (code != other.code) return false
        if (previous != other.previous) return false
        if (current != other.current) return false
        if (ultimateGoal != other.ultimateGoal) return false
        if (isUltimateReached != other.isUltimateReached) return false
        if (previousCurrentDifference != other.previousCurrentDifference) return false
        if (isUp != other.isUp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = kpiId.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + previous
        result = 31 * result + current
        result = 31 * result + ultimateGoal
        // Booleans count as 1 or 0, so two objects that differ only in a flag usually hash
        // differently.
        result = 31 * result + (if (isUltimateReached) 1 else 0)
        result = 31 * result + previousCurrentDifference
        result = 31 * result + (if (isUp) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "HistoryTargetDto(kpiId=$kpiId, code=$code, previous=$previous, current=$current, ultimateGoal=$ultimateGoal, isUltimateReached=$isUltimateReached, previousCurrentDifference=$previousCurrentDifference, isUp=$isUp)"
    }

    /**
     * The enum is written as its name string and each boolean as an int, 1 for true and 0 for
     * false.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(kpiId)
            writeString(code.name)
            writeInt(previous)
            writeInt(current)
            writeInt(ultimateGoal)
            writeInt(if (isUltimateReached) 1 else 0)
            writeInt(previousCurrentDifference)
            writeInt(if (isUp) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryTargetDto> = HistoryTargetCreator()
    }

    class HistoryTargetCreator : Parcelable.Creator<HistoryTargetDto> {
        override fun createFromParcel(parcel: Parcel): HistoryTargetDto {
            return parcel.run {
                // The reads must match the write order exactly. valueOf throws on an unknown type
                // name, and !! throws if a string comes back null.
                HistoryTargetDto(
                    readString()!!,
                    KpiType.valueOf(readString()!!),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt() != 0,
                    readInt(),
                    readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<HistoryTargetDto?> {
            return arrayOfNulls(size)
        }
    }
}
