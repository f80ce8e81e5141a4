/*
 * Holds a firmware image in a 256 KiB buffer; after the caller fills it, parseHeader decodes
 * little-endian header fields at bytes 4 to 11 into flags, length, extra and the version strings,
 * which stay empty until then.
 */
package ble.gatt

import app.logging.Logger
import java.util.Locale

class FirmwareLoader(val name: String) {

    val imageHeader = ImageHeader()
    val buffer = ByteArray(256 * 1024)
    var version = ""
        private set
    var fullVersion = ""
        private set

    inner class ImageHeader {
        var flags: Short = 0
            set(value) {
                // Setting flags also picks the image letter from its lowest bit: odd gives 'B',
                // even gives 'A'.
                field = value; imageLetter = if (value.toInt() and 0x1 == 1) 'B' else 'A'
            }
        var length: Short = 0
        var imageLetter: Char? = null
        var extra = ByteArray(4)
    }

    fun parseHeader() {
        // Little-endian: bytes 0x05 and 0x00 at indices 4 and 5 give flags 5, letter 'B' and
        // version "0.02", since the version is flags shifted right by one.
        imageHeader.flags = (((buffer[5].toInt() shl 8) + (buffer[4].toInt() and 0xff))).toShort()
        imageHeader.length = (((buffer[7].toInt() shl 8) + (buffer[6].toInt() and 0xff))).toShort()

        version = String.format(Locale.ENGLISH,"0.%02d", imageHeader.flags.toInt().shr(1)) // div 2
        fullVersion = String.format(Locale.ENGLISH,"Image%c Ver:0.%02d", imageHeader.imageLetter, imageHeader.flags.toInt().shr(1))
        Logger.tag("BLE_OTA_FIRMWARE")
        Logger.debug("File image header loaded: $fullVersion")

        buffer.copyInto(imageHeader.extra, startIndex = 8, endIndex = 12)

    }


}
