/*
 * Uploads an execution report as a multipart POST: one file part plus named parts for the comment,
 * the device and app details, the tags and the user's contact fields.
 */
package app.gamification.api

import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.api.ReportResponse
import com.quavelio.data.network.adapters.NetworkResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ExecutionReportApi {
    
    /**
     * The file part carries its own name and headers, and comment is sent as a prepared
     * RequestBody. The remaining values pass through the configured Retrofit converter to become
     * part bodies, so how they are encoded depends on that converter.
     */
    @Multipart
    @POST("gamification/api/executionReports")
    suspend fun submitExecutionReport(
        @Part file: MultipartBody.Part,
        @Part("comment") comment: RequestBody,
        @Part("isAnonymous") isAnonymous: Boolean,
        @Part("appVersion") appVersion: String,
        @Part("deviceModel") deviceModel: String,
        @Part("oSVersion") osVersion: String,
        @Part("tracker") tracker: String,
        @Part("tags") tags: List<String>,
        @Part("phoneNumber") phoneNumber: String,
        @Part("countryOfResidence") countryOfResidence: String,
        @Part("brandId") brandId: Long
    ): NetworkResponse<ReportResponse, ErrorModel>
}
