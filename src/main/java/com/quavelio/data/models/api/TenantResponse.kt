/*
 * Tenant record read from JSON; code, name and id may each be null.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class TenantResponse(
    @SerializedName("code") val code: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("id") val id: String?
)
