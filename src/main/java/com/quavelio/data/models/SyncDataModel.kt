/*
 * Wraps a list of strings under the JSON key syncData, empty by default.
 */
package com.quavelio.data.models

import com.google.gson.annotations.SerializedName

data class SyncDataModel(
    @SerializedName("syncData")
    val syncData: List<String> = listOf()
)
