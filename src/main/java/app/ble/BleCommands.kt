/*
 * Wraps an RxBleConnection with reads and writes to fixed GATT characteristics, and turns each raw
 * response into a String, Int or Boolean stream. Each function builds a Single from
 * readCharacteristic or writeCharacteristic and maps the bytes through a parser or lambda. Errors
 * are replaced through onErrorResumeNext, and the Observable variants convert last with
 * toObservable. writePayload frames an 8-byte packet ending in a CRC-8, writes it, then reads the
 * same characteristic back for the outcome.
 */
package app.ble

import app.logging.AnalyticsFeature
import app.logging.logLogic
import app.util.toHexString
import com.quavelio.HealthApplication
import com.polidea.rxandroidble2.RxBleConnection
import java.util.Locale
import java.util.UUID
import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The same readError text is given to both ReadLogger and ReadErrorHandler.
 */
fun RxBleConnection.observeCharacteristic(uuid: String, readError: String): Single<String> =
    readCharacteristic(UUID.fromString(uuid)).flatMap(ReadLogger(readError))
        .onErrorResumeNext(ReadErrorHandler(readError))

fun RxBleConnection.readTotalVolume(): Observable<Int> =
    readCharacteristic(UUID.fromString("0000fff5-0000-1000-8000-00805f9b34fb")).map(ParseTotalVolume)
        .onErrorResumeNext(TotalVolumeErrorHandler)
        .toObservable()

fun RxBleConnection.transferTimestamp(timestamp: ByteArray): Observable<Boolean> =
    writeCharacteristic(UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb"), timestamp).map { response: ByteArray ->
            val result = response.isNotEmpty()
            // The result is true for any non-empty response, but the log shows the timestamp that
            // was sent, not the response.
            val hex = timestamp.toHexString()
            logLogic(HealthApplication.instance(), "transferTS: $hex", AnalyticsFeature.BLE)
            Timber.tag("BLE")
            Timber.d("FFF3 <~ $hex")
            result
        }
        .onErrorResumeNext(TransferTsErrorHandler)
        .toObservable()

fun RxBleConnection.writePayload(
    payloadType: Byte,
    payload: ByteArray,
    isDefault: Boolean
): Observable<Boolean> {
    // Only payload[0..5] are read, so a payload shorter than six bytes throws here, before any
    // Observable exists to catch it.
    val packet = ByteArray(8)

    // {0} - write command
    packet[0] = payloadType

    // {1..6} - payload
    for (i in 1..6) {
        packet[i] = payload[i - 1]
    }

    // {7} - CRC 8
    var crc = 0
    // MSB-first CRC-8 with polynomial 0x1D and initial value 0, over bytes 0 to 6.
    for (i in 0..6) {
        crc = crc xor packet[i].toInt()

        for (j in 0..7) {
            crc = if (crc and 0x80 != 0) {
                crc shl 1 xor 0x1D
            } else {
                crc shl 1
            }

            // The mask keeps crc to 8 bits and also drops the sign-extension bits of negative
            // bytes; for example, a byte of 0x80 becomes 0x1D after its first bit step.
            crc = crc and 0xFF
        }
    }

    packet[7] = crc.toByte()

    val hex = packet.toHexString()
    logLogic(
        HealthApplication.instance(),
        "Write payload: ${String.format(Locale.ENGLISH, "%02x", payloadType)}; Is default? $isDefault",
        AnalyticsFeature.BLE
    )
    Timber.tag("BLE")
    Timber.d("FFF6 write payload is: $hex")

    val written = writeCharacteristic(
        UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb"),
        packet
    )

    // After the write, the response is read back from the same characteristic
    val response = written.flatMap { _: ByteArray ->
        val characteristic = readCharacteristic(
            UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb")
        )

        // The write's own response is ignored, and the Boolean comes from ReadPayloadFlagParser on
        // the read-back.
        characteristic.map(ReadPayloadFlagParser)
            .onErrorResumeNext(PayloadErrorHandler)
    }

    // Anything still failing, in either the write or the read, ends in WritePayloadErrorHandler.
    return response.onErrorResumeNext(WritePayloadErrorHandler).toObservable()
}

/**
 * Works like transferTimestamp but logs only to Timber: true when the response is non-empty.
 */
fun RxBleConnection.writeFff2Command(data: ByteArray): Observable<Boolean> =
    writeCharacteristic(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"), data).map { response: ByteArray ->
            val result = response.isNotEmpty()
            val hex = data.toHexString()
            Timber.tag("BLE")
            Timber.d("FFF2 <~ $hex")
            result
        }
        .onErrorResumeNext(WriteTimerErrorHandler)
        .toObservable()
