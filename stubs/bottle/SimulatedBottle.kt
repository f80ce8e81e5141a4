// Stands in for the smart water bottle, a BLE device that can't be had here. It holds what the bottle holds (its
// password, battery, intakes, blink count, firmware and its image) and answers the GATT reads, writes and
// notifications of the app's BLE code through plain android.bluetooth objects; the host (Robolectric's Bluetooth
// shadows) carries them. The command bytes are this build's own (da.ConnectionParams); the characteristic UUIDs are
// the app's code's (the firmware update's service UUID, f000ffc0-..., and the image's layout and check are this
// build's own).
package bottle

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.os.Handler
import android.os.Looper
import java.util.UUID

class SimulatedBottle(
    val address: String,
    val name: String = "SWB-" + address.takeLast(5).replace(":", ""),
    firmware: String = "A:1.0",
    val hardwareVersion: String = "1.1",
) {
    /** One drink: in which minute of the bottle's clock (counted from 1 since the app last reset it), and how much (ml). */
    data class Intake(val minute: Int, val ml: Int)

    /** The password the bottle accepts: from the factory, the last six hex digits of its address. */
    var password = address.replace(":", "").takeLast(6).uppercase()
    var batteryLevel = 80
    /** Its firmware revision as the app reads it: the image's variant, a colon, the version. */
    var firmwareVersion = firmware
    /** The firmware image it runs, once it was given one (the factory's is not known). */
    var image: ByteArray? = null
        private set
    /** How many image blocks reach it before it is carried out of reach of the app (its link drops). */
    var blocksInReach = Int.MAX_VALUE
    /** The image being written to it (the size its announcement gave), and the numbers of the blocks received. */
    private var incoming: ByteArray? = null
    private val received = mutableSetOf<Int>()
    /** Drinks not yet handed to the app. */
    val intakes = mutableListOf<Intake>()
    /** Everything drunk since the bottle was made (ml), as FFF5 reports it. */
    var totalMl = 0
    var blinks = 0
        private set
    /** The drinks of the transfer under way, not yet read, each with its place among the bottle's drinks. */
    private var pending = mutableListOf<IndexedValue<Intake>>()
    var gatt: BluetoothGatt? = null
        private set
    private var callback: BluetoothGattCallback? = null

    private val info = BluetoothGattService(uuid("180a"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
    private val battery = BluetoothGattService(uuid("180f"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
    private val water = BluetoothGattService(uuid("fff0"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
    private val update = BluetoothGattService(oad("ffc0"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
    val services = listOf(info, battery, water, update)
    val notifying = mutableListOf<BluetoothGattCharacteristic>()

    /**
     * What it advertises: flags, its name and its iBeacon frame (company 0x004C, type 0x02, length 0x15: the UUID of the
     * app's beacon region, major, minor, the power measured at 1 m). Major and minor are this build's own.
     */
    val advertisement: ByteArray
        get() {
            val id = java.nio.ByteBuffer.allocate(16).putLong(BEACON_UUID.mostSignificantBits).putLong(BEACON_UUID.leastSignificantBits)
            val n = name.toByteArray()
            return byteArrayOf(2, 0x01, 0x06, (n.size + 1).toByte(), 0x09) + n +
                byteArrayOf(0x1A, 0xFF.toByte(), 0x4C, 0x00, 0x02, 0x15) + id.array() + byteArrayOf(0, 1, 0, 1, -59)
        }

    init {
        add(info, "2a26", PROPERTY_READ); add(info, "2a27", PROPERTY_READ)
        add(battery, "2a19", PROPERTY_READ or PROPERTY_NOTIFY)
        for (c in listOf("fff2", "fff3", "fff4", "fff5", "fff6", "fff7")) add(water, c, PROPERTY_READ or PROPERTY_WRITE)
        for (c in listOf("ffc1", "ffc2")) add(update, c, PROPERTY_WRITE or PROPERTY_WRITE_NO_RESPONSE, oad(c))
        publish()
    }

    /** When the bottle's clock was last reset (its timestamps cleared). */
    private var clockStart = System.currentTimeMillis()

    fun drink(ml: Int) {
        intakes += Intake(((System.currentTimeMillis() - clockStart) / 60_000).toInt() + 1, ml)
        totalMl += ml
        publish()
    }

    /** The app's side of the link opened: from now on the bottle answers through [callback]. */
    fun connected(gatt: BluetoothGatt, callback: BluetoothGattCallback) {
        this.gatt = gatt
        this.callback = callback
    }

    fun characteristic(short: String): BluetoothGattCharacteristic =
        services.firstNotNullOf { it.getCharacteristic(uuid(short)) }

    private fun add(service: BluetoothGattService, short: String, properties: Int, id: UUID = uuid(short)) {
        val c = Characteristic(id, properties)
        if (properties and PROPERTY_NOTIFY != 0) {
            c.addDescriptor(BluetoothGattDescriptor(uuid("2902"), PERMISSION_READ or PERMISSION_WRITE))
            notifying += c
        }
        service.addCharacteristic(c)
    }

    /** Sets what each readable characteristic gives now. */
    private fun publish() {
        hold("2a26", firmwareVersion.toByteArray())
        hold("2a27", hardwareVersion.toByteArray())
        hold("2a19", byteArrayOf(batteryLevel.toByte()))
        hold("fff5", byteArrayOf((totalMl shr 24).toByte(), (totalMl shr 16).toByte(), (totalMl shr 8).toByte(), totalMl.toByte()))
    }

    private fun hold(short: String, value: ByteArray) {
        (characteristic(short) as Characteristic).hold(value)
    }

    /** A write from the app: the bottle acts on it and sets what the characteristic reads next. */
    private fun written(short: String, value: ByteArray) {
        when (short) {
            // the password payload: type, six bytes (each character shifted down by 4), CRC-8
            "fff6" -> {
                val given = String(ByteArray(6) { (value[it + 1] + 4).toByte() })
                val ok = value.size == 8 && crc(value) == value[7] && when (value[0].toInt()) {
                    5 -> given == password
                    3 -> true.also { password = given }
                    else -> false
                }
                hold(short, byteArrayOf(if (ok) 1 else 0))
            }
            "fff7" -> if (value.contentEquals(byteArrayOf(0x04))) {
                blinks++
                hold(short, byteArrayOf(1))
            }
            "fff3" -> when (value.singleOrNull()?.toInt()) {
                // start of a transfer: the drinks not yet handed over are set aside for it
                0x01 -> pending = intakes.withIndex().toMutableList()
                // the next batch of (at most two) 7-byte records: the drink's number since the app last reset the
                // clock (from 1, the oldest first, the order the app reads them in), minute, cumulative ml (the total
                // once it was drunk); with no drinks left, one empty record (number and minute 0)
                0x03 -> {
                    val batch = pending.take(2).also { pending = pending.drop(2).toMutableList() }
                    val records = batch.flatMap { (at, intake) ->
                        val cumulative = totalMl - intakes.drop(at + 1).sumOf { it.ml }
                        listOf((at + 1) shr 8, at + 1, intake.minute shr 8, intake.minute, cumulative shr 16, cumulative shr 8, cumulative)
                    }
                    hold("fff4", ByteArray(records.size.coerceAtLeast(7)) { records.getOrElse(it) { 0 }.toByte() })
                    hold(short, byteArrayOf(1))
                }
                // the app has what it needs: the handed drinks are cleared and the clock starts again
                0x02 -> {
                    intakes.clear()
                    clockStart = System.currentTimeMillis()
                    hold(short, byteArrayOf(0))
                }
            }
            "fff2" -> hold(short, value)
            // a new image announced: its header's bytes 4-11 (version and slot, length in 4-byte words, id); the
            // bottle takes an image only into the slot it doesn't run
            "ffc1" -> {
                val slot = if (value[0].toInt() and 1 == 1) 'B' else 'A'
                val words = (value[2].toInt() and 0xFF) or (value[3].toInt() and 0xFF shl 8)
                incoming = if (value.size == 8 && slot != firmwareVersion.first()) ByteArray(words * 4) else null
                received.clear()
            }
            // one block of it: its little-endian number, then 16 bytes
            "ffc2" -> incoming?.let { image ->
                val block = (value[0].toInt() and 0xFF) or (value[1].toInt() and 0xFF shl 8)
                if (block * 16 < image.size) value.copyInto(image, block * 16, 2, minOf(value.size, 2 + image.size - block * 16))
                received += block
                if (received.size >= blocksInReach) {
                    incoming = null
                    linkDropped()
                } else if (received.size * 16 >= image.size) {
                    incoming = null
                    install(image)
                }
            }
        }
    }

    /**
     * The whole image came: with its CRC-16 (bytes 0-1) right, the bottle runs it, with the version its header gives
     * ("B:0.06" for flags 13), and restarts, which drops the link a moment later; a broken image is dropped.
     */
    private fun install(new: ByteArray) {
        var crc = 0xFFFF
        for (i in 4 until new.size) {
            crc = crc xor ((new[i].toInt() and 0xFF) shl 8)
            repeat(8) { crc = (if (crc and 0x8000 != 0) crc shl 1 xor 0x1021 else crc shl 1) and 0xFFFF }
        }
        if (crc != (new[0].toInt() and 0xFF) or (new[1].toInt() and 0xFF shl 8)) return
        val flags = (new[4].toInt() and 0xFF) or (new[5].toInt() and 0xFF shl 8)
        image = new
        firmwareVersion = String.format(java.util.Locale.ROOT, "%c:0.%02d", if (flags and 1 == 1) 'B' else 'A', flags shr 1)
        publish()
        Handler(Looper.getMainLooper()).postDelayed(::linkDropped, 500)
    }

    /** The app's link to the bottle is lost (it restarted or went out of reach). */
    private fun linkDropped() {
        callback?.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED)
    }

    private inner class Characteristic(uuid: UUID, properties: Int) :
        BluetoothGattCharacteristic(uuid, properties, PERMISSION_READ or PERMISSION_WRITE) {
        fun hold(value: ByteArray) {
            super.setValue(value)
        }

        @Deprecated("the app's BLE library writes this way")
        override fun setValue(value: ByteArray?): Boolean {
            super.setValue(value)
            written(uuid.toString().substring(4, 8), value ?: ByteArray(0))
            return true
        }
    }

    companion object {
        val BEACON_UUID: UUID = UUID.fromString("FDA50693-A4E2-4FB1-AFCF-C6EB07647825")

        fun uuid(short: String): UUID = UUID.fromString("0000$short-0000-1000-8000-00805f9b34fb")

        /** The firmware update's (OAD) UUIDs, as the app's ble.gatt.OtaController names its characteristics. */
        fun oad(short: String): UUID = UUID.fromString("f000$short-0451-4000-b000-000000000000")

        /** CRC-8, polynomial 0x1D, over the seven bytes before it. */
        fun crc(packet: ByteArray): Byte {
            var crc = 0
            for (i in 0..6) {
                crc = crc xor (packet[i].toInt() and 0xFF)
                repeat(8) { crc = (if (crc and 0x80 != 0) crc shl 1 xor 0x1D else crc shl 1) and 0xFF }
            }
            return crc.toByte()
        }
    }
}
