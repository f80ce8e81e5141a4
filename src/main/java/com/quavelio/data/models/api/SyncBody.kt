/*
 * Builds the sync request from activity events and optional bottle metadata, then turns it into a
 * SyncDataModel. The JSON form of the whole body is cut into fixed-size pieces, and each piece is
 * encrypted on its own. Callers add events and metadata before calling toSyncDataModel.
 */
package com.quavelio.data.models.api

import com.quavelio.data.models.SyncDataModel
import com.google.gson.Gson
import app.dto.WearableDeviceInfo
import com.google.gson.annotations.SerializedName
import app.bottle2.RsaEncryptor

/* Sync request body; serialized with Gson and split into 800-character chunks */
data class SyncBody(
    @SerializedName("ActivityEvents") private val activityEvents: MutableList<SyncEventsBody> = mutableListOf(),
    @SerializedName("SWBMetadata") private var swbMetadata: SwbMetadata? = null,
    @SerializedName("Virtual") private var virtual: Boolean = false,
    @SerializedName("WaterOnly") private var waterOnly: Boolean = true
) {
    /** A sync started by the bottle beacon in the background, which carries water only. */
    constructor(isBackgroundSync: Boolean) : this(waterOnly = isBackgroundSync)

    fun addActivityEvents(events: List<SyncEventsBody>) {
        // Only events with a non-empty kpiId are kept. Any others are dropped without notice.
        activityEvents.addAll(events.filter { !it.kpiId.isNullOrEmpty() })
    }

    fun updateSwbMetadata(b: WearableDeviceInfo?) {
        // Metadata is set only for a non-null, valid, connected device that has a MAC address. In
        // any other case the earlier metadata stays, and old and password keep their defaults.
        if (b != null && b.isValid)
            if (b.isConnected) {
                b.macAddress?.let {
                    swbMetadata =
                        SwbMetadata(
                            b.firmwareVersion.toString(),
                            b.hardwareVersion,
                            it,
                            b.batteryLevel.toDouble(),
                            b.name
                        )
                }
            }
    }

    fun toSyncDataModel(): SyncDataModel {
        // A 2000-character JSON becomes pieces of 800, 800 and 400 characters, encrypted in that
        // order.
        return Gson().toJson(this).chunked(800).map { it.toString() }
            .map { RsaEncryptor.encrypt(it) }.let { SyncDataModel(it) }
    }
}
