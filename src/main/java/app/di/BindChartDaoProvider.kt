/*
 * Each invoke creates a Retrofit implementation of ChartDao, which is imported here as an alias of
 * LeaderboardService.
 */
package app.di

import app.network.retrofit.ApiClient
import app.gamification.api.LeaderboardService as ChartDao
import injection.BindingScope

internal object BindChartDaoProvider : (BindingScope) -> ChartDao {
    override fun invoke(scope: BindingScope): ChartDao =
        ApiClient.retrofit().create(ChartDao::class.java)
}
