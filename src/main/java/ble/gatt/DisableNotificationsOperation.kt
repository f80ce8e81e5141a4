/*
 * Queued request to turn off notifications or indications for one characteristic.
 */
package ble.gatt

import java.util.UUID

data class DisableNotificationsOperation(val characteristicUuid: UUID) : BleOperation() {

    override fun toString(): String = "DisableNotifications(characteristicUuid=$characteristicUuid)"
}
