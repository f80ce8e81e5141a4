/*
 * Creates a RequestOtpViewModel around the AuthenticationRepository bound in the container, found
 * through the type ReminderModelTypeToken carries.
 */
package app.di

import app.resetpassword.RequestOtpViewModel
import org.kodein.di.bindings.NoArgBindingDI
import network.AuthenticationRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal class ReminderRepositoryProvider : (NoArgBindingDI<Any>) -> RequestOtpViewModel {
    override fun invoke(receiver: NoArgBindingDI<Any>): RequestOtpViewModel {
        // Several providers in this package resolve AuthenticationRepository this same way, each
        // through its own token subclass of that type.
        return RequestOtpViewModel(
            receiver.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(ReminderModelTypeToken().superType) as JVMTypeToken<AuthenticationRepository>,
                    AuthenticationRepository::class.java
                )
            )
        )
    }

    companion object {
        public val INSTANCE: app.di.ReminderRepositoryProvider = ReminderRepositoryProvider()
    }
}
