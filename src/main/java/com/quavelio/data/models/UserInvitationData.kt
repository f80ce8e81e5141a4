/*
 * Wraps an invitation deep link Uri as a Parcelable; writeToParcel and CREATOR must write and read
 * the same single field in the same order.
 */
package com.quavelio.data.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class UserInvitationData(
    val deepLink: Uri
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserInvitationData> = object : Parcelable.Creator<UserInvitationData> {
            override fun createFromParcel(parcel: Parcel): UserInvitationData {
                // Reads the Uri with this class's loader; the assertion throws if a null Uri was
                // written.
                return UserInvitationData(
                    deepLink = parcel.readParcelable<Uri>(UserInvitationData::class.java.classLoader)!!
                )
            }
            override fun newArray(size: Int): Array<UserInvitationData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(deepLink, flags)
    }
}
