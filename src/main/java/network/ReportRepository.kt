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
}
