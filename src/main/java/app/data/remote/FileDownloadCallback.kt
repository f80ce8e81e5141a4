/*
 * Retrofit callback for a file download: on a successful response it writes the body to the file
 * given at construction, using FileDownloadRepository.saveFile. Network failures and non-2xx
 * responses are only logged, and the boolean from saveFile is ignored, so the caller gets no
 * result either way.
 */
package app.data.remote

import java.io.File
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.logging.Logger
import network.FileDownloadRepository

abstract class FileDownloadCallback(private val fileToSave: File, private val fileDownloadRepository: FileDownloadRepository) :
    Callback<ResponseBody?> {
    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
        Logger.error("FileDownloadCallback", t.stackTraceToString())
    }

    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
        if (response.isSuccessful) {
            Logger.info("FileDownloadCallback", "downloaded file")
            // A successful response can still carry a null body; saveFile logs that case and
            // returns false.
            fileDownloadRepository.saveFile(response.body(), fileToSave)
        } else Logger.error(
            "FileDownloadCallback",
            "response was ${response.code()}"
        )
    }
}
