/*
 * Builds the ExecutionReportApi binding by calling create on the shared ApiClient Retrofit, so the
 * API shares that instance's configuration rather than building its own.
 */
package app.di

import app.gamification.api.ExecutionReportApi
import app.network.retrofit.ApiClient
import org.kodein.di.bindings.NoArgBindingDI

internal class ActivityApiProvider : (NoArgBindingDI<Any>) -> ExecutionReportApi {
    override fun invoke(receiver: NoArgBindingDI<Any>): ExecutionReportApi {
        return ApiClient.retrofit.create(ExecutionReportApi::class.java)
    }

    companion object {
        /**
         * Holds no state, so this one shared instance can serve as the factory for every
         * resolution.
         */
        public val INSTANCE: app.di.ActivityApiProvider = ActivityApiProvider()
    }
}
