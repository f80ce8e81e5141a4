/*
 * Copies a downloaded response body to a local file and exposes the image download call from
 * FileDownloadService. saveFile returns false for a null body or for any exception during the
 * copy, and returns true once all bytes have been written and flushed.
 */
package app.data.remote

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import okhttp3.ResponseBody
import retrofit2.Call
import app.gamification.api.FileDownloadService
import network.FileDownloadRepository
import app.logging.Logger

class FileDownloadRepositoryImpl(private val fileDownloadService: FileDownloadService) :
    FileDownloadRepository {
    override fun saveFile(body: ResponseBody?, fileToSave: File): Boolean {
        if (body == null) {
            Logger.error("saveFile", "body is empty")
            return false
        }
        var inputStream: InputStream? = null
        return try {
            val fileReader = ByteArray(4096)
            inputStream = body.byteStream()
            // FileOutputStream overwrites an existing file. Because it is opened inside try, a
            // failure here is logged and returns false, and use closes the stream even when the
            // copy throws.
            val outputStream: OutputStream = FileOutputStream(fileToSave)
            outputStream.use {
                var read: Int
                while ((inputStream.read(fileReader).also { read = it }) != -1) it.write(fileReader, 0, read)
                it.flush()
            }
            Logger.debug("saveFile", "saved to ${fileToSave.path}")
            true
        } catch (e: Exception) {
            Logger.error("saveFile", e.toString())
            false
        } finally {
            // The input stream is closed here because use only owns the output stream.
            inputStream?.close()
        }
    }

    override fun downloadImage(imageType: String, hardware: String, size: String): Call<ResponseBody> =
        fileDownloadService.downloadImage(imageType, hardware, size)
}
