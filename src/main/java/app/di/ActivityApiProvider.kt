package app.di

import app.gamification.api.ExecutionReportApi
import app.network.retrofit.ApiClient
import org.kodein.di.bindings.NoArgBindingDI as y0_2

/**
 * Reuses the shared ApiClient.retrofit, calling create for ExecutionReportApi on every invoke.
 */
internal class ActivityApiProvider : (y0_2<Any>) -> ExecutionReportApi {
    override fun invoke(receiver: y0_2<Any>): ExecutionReportApi {
        return ApiClient.retrofit.create(ExecutionReportApi::class.java)
    }

    companion object {
        public val INSTANCE: app.di.ActivityApiProvider = ActivityApiProvider()
    }
}
