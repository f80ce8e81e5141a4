/*
 * Parcelable answer that carries an id, its text, and mutable selection and correctness flags. The
 * Parcel constructor reads the fields in the order writeToParcel writes them, with booleans stored
 * as 1 or 0. CREATOR lets Android rebuild instances and arrays from a Parcel.
 */
package com.quavelio.data.models.dto

import android.os.Parcel
import android.os.Parcelable

data class AnswerDto(
    val id: String,
    val value: String,
    var isSelected: Boolean,
    var isCorrect: Boolean
) : Parcelable {
    /** The answer text, as the quiz answer rows read it. */
    val answerValue: String get() = value

    /**
     * Both strings are forced non-null with !!, so a parcel that holds a null in either slot
     * throws a NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(out: Parcel, flags: Int) =
        out.run {
            writeString(id)
            writeString(value)
            writeInt(if (isSelected) 1 else 0)
            writeInt(if (isCorrect) 1 else 0)
        }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnswerDto> = object : Parcelable.Creator<AnswerDto> {
            override fun createFromParcel(parcel: Parcel) = AnswerDto(parcel)

            override fun newArray(size: Int) = arrayOfNulls<AnswerDto>(size)
        }
    }
}
