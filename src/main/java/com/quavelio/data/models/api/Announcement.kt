package com.quavelio.data.models.api

import com.quavelio.internal.enums.AnnouncementEnum
import com.google.gson.annotations.SerializedName as b_2

/**
 * The id falls back to AnnouncementEnum.NONE.value when none is given.
 */
data class Announcement(
    @b_2("id")
    val id: Int = AnnouncementEnum.NONE.value,
    @b_2("name")
    val name: String = "",
    @b_2("value")
    val value: String = "",
)
