package com.quavelio.data.models.api

import com.google.gson.annotations.SerializedName as b_2

data class SyncEventsBody(
    @b_2("activityDate") private var activityDate:String="",
    @b_2("kpiId") val kpiId:String="",
    @b_2("value") val value:Double=0.0
)
