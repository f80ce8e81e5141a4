/*
 * Binding factory for MarketPlaceViewModel that resolves two dependencies from the scope's
 * container. Each is keyed by a TypeReference subclass's superType, cast to JVMTypeToken, plus the
 * matching class. ReminderModel2 is the import alias of network.RewardRepository.
 */
package app.di

import app.marketplace2.MarketPlaceViewModel
import binding.BindingScope
import network.HealthRepository
import network.RewardRepository as ReminderModel2
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

object PairBinding : (BindingScope) -> MarketPlaceViewModel {
    /**
     * Arguments are evaluated left to right, so HealthRepository is resolved first, then
     * ReminderModel2. This order must match MarketPlaceViewModel's constructor parameters.
     */
    override fun invoke(scope: BindingScope): MarketPlaceViewModel =
        MarketPlaceViewModel(
            scope.container.instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(HealthRepositoryTypeToken4().superType) as JVMTypeToken<HealthRepository>,
                    HealthRepository::class.java,
                ),
            ),
            scope.container.instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(ReminderModel2TypeToken().superType) as JVMTypeToken<ReminderModel2>,
                    ReminderModel2::class.java,
                ),
            ),
        )
}
