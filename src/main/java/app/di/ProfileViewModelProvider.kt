/*
 * Creates an ActivitiesViewModel from two container bindings, ActivityService and
 * HealthRepository, each resolved through the type its token subclass carries.
 */
package app.di

import app.activities.viewmodel.ActivitiesViewModel
import org.kodein.di.bindings.NoArgBindingDI
import network.ActivityService
import network.HealthRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal class ProfileViewModelProvider : (NoArgBindingDI<Any>) -> ActivitiesViewModel {
    override fun invoke(receiver: NoArgBindingDI<Any>): ActivitiesViewModel {
        // Positional arguments follow the ActivitiesViewModel constructor; if the ActivityService
        // lookup fails, HealthRepository is never requested.
        return ActivitiesViewModel(
            receiver.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(ProfileModelTypeToken().superType) as JVMTypeToken<ActivityService>,
                    ActivityService::class.java
                )
            ), receiver.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(ProfileModelTypeToken2().superType) as JVMTypeToken<HealthRepository>,
                    HealthRepository::class.java
                )
            )
        )
    }

    companion object {
        public val INSTANCE: app.di.ProfileViewModelProvider = ProfileViewModelProvider()
    }
}
