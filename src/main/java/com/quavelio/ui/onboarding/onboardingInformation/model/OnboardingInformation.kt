/*
 * Holds the answers gathered during onboarding. The Gson names are used for JSON, and the
 * Parcelable side is written by hand. writeToParcel and CREATOR must keep the same field order:
 * height, weight, excludedList, gender, dateOfBirth. Any new field has to be added in both places
 * and in the same position.
 */
package com.quavelio.ui.onboarding.onboardingInformation.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * [OnboardingInformation] holds the information gathered during onboarding
 */

data class OnboardingInformation(
    @SerializedName("height")
    val height: Double,
    @SerializedName("weight")
    val weight: Double,
    @SerializedName("excludedList")
    val excludedList: List<String>,
    @SerializedName("gender")
    val gender: String,
    @SerializedName("dateOfBirth")
    val dateOfBirth: String,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnboardingInformation> {
            // The values are read back in the order writeToParcel wrote them. The !! calls throw
            // NullPointerException if a parcel holds a null list or string, since these fields are
            // non-null.
            override fun createFromParcel(parcel: Parcel): OnboardingInformation {
                return OnboardingInformation(
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<OnboardingInformation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel. A mismatch silently assigns
     * values to the wrong fields or fails on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(height)
        parcel.writeDouble(weight)
        parcel.writeStringList(excludedList)
        parcel.writeString(gender)
        parcel.writeString(dateOfBirth)
    }
}
