package app.di

import app.gamification.api.GamificationApi
import app.network.retrofit.ApiClient
import functions.OneArgFunction
import runtime.Lambda

object ApiServiceProvider2 : Lambda(1), OneArgFunction {
    /**
     * Retrofit generates a proxy for GamificationApi's annotated methods on every invocation.
     */
    override fun invoke(p1: Any?): Any? = ApiClient.retrofit().create(GamificationApi::class.java) as GamificationApi
}
