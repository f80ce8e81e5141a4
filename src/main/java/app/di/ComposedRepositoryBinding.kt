/*
 * Binding factory for MainViewModel that gathers seven repositories from the scope's container and
 * passes them positionally. Each lookup is keyed the same way: a TypeReference subclass's
 * superType goes through Kodein's typeToken, is cast to JVMTypeToken of the expected type, and is
 * paired with that type's class. CalorieModel here is the import alias of
 * network.DeviceRepository.
 */
package app.di

import app.main.MainViewModel
import binding.BindingScope
import network.DeviceRepository as CalorieModel
import network.DataRepository
import network.HealthRepository
import network.LeaderboardRepository
import network.ProfileRepository
import network.PushNotificationsRepository
import network.QuizRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

object ComposedRepositoryBinding : (BindingScope) -> MainViewModel {
    /**
     * Kotlin evaluates the arguments left to right, so the lookups run in the order Health, Data,
     * Profile, Leaderboard, CalorieModel, PushNotifications, Quiz, which must match
     * MainViewModel's parameter order. The JVMTypeToken cast checks only the token's class at
     * runtime, not its type argument. For that reason, each token class and the class beside it
     * must name the same type.
     */
    override fun invoke(scope: BindingScope): MainViewModel =
        MainViewModel(
            scope.container.instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(HealthRepositoryTypeToken3().superType) as JVMTypeToken<HealthRepository>,
                    HealthRepository::class.java,
                ),
            ),
            scope.container.instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(DataRepositoryTypeToken().superType) as JVMTypeToken<DataRepository>,
                    DataRepository::class.java,
                ),
            ),
            scope.container.instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(ProfileRepositoryTypeToken2().superType) as JVMTypeToken<ProfileRepository>,
                    ProfileRepository::class.java,
                ),
            ),
            scope.container.instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(LeaderboardRepositoryTypeToken4().superType) as JVMTypeToken<LeaderboardRepository>,
                    LeaderboardRepository::class.java,
                ),
            ),
            scope.container.instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(CalorieModelTypeToken().superType) as JVMTypeToken<CalorieModel>,
                    CalorieModel::class.java,
                ),
            ),
            scope.container.instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(PushNotificationsRepositoryTypeToken().superType) as JVMTypeToken<PushNotificationsRepository>,
                    PushNotificationsRepository::class.java,
                ),
            ),
            scope.container.instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(QuizRepositoryTypeToken2().superType) as JVMTypeToken<QuizRepository>,
                    QuizRepository::class.java,
                ),
            ),
        )
}
