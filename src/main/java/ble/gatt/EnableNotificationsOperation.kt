/*
 * Queued request to turn on notifications or indications for one characteristic.
 */
package ble.gatt

import java.util.UUID

data class EnableNotificationsOperation(val characteristicUuid: UUID) : BleOperation() {

    override fun toString(): String = "EnableNotifications(characteristicUuid=$characteristicUuid)"
}
