/*
 * Ignores its argument and returns a Retrofit-generated implementation of PingService, imported
 * here as GamificationApi.
 */
package app.di

import app.gamification.api.PingService as GamificationApi
import app.network.retrofit.ApiClient
import functions.OneArgFunction

object ApiServiceProvider2 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = ApiClient.retrofit().create(GamificationApi::class.java) as GamificationApi
}
