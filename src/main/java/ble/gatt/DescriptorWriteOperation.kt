/*
 * Queued request to write a byte payload to a descriptor located by UUID.
 */
package ble.gatt

import java.util.UUID

data class DescriptorWriteOperation(val descriptorUuid: UUID, val payload: ByteArray) : BleOperation() {
    /**
     * Replaces data-class equality, which would compare the arrays by identity, so equal UUIDs
     * with equal payload bytes compare equal; hashCode below matches this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DescriptorWriteOperation

        if (descriptorUuid != other.descriptorUuid) return false
        if (!payload.contentEquals(other.payload)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = descriptorUuid.hashCode()
        result = 31 * result + payload.contentHashCode()
        return result
    }

    override fun toString(): String =
        "DescriptorWrite(descriptorUuid=$descriptorUuid, payload=${payload.contentToString()})"

}
