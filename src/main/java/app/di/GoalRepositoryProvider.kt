/*
 * Creates a ResetPasswordViewModel around the AuthenticationRepository bound in the container,
 * located by the type GoalModelTypeToken2 carries as superType.
 */
package app.di

import app.resetpassword.ResetPasswordViewModel
import org.kodein.di.bindings.NoArgBindingDI
import network.AuthenticationRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal class GoalRepositoryProvider : (NoArgBindingDI<Any>) -> ResetPasswordViewModel {
    override fun invoke(receiver: NoArgBindingDI<Any>): ResetPasswordViewModel {
        // The repository is fetched on each invoke, so the scope of its own binding decides
        // whether view models share it.
        return ResetPasswordViewModel(
            receiver.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(GoalModelTypeToken2().superType) as JVMTypeToken<AuthenticationRepository>,
                    AuthenticationRepository::class.java
                )
            )
        )
    }

    companion object {
        public val INSTANCE: app.di.GoalRepositoryProvider = GoalRepositoryProvider()
    }
}
