/*
 * Builds a CalendarViewModel around the DataRepository binding, located by the type
 * SessionModelTypeToken carries as superType.
 */
package app.di

import garviRel.CalendarViewModel
import org.kodein.di.bindings.NoArgBindingDI
import network.DataRepository
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal class SessionSyncProvider : (NoArgBindingDI<Any>) -> CalendarViewModel {
    override fun invoke(receiver: NoArgBindingDI<Any>): CalendarViewModel {
        // A new CalendarViewModel is made on each invoke; whether the DataRepository is shared
        // depends on its own binding.
        return CalendarViewModel(
            receiver.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(SessionModelTypeToken().superType) as JVMTypeToken<DataRepository>,
                    DataRepository::class.java
                )
            )
        )
    }

    companion object {
        public val INSTANCE: app.di.SessionSyncProvider = SessionSyncProvider()
    }
}
