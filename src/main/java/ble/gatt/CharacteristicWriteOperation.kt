/*
 * Queued request to write payload to one characteristic with an Android write type; equality and
 * hashing compare payload by content.
 */
package ble.gatt

import app.util.toHexString
import java.util.UUID

data class CharacteristicWriteOperation(val characteristicUuid: UUID, val payload: ByteArray, val writeType: Int) : BleOperation() {

    /**
     * Payload is hashed by its bytes, so two operations with equal byte sequences hash alike,
     * consistent with equals below.
     */
    override fun hashCode(): Int {
        var result = characteristicUuid.hashCode()
        result = 31 * result + writeType
        result = 31 * result + payload.contentHashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CharacteristicWriteOperation

        if (characteristicUuid != other.characteristicUuid) return false
        if (!payload.contentEquals(other.payload)) return false
        if (writeType != other.writeType) return false

        return true
    }

    /**
     * The log form shows the UUID followed by the payload rendered as hex.
     */
    override fun toString(): String {
        val hexPayload = payload.toHexString()
        return "$characteristicUuid - $hexPayload"
    }

}
