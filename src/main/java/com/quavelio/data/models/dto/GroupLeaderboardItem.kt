/*
 * Parcelable leaderboard entry built on SpinnerItem that adds admin, corporate, celebration,
 * voting and history flags, an optional group code, a creation date and counters defaulting to -1,
 * or 1 for totalCount. buildShareLink turns the group code into a share URL. Parceling writes this
 * class's own fields first, then the id and name properties from SpinnerItem. The Parcel
 * constructor reads the primary-constructor values in that order, then assigns id and name in its
 * body. A new field must go in at the same position in both the read and write sequences.
 */
package com.quavelio.data.models.dto

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.spinner.SpinnerItem
import java.util.Date

data class GroupLeaderboardItem(
    val isAdmin: Boolean = false,
    val isCorporate: Boolean = false,
    val groupCode: String? = null,
    val createdAt: Date = Date(),
    val celebrationRequired: Boolean = false,
    val voted: Boolean = false,
    val target: Int = -1,
    val requiredUsers: Int = -1,
    val usersNeeded: Int = -1,
    val totalCount: Int = 1,
    val roundDuration: Int = -1,
    val hasHistory: Boolean = false
) : SpinnerItem(), Parcelable {
    /** The leaderboard's name, under the name the create and join flows use. */
    val groupName: String get() = name

    /** The leaderboard's id, under the name the leave sheet uses. */
    val groupId: String get() = id

    /**
     * Returns null when groupCode is null. Otherwise the code becomes the group query parameter of
     * a deep link, for example group=ABC, and that whole deep link is added to a second URL as an
     * encoded path so the ?link= text is not escaped again.
     */
    fun buildShareLink(): String? =
        groupCode?.let {
            // create deep link
            val deepLink = Uri.parse("https://links.example").buildUpon()
                .appendQueryParameter("group", it)
                .appendQueryParameter("apn", "com.example.app")
                .appendQueryParameter("isi", "0000000000")
                .appendQueryParameter("ibi", "com.example.app.ios")
                .appendQueryParameter("efr", "1")
                .build()

            // create dynamic link from deep link
            val dynamicLink = Uri.parse("https://links.example/").buildUpon()
                .appendEncodedPath("?link=$deepLink")
                .build()

            // return final url
            dynamicLink.toString()
        }

    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readSerializable() as Date,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0
    ) {
        // These two are read after all constructor arguments because writeToParcel writes them
        // last. A null string from the parcel becomes empty here.
        id = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(if (isAdmin) 1 else 0)
            writeInt(if (isCorporate) 1 else 0)
            writeString(groupCode)
            writeSerializable(createdAt)
            writeInt(if (celebrationRequired) 1 else 0)
            writeInt(if (voted) 1 else 0)
            writeInt(target)
            writeInt(requiredUsers)
            writeInt(usersNeeded)
            writeInt(totalCount)
            writeInt(roundDuration)
            writeInt(if (hasHistory) 1 else 0)
            writeString(id)
            writeString(name)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupLeaderboardItem> = object : Parcelable.Creator<GroupLeaderboardItem> {
            override fun createFromParcel(parcel: Parcel) = GroupLeaderboardItem(parcel)

            override fun newArray(size: Int) = arrayOfNulls<GroupLeaderboardItem>(size)
        }
    }
}
