/*
 * Queued request to read the descriptor whose UUID matches descriptorUuid.
 */
package ble.gatt

import java.util.UUID

data class DescriptorReadOperation(val descriptorUuid: UUID) : BleOperation() {

    override fun toString(): String = "DescriptorRead(descriptorUuid=$descriptorUuid)"
}
