package app.gamification.api

import retrofit2.Call
import retrofit2.http.GET

interface PingService {

    /**
     * Succeeds once the server answers normally again, e.g. after maintenance. A plain Call, so the
     * caller executes or enqueues it.
     */
    @GET("gamification/api/ping")
    fun pingServer(): Call<Void>
}
