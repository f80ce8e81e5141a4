/*
 * Maps registration fields to JSON keys for Gson and lets the object pass through Android Parcels.
 * writeToParcel writes a presence flag, the nested parameters if any, then seven strings.
 * UserRegistrationCreator reads them back in the same order, so both methods must change together.
 */
package com.quavelio.data.models.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserRegistration(
    @SerializedName("AdditionalParameters")
    var additionalParameters: AdditionalParameters? = null,

    @SerializedName("AccountId")
    private val accountId: String? = null,

    @SerializedName("FirstName")
    var firstName: String? = null,

    @SerializedName("LastName")
    var lastName: String? = null,

    @SerializedName("EmailAddress")
    var emailAddress: String? = null,

    @SerializedName("MobileNumber")
    var mobileNumber: String? = null,

    @SerializedName("Username")
    var userName: String? = null,

    @SerializedName("Password")
    var password: String? = null
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // 0 marks missing additional parameters, 1 means they follow
        if (additionalParameters == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            // The nested parameters sit right after the flag, so the reader must consume them
            // before accountId.
            additionalParameters?.writeToParcel(out, flags)
        }
        // Reordering these writes without matching the reads would silently swap fields on read.
        out.writeString(accountId)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(emailAddress)
        out.writeString(mobileNumber)
        out.writeString(userName)
        out.writeString(password)
    }

    class UserRegistrationCreator : Parcelable.Creator<UserRegistration>{
        override fun createFromParcel(parcel: Parcel): UserRegistration {
            return UserRegistration(
                when (parcel.readInt() == 0) {
                    true -> null
                    false -> AdditionalParameters.CREATOR.createFromParcel(parcel)
                },
                accountId = parcel.readString(),
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                emailAddress = parcel.readString(),
                mobileNumber = parcel.readString(),
                userName = parcel.readString(),
                password = parcel.readString())
        }

        override fun newArray(size: Int): Array<UserRegistration?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where the Parcelable framework looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserRegistration> = UserRegistrationCreator()
    }
}
