package app.gamification.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface FileDownloadService {

    /**
     * Streams the firmware image, so large files are not held in memory. A plain Call, so the
     * caller executes or enqueues it.
     */
    @Streaming
    @GET("gamification/api/firmware/{imageType}")
    fun downloadImage(
        @Path("imageType") imageType: String,
        @Query("hardware") hardware: String,
        @Query("size") size: String
    ): Call<ResponseBody>
}
