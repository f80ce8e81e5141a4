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
}
