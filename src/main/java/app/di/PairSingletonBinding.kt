/*
 * Binding factory for SustainabilityActivitiesRepositoryImpl that resolves CampaignEventsApi and
 * DataRepository from the scope's container. Each is keyed by a token class's superType cast to
 * JVMTypeToken plus the class. The DataRepository here is app.data.DataRepository, matched through
 * AppDataRepositoryTypeToken.
 */
package app.di

import app.data.DataRepository
import app.data.remote.SustainabilityActivitiesRepositoryImpl
import app.gamification.api.CampaignEventsApi
import binding.BindingScope
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

object PairSingletonBinding : (BindingScope) -> SustainabilityActivitiesRepositoryImpl {
    /**
     * Lookups run in argument order, CampaignEventsApi then DataRepository, which must follow the
     * constructor's parameter order.
     */
    override fun invoke(scope: BindingScope): SustainabilityActivitiesRepositoryImpl =
        SustainabilityActivitiesRepositoryImpl(
            scope.container.instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(CampaignEventsApiTypeToken().superType) as JVMTypeToken<CampaignEventsApi>,
                    CampaignEventsApi::class.java,
                ),
            ),
            scope.container.instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(AppDataRepositoryTypeToken().superType) as JVMTypeToken<DataRepository>,
                    DataRepository::class.java,
                ),
            ),
        )
}
