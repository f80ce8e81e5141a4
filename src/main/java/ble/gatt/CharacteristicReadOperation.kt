/*
 * Queued request to read the characteristic whose UUID matches characteristicUuid.
 */
package ble.gatt

import java.util.UUID

data class CharacteristicReadOperation(val characteristicUuid: UUID) : BleOperation() {

    override fun toString(): String = "CharacteristicRead(characteristicUuid=$characteristicUuid)"
}
