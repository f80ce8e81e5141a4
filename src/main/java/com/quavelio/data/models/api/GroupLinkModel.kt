/*
 * Gson-mapped model carrying one mutable id string, empty by default.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class GroupLinkModel (
        @SerializedName("id")
        var id: String = ""
)
