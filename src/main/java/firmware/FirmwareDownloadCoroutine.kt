/*
 * Starts a firmware file download through the view model's repository and reports the outcome in
 * the view model's downloadResult. download() queues the request with the stored device address.
 * DownloadCallback lets its base class handle each result first, then logs it and posts success or
 * error.
 */
package firmware

import app.bottle2.PrefsStore
import app.data.remote.FileDownloadCallback
import app.logging.AnalyticsFeature
import app.logging.logApiCall
import app.logging.logError
import androidx.lifecycle.viewModelScope
import app.util.postError
import app.util.postSuccess
import java.io.File
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

class FirmwareDownloadCoroutine(
    private val viewModel: FwUpdateViewModel,
    private val url: String,
    private val token: String,
    private val destinationFile: File,
    private val fileName: String,
) {
    /**
     * The call returns right away because enqueue runs the request asynchronously, and the outcome
     * arrives later in DownloadCallback.
     */
    fun download() {
        viewModel.fileDownloadRepository.download(
            url,
            token,
            PrefsStore.deviceAddress
        ).enqueue(DownloadCallback(destinationFile, viewModel, fileName))
    }

    class DownloadCallback(
        file: File,
        private val viewModel: FwUpdateViewModel,
        private val fileName: String,
    ) : FileDownloadCallback(file, viewModel.fileDownloadRepository) {
        override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
            // The base class handles the failure before this class logs it and posts an error to
            // the view model.
            super.onFailure(call, t)
            viewModel.viewModelScope.logError("Download firmware error: ${t.message}", AnalyticsFeature.BLE, AnalyticsFeature.OTA)
            viewModel.downloadResult.postError()
        }

        override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
            super.onResponse(call, response)
            // isSuccessful is true only for HTTP codes 200 to 299. A 404, for example, takes the
            // else branch and logs "Download firmware error: 404".
            if (response.isSuccessful) {
                viewModel.viewModelScope.logApiCall("Download firmware success", AnalyticsFeature.BLE, AnalyticsFeature.OTA)
                // The success payload is the file name given to the constructor, not anything read
                // from the response body.
                viewModel.downloadResult.postSuccess(fileName)
            } else {
                val errorMessage = response.code()
                viewModel.viewModelScope.logError("Download firmware error: $errorMessage", AnalyticsFeature.BLE, AnalyticsFeature.OTA)
                viewModel.downloadResult.postError()
            }
        }
    }
}
