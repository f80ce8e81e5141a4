/*
 * Builds a PointsViewModel from the HealthRepository and DataRepository bindings, each looked up
 * by a token subclass whose generic supertype names it.
 */
package app.di

import org.kodein.di.bindings.NoArgBindingDI
import network.DataRepository
import network.HealthRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import points.PointsViewModel

internal class ProfileStoreProvider : (NoArgBindingDI<Any>) -> PointsViewModel {
    override fun invoke(receiver: NoArgBindingDI<Any>): PointsViewModel {
        // Kotlin evaluates arguments left to right, so HealthRepository is retrieved first; the
        // order must follow the PointsViewModel constructor.
        return PointsViewModel(
            receiver.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(PointsHealthRepositoryTypeToken().superType) as JVMTypeToken<HealthRepository>,
                    HealthRepository::class.java
                )
            ), receiver.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(PointsDataRepositoryTypeToken().superType) as JVMTypeToken<DataRepository>,
                    DataRepository::class.java
                )
            )
        )
    }

    companion object {
        /**
         * One shared, stateless INSTANCE serves as the factory.
         */
        public val INSTANCE: app.di.ProfileStoreProvider = ProfileStoreProvider()
    }
}
