package com.quavelio.data.models.api

/** A sync event as the bottle sync builds it: ISO timestamp, water KPI id and the amount in mL. */
fun SyncEventsBody(timestamp: String, type: String, value: Int): SyncEventsBody =
    SyncEventsBody(activityDate = timestamp, kpiId = type, value = value.toDouble())
