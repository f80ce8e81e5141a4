/*
 * Parcelable filter option with an API key, a name, an icon int, a mutable selected flag and a
 * selector display name. Fields are parceled in declaration order and read back in that same
 * order. Both lists must therefore change together.
 */
package com.quavelio.data.models.dto

import android.os.Parcel
import android.os.Parcelable

data class EntertainerFilterDto(
    val apiKey: String = "",
    val name: String = "",
    val icon: Int = -1,
    var isSelected: Boolean = false,
    val selectorDisplayName: String = ""
) : Parcelable {
    /**
     * Each string slot is forced non-null with !!, so a null string read from the parcel throws
     * here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) =
        out.run {
            writeString(apiKey)
            writeString(name)
            writeInt(icon)
            // Selection travels as 1 or 0, and any nonzero value reads back as true.
            writeInt(if (isSelected) 1 else 0)
            writeString(selectorDisplayName)
        }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EntertainerFilterDto> = object : Parcelable.Creator<EntertainerFilterDto> {
            override fun createFromParcel(parcel: Parcel) = EntertainerFilterDto(parcel)

            override fun newArray(size: Int) = arrayOfNulls<EntertainerFilterDto>(size)
        }
    }
}
