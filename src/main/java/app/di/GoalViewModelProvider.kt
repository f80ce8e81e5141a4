/*
 * Creates an OtpViewModel whose sole dependency, an AuthenticationRepository, is retrieved from
 * the container through the type GoalModelTypeToken3 records.
 */
package app.di

import app.resetpassword.OtpViewModel
import org.kodein.di.bindings.NoArgBindingDI
import network.AuthenticationRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal class GoalViewModelProvider : (NoArgBindingDI<Any>) -> OtpViewModel {
    override fun invoke(receiver: NoArgBindingDI<Any>): OtpViewModel {
        // Retrieval fails if no AuthenticationRepository binding is reachable from this binding's
        // container, and then no view model is built.
        return OtpViewModel(
            receiver.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(GoalModelTypeToken3().superType) as JVMTypeToken<AuthenticationRepository>,
                    AuthenticationRepository::class.java
                )
            )
        )
    }

    companion object {
        public val INSTANCE: app.di.GoalViewModelProvider = GoalViewModelProvider()
    }
}
