// Stand-in for the phone's camera as the QR scanner uses it (there is no camera here): it is shown a QR code, and
// hands the scanner's callback what zxing decodes from that picture, as the scanner's decoder does with a frame.
package devices

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult

object QrCamera {
    /** Points the camera at a QR code holding [text]; [scanner] gets the decoded result. */
    fun show(scanner: BarcodeCallback, text: String) {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val pixels = IntArray(240 * 240) { if (matrix[it % 240, it / 240]) 0xFF000000.toInt() else -1 }
        val frame = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(240, 240, pixels)))
        scanner.barcodeResult(BarcodeResult(QRCodeReader().decode(frame), null))
    }
}
