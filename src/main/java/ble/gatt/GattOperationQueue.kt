/*
 * Serialises GATT requests so only one is in flight on the BluetoothGatt at a time. Callers
 * enqueue operations; enqueue starts one when none is current, and doNextOperation polls the
 * queue, records the operation as currentOperation and issues the matching Android GATT call. The
 * slot stays occupied until finishOperation clears it and starts the next queued operation.
 * Operations that fail before a request is issued call finishOperation themselves; for issued
 * requests, finishOperation must be called once the result arrives, or no further operation
 * starts.
 */
package ble.gatt

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.os.Build
import app.logging.Logger
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue

@SuppressLint("MissingPermission")
class GattOperationQueue(private val gatt: BluetoothGatt) {

    private val operationQueue = ConcurrentLinkedQueue<BleOperation>()
    /**
     * Non-null while a request has been issued and its completion not yet reported; guarded by
     * this object's monitor.
     */
    private var currentOperation: BleOperation? = null

    @Synchronized
    fun doNextOperation() {
        // Refuses to start a second request while one is pending; the queued operation stays in
        // the queue.
        currentOperation?.also {
            Logger.error("doNextOperation() called when an operation is pending! Aborting.")
            return
        }

        val operation = operationQueue.poll() ?: run {
            Logger.warn("Operation queue empty, returning")
            return
        }

        currentOperation = operation

        when (operation) {
            is CharacteristicReadOperation -> {
                val characteristic = gatt.findCharacteristic(operation.characteristicUuid)

                if (characteristic != null) {
                    // The request is issued without finishing; the slot stays occupied until
                    // finishOperation is called for its result.
                    gatt.readCharacteristic(characteristic)
                } else {
                    Logger.error("Cannot find null to read from")
                    finishOperation()
                }
            }
            is CharacteristicWriteOperation -> {
                val characteristic = gatt.findCharacteristic(operation.characteristicUuid)

                if (characteristic != null) {
                    val value = operation.payload
                    val writeType = operation.writeType
                    // The value and write type are also set on the characteristic because the
                    // pre-API 33 overload reads them from it, so both paths send the same data.
                    characteristic.value = value
                    characteristic.writeType = writeType
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        gatt.writeCharacteristic(characteristic, value, writeType)
                    } else {
                        gatt.writeCharacteristic(characteristic)
                    }
                } else {
                    Logger.error("Cannot find ${operation.characteristicUuid} to write to")
                    finishOperation()
                }
            }
            is DescriptorReadOperation -> {
                val descriptor = gatt.findDescriptor(operation.descriptorUuid)

                if (descriptor != null) {
                    gatt.readDescriptor(descriptor)
                } else {
                    Logger.error("Cannot find null to read from")
                    finishOperation()
                }
            }
            is DescriptorWriteOperation -> {
                val descriptor = gatt.findDescriptor(operation.descriptorUuid)

                if (descriptor != null) {
                    gatt.writeDescriptorCompat(descriptor, operation.payload)
                } else {
                    Logger.error("Cannot find null to write to")
                    finishOperation()
                }
            }
            is EnableNotificationsOperation -> {
                val characteristic = gatt.findCharacteristic(operation.characteristicUuid) ?: run {
                    Logger.error("Cannot find ${operation.characteristicUuid}! Failed to enable notifications.")
                    finishOperation()
                    return
                }

                // Standard Client Characteristic Configuration descriptor UUID, whose value
                // switches notifications or indications on and off.
                val CCC = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB")

                var value: ByteArray
                val properties = characteristic.properties
                // Indication is preferred when both are supported; properties with both bits set
                // lead to writing ENABLE_INDICATION_VALUE.
                when {
                    properties and BluetoothGattCharacteristic.PROPERTY_INDICATE != 0 ->
                        value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                    properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0 ->
                        value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    else -> {
                        // The slot is cleared, and the next operation may start, before the
                        // exception propagates out of doNextOperation to the caller of enqueue or
                        // finishOperation.
                        finishOperation()
                        throw IllegalStateException("${characteristic.uuid} doesn't support notifications/indications")
                    }
                }

                val cccDescriptor = characteristic.getDescriptor(CCC)

                if (cccDescriptor != null) {
                    // Local notification routing is enabled first; if that fails, the CCC write is
                    // skipped.
                    if (!gatt.setCharacteristicNotification(characteristic, true)) {
                        Logger.error("setCharacteristicNotification failed for ${characteristic.uuid}")
                        finishOperation()
                        return
                    }

                    gatt.writeDescriptorCompat(cccDescriptor, value)
                } else {
                    Logger.error("${characteristic.uuid} doesn't contain the CCC descriptor!")
                    finishOperation()
                }
            }
            is DisableNotificationsOperation -> {
                val characteristic = gatt.findCharacteristic(operation.characteristicUuid)

                if (characteristic != null) {
                    val cccDescriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805F9B34FB"))
                    if (cccDescriptor != null) {
                        // Local routing is turned off before DISABLE_NOTIFICATION_VALUE is written
                        // to the CCC.
                        if (!gatt.setCharacteristicNotification(characteristic, false)) {
                            Logger.error("setCharacteristicNotification failed for ${characteristic.uuid}")
                            finishOperation()
                            return
                        }
                        gatt.writeDescriptorCompat(cccDescriptor, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)
                    } else {
                        Logger.error("${characteristic.uuid} doesn't contain the CCC descriptor!")
                        finishOperation()
                    }
                } else {
                    Logger.error("Cannot find null! Failed to disable notifications.")
                    finishOperation()
                }
            }
        }
    }

    fun enqueue(operation: BleOperation) {
        // Adding and the idle check happen under the same monitor as finishOperation, so the new
        // item is either started here or picked up by finishOperation.
        synchronized(this) {
            operationQueue.add(operation)

            if (currentOperation == null) {
                doNextOperation()
            }
        }
    }

    /**
     * Clears the slot and starts the next operation; an operation that fails at once calls back
     * here, so consecutive failing operations are drained through nested calls on the same thread.
     */
    @Synchronized
    fun finishOperation() {
        Logger.debug("End of $currentOperation")
        currentOperation = null

        if (operationQueue.isNotEmpty()) {
            doNextOperation()
        }
    }
}
