/*
 * Optional country id that Gson fills from JSON and that Android can pass in a Parcel;
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.quavelio.data.models.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdditionalParameters(
    @SerializedName("countryId")
    var countryId: String? = null
) : Parcelable {
    /**
     * Reads the one string written by writeToParcel, so a null countryId comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdditionalParameters> {
        override fun createFromParcel(parcel: Parcel): AdditionalParameters {
            return AdditionalParameters(parcel)
        }

        override fun newArray(size: Int): Array<AdditionalParameters?> {
            return arrayOfNulls(size)
        }
    }

}
