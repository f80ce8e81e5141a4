package network

import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.api.ReportResponse
import com.quavelio.data.network.adapters.NetworkResponse
import java.io.File

/**
 * Sends a problem report with a log file attached.
 */
interface ReportRepository {
    suspend fun sendLogReport(
        reportContent: String,
        reportFile: File,
        phoneName: String,
        phoneModel: String,
        deviceOS: String,
        deviceHealthSource: List<String>,
        healthSourceVersion: String,
        packageName: String
    ): NetworkResponse<ReportResponse, ErrorModel>

    /**
     * The report form's names for [sendLogReport]: the comment, the zipped logs, the device
     * (manufacturer and model), the OS version text, the health source, the tags, and the user's
     * phone number and country of residence.
     */
    suspend fun submitReport(
        reportComment: String,
        file: File,
        deviceId: String,
        systemInfo: String,
        healthDevice: String,
        data: List<String>,
        phoneNo: String,
        country: String
    ): NetworkResponse<ReportResponse, ErrorModel> =
        sendLogReport(reportComment, file, deviceId, systemInfo, healthDevice, data, phoneNo, country)
}
