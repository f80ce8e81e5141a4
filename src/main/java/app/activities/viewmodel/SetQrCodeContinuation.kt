/*
 * Encodes the content as a QR code and draws it into a bitmap. The dark modules are coloured green
 * and the rest made transparent. The bitmap is compressed to PNG, Base64-encoded and saved through
 * healthRepository. If encoding fails, the error is only printed and nothing is saved.
 */
package app.activities.viewmodel

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64
import com.quavelio.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import app.resource.getColor
import java.io.ByteArrayOutputStream

internal suspend fun ActivitiesViewModel.setQrCodeContinuation(content: String) {
    try {
        val marginHint = EncodeHintType.MARGIN
        // A margin of 0 drops the quiet-zone border, so the modules fill the whole image.
        val hints = mapOf(marginHint to 0)
        val codeWriter = QRCodeWriter()
        // The writer scales the modules to fit the requested 1000 by 1000 pixel size.
        val matrix = codeWriter.encode(content, BarcodeFormat.QR_CODE, 1000, 1000, hints)
        val bm = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        val pixels = IntArray(matrix.width * matrix.height)
        for (y in 0 until matrix.height) {
            // Pixels are stored row by row, so pixel (x, y) sits at index y * width + x.
            val offset = y * matrix.width
            for (x in 0 until matrix.width) {
                pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        bm.setPixels(pixels, 0, matrix.width, 0, 0, matrix.width, matrix.height)
        val greenColor = getColor(R.color.quavelio_green_light)
        // This pass sets each pixel to green or transparent, following the matrix.
        for (y in 0 until bm.height) for (x in 0 until bm.width) bm.setPixel(
            y,
            x,
            if (matrix[y, x]) greenColor else Color.TRANSPARENT
        )
        val stream = ByteArrayOutputStream()
        // PNG is lossless, which keeps the transparent pixels; the quality value has no effect for
        // this format.
        bm.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val byte = stream.toByteArray()
        // Base64.DEFAULT wraps the output in lines of 76 characters.
        val qrCode = Base64.encodeToString(byte, Base64.DEFAULT)
        healthRepository.saveQrCode(qrCode)
    } catch (e: WriterException) {
        e.printStackTrace()
    }
}
