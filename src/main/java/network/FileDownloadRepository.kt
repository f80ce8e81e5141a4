package network

import java.io.File
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * Downloads images and writes response bodies to files.
 */
interface FileDownloadRepository {
    /**
     * Returns true only when the whole body was written to [fileToSave].
     */
    fun saveFile(body: ResponseBody?, fileToSave: File): Boolean

    fun downloadImage(imageType: String, hardware: String, size: String): Call<ResponseBody>

    /**
     * The firmware download's call: image [imageType] ("A" or "B") for hardware [hardware]; the
     * bottle's address, when known, goes in the last query value. Not yet executed.
     */
    @Suppress("UNCHECKED_CAST")
    fun download(imageType: String, hardware: String, deviceAddress: String?): Call<ResponseBody?> =
        downloadImage(imageType, hardware, deviceAddress.orEmpty()) as Call<ResponseBody?>
}
