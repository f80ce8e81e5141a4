/*
 * Announcement entry read by Gson; the id defaults to AnnouncementEnum.NONE's value and both texts
 * to empty strings.
 */
package com.quavelio.data.models.api

import com.quavelio.internal.enums.AnnouncementEnum
import com.google.gson.annotations.SerializedName

data class Announcement(
    @SerializedName("id")
    val id: Int = AnnouncementEnum.NONE.value,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("value")
    val value: String = "",
)
