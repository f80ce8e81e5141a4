package ble.gatt

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.os.SystemClock
import app.logging.Logger
import com.polidea.rxandroidble2.RxBleCustomOperation
import com.polidea.rxandroidble2.exceptions.BleGattOperationType
import com.polidea.rxandroidble2.internal.connection.RxBleGattCallback
import com.quavelio.ble.oad.OtaCancelledException
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.io.File
import java.util.Locale
import java.util.UUID

/**
 * Firmware transfer run on the bottle's BLE connection (queued with RxBleConnection.queue): loads
 * the downloaded image named by [firmware] from the cache directory into its buffer, parses the
 * header, announces the image on the identify characteristic, then writes the image in
 * [BLOCK_SIZE]-byte blocks, in order, each prefixed with its little-endian block number. Every
 * request goes through a [GattOperationQueue]; each write callback finishes the pending request
 * and starts the next one. Emits [Progress] (bytes written / total) after each block and completes
 * after the last one; [cancel] ends it with [OtaCancelledException] before the next block.
 */
class OtaController(private val context: Context, private val firmware: FirmwareLoader) :
    RxBleCustomOperation<OtaController.Progress> {

    /** [current] bytes of the image written so far, out of [total]. */
    data class Progress(val current: Int, val total: Int)

    /** Stopwatch started with the first block. */
    class Timer {
        private var startedAt = 0L

        fun start() {
            startedAt = SystemClock.elapsedRealtime()
        }

        /** Time since [start], for example "42.7 s". */
        fun elapsed(): String =
            String.format(Locale.ENGLISH, "%.1f s", (SystemClock.elapsedRealtime() - startedAt) / 1000.0)
    }

    val timer = Timer()

    @Volatile
    private var cancelled = false

    /** Stops the transfer: no block is written after the one in flight. */
    fun cancel() {
        cancelled = true
    }

    override fun asObservable(
        bluetoothGatt: BluetoothGatt,
        rxBleGattCallback: RxBleGattCallback,
        scheduler: Scheduler
    ): Observable<Progress> = Observable.create { emitter ->
        val image = File(context.cacheDir, firmware.name).readBytes()
        image.copyInto(firmware.buffer, endIndex = minOf(image.size, firmware.buffer.size))
        firmware.parseHeader()
        Logger.debug("Firmware ${firmware.fullVersion} loaded, ${image.size} bytes")

        // The header gives the image length in 4-byte flash words.
        val total = (firmware.imageHeader.length.toInt() and 0xffff) * WORD_SIZE
        if (total == 0 || total > image.size || total > firmware.buffer.size) {
            emitter.tryOnError(IllegalStateException("Invalid firmware image length $total (file ${image.size} bytes)"))
            return@create
        }
        if (bluetoothGatt.findCharacteristic(IMAGE_IDENTIFY_UUID) == null ||
            bluetoothGatt.findCharacteristic(IMAGE_BLOCK_UUID) == null
        ) {
            emitter.emitGattError(bluetoothGatt, BleGattOperationType.CHARACTERISTIC_WRITE)
            return@create
        }
        val blockCount = (total + BLOCK_SIZE - 1) / BLOCK_SIZE
        val queue = GattOperationQueue(bluetoothGatt)
        var nextBlock = 0
        var bytesWritten = 0

        fun writeNextBlock() {
            val offset = nextBlock * BLOCK_SIZE
            val payload = ByteArray(2 + BLOCK_SIZE)
            payload[0] = (nextBlock and 0xff).toByte()
            payload[1] = (nextBlock shr 8 and 0xff).toByte()
            firmware.buffer.copyInto(payload, 2, offset, minOf(offset + BLOCK_SIZE, total))
            nextBlock++
            queue.enqueue(
                CharacteristicWriteOperation(
                    IMAGE_BLOCK_UUID, payload, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                )
            )
        }

        val writes = rxBleGattCallback.onCharacteristicWrite.subscribe({ written ->
            queue.finishOperation()
            when (written.first) {
                IMAGE_IDENTIFY_UUID -> {
                    timer.start()
                    writeNextBlock()
                }
                IMAGE_BLOCK_UUID -> {
                    bytesWritten = minOf(bytesWritten + BLOCK_SIZE, total)
                    emitter.onNext(Progress(bytesWritten, total))
                    when {
                        bytesWritten >= total -> emitter.onComplete()
                        cancelled -> emitter.tryOnError(OtaCancelledException())
                        else -> writeNextBlock()
                    }
                }
            }
        }, { emitter.tryOnError(it) })
        emitter.setCancellable {
            cancelled = true
            writes.dispose()
        }

        // Image identify: version (flags), length and the 4 extra header bytes, as in the file.
        val identify = ByteArray(8)
        firmware.buffer.copyInto(identify, 0, 4, 8)
        firmware.imageHeader.extra.copyInto(identify, 4)
        queue.enqueue(
            CharacteristicWriteOperation(IMAGE_IDENTIFY_UUID, identify, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
        )
    }

    companion object {
        /** OAD image identify and image block characteristics. */
        val IMAGE_IDENTIFY_UUID: UUID = UUID.fromString("f000ffc1-0451-4000-b000-000000000000")
        val IMAGE_BLOCK_UUID: UUID = UUID.fromString("f000ffc2-0451-4000-b000-000000000000")

        /** Image bytes per block write. */
        const val BLOCK_SIZE = 16

        /** Bytes per unit of the header's length field. */
        const val WORD_SIZE = 4
    }
}
