/*
 * Lists the QR code kinds with their integer codes, 0 through 2.
 */
package sustainability

enum class QrCodeType(val value: Int) { UserQrCode(0), Location(1), EventQrCode(2) }
