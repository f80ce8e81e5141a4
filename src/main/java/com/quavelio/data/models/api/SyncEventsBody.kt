/*
 * One activity event for SyncBody, which drops any event with an empty kpiId.
 */
package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName

data class SyncEventsBody(
    @SerializedName("activityDate") private var activityDate:String="",
    @SerializedName("kpiId") val kpiId:String="",
    @SerializedName("value") val value:Double=0.0
)
