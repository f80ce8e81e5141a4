/*
 * Binding factory that ignores its scope and creates a CampaignEventsApi proxy from
 * ApiClient.retrofit() on each invocation.
 */
package app.di

import app.gamification.api.CampaignEventsApi
import app.network.retrofit.ApiClient
import binding.BindingScope

object CampaignEventsApiProvider : (BindingScope) -> CampaignEventsApi {
    override fun invoke(scope: BindingScope): CampaignEventsApi =
        ApiClient.retrofit().create(app.gamification.api.CampaignEventsApi::class.java)
}
