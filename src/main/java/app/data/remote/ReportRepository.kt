/*
 * Turns a log file and a set of device details into a multipart upload and sends it through
 * ExecutionReportApi. The file becomes a form part, the text becomes a form-encoded body, and the
 * remaining strings fill the report fields. The result is returned as a NetworkResponse carrying
 * either a ReportResponse or an ErrorModel.
 */
package app.data.remote

import com.quavelio.BuildConfig
import network.ReportRepository as ReportsRepository
import app.gamification.api.ExecutionReportApi
import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.api.ReportResponse
import com.quavelio.data.network.adapters.NetworkResponse
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ReportRepository(
    private val reportService: ExecutionReportApi
) : ReportsRepository {

    override suspend fun sendLogReport(
        reportContent: String,
        reportFile: File,
        phoneName: String,
        phoneModel: String,
        deviceOS: String,
        deviceHealthSource: List<String>,
        healthSourceVersion: String,
        packageName: String
    ): NetworkResponse<ReportResponse, ErrorModel> {

        // The file is streamed as the request body with the multipart/form-data media type. This
        // constant parses, so the media type is not null.
        val requestFile = reportFile.asRequestBody(MEDIA_TYPE.toMediaTypeOrNull())
        // The part is named "LogFile" and keeps the file's own name; for example, /cache/log.txt
        // is sent as log.txt.
        val body = MultipartBody.Part.createFormData("LogFile", reportFile.name, requestFile)

        // appVersion is always the fixed string "4.9.2" and isAnonymous is always false, whatever
        // the build. The report text is sent as a form part.
        return reportService.submitExecutionReport(
            file = body,
            comment = reportContent.toRequestBody(MultipartBody.FORM),
            isAnonymous = false,
            appVersion = "4.9.2",
            deviceModel = phoneName,
            osVersion = phoneModel,
            tracker = deviceOS,
            tags = deviceHealthSource,
            phoneNumber = healthSourceVersion,
            countryOfResidence = packageName,
            brandId = BuildConfig.ZENDESK_BRAND_ID
        )
    }

    companion object {
        private const val MEDIA_TYPE = "multipart/form-data"
    }
}
