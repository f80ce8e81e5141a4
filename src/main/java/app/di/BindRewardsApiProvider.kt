/*
 * Creates a RewardsApi implementation through ApiClient.retrofit().create each time it is invoked.
 */
package app.di

import app.network.retrofit.ApiClient
import app.gamification.api.RewardsApi
import injection.BindingScope

internal object BindRewardsApiProvider : (BindingScope) -> RewardsApi {
    override fun invoke(scope: BindingScope): RewardsApi =
        ApiClient.retrofit().create(RewardsApi::class.java)
}
