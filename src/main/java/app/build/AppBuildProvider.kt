/*
 * Invoking the shared instance builds a new value from ApiClient.newBuilder() on every call.
 */
package app.build

import app.network.retrofit.ApiClient

class AppBuildProvider : () -> Any? {
    override fun invoke(): Any? = ApiClient.newBuilder().build()
    companion object {
        val instance = AppBuildProvider()
    }
}
