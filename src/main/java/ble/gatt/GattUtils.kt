/*
 * Extension helpers used by the GATT queue: UUID lookups across all discovered services, a CCC
 * check, an error emitter, and a descriptor write that uses the API 33 overload when available.
 */
package ble.gatt

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.os.Build
import com.polidea.rxandroidble2.exceptions.BleGattException
import com.polidea.rxandroidble2.exceptions.BleGattOperationType
import io.reactivex.Emitter
import java.util.UUID

/**
 * Returns the first match in service order; null when services is null or nothing matches, since
 * matching is reassigned for each service.
 */
fun BluetoothGatt.findCharacteristic(uuid: UUID): BluetoothGattCharacteristic? {
    var matching: BluetoothGattCharacteristic? = null
    services?.forEach { service ->
        matching = service.characteristics?.find { it.uuid == uuid }
        if (matching != null) return matching
    }
    return matching
}

fun BluetoothGatt.findDescriptor(uuid: UUID): BluetoothGattDescriptor? {
    var descriptor: BluetoothGattDescriptor? = null
    services?.forEach { service ->
        service.characteristics.forEach { characteristic ->
            descriptor = characteristic.descriptors?.find { it.uuid == uuid }
            // Returns the first descriptor with this UUID in any characteristic, so a UUID shared
            // by several characteristics, such as the CCC, resolves to the first one found.
            descriptor?.let { return it }
        }
    }
    return descriptor
}

fun BluetoothGattDescriptor.isCccDescriptor(): Boolean {
    // Compares ignoring case because UUID.toString produces lowercase hex digits.
    return uuid.toString().equals("00002902-0000-1000-8000-00805F9B34FB", true)
}

fun Emitter<*>.emitGattError(
    bluetoothGatt: BluetoothGatt,
    operationType: BleGattOperationType
) {
    onError(BleGattException(bluetoothGatt, BluetoothGatt.GATT_FAILURE, operationType))
}

@SuppressLint("MissingPermission")
fun BluetoothGatt.writeDescriptorCompat(descriptor: BluetoothGattDescriptor, value: ByteArray) {
    descriptor.value = value
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        writeDescriptor(descriptor, value)
    } else {
        writeDescriptor(descriptor)
    }
}
