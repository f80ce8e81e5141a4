/*
 * Creates a ReportRepository by pulling its ExecutionReportApi dependency from the container each
 * time invoke runs, keyed by the type ProfileApiTypeToken carries.
 */
package app.di

import app.data.remote.ReportRepository
import app.gamification.api.ExecutionReportApi
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal class ActivityRepositoryProvider : (NoArgBindingDI<Any>) -> ReportRepository {
    override fun invoke(receiver: NoArgBindingDI<Any>): ReportRepository {
        return ReportRepository(
            receiver.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(ProfileApiTypeToken().superType) as JVMTypeToken<ExecutionReportApi>,
                    ExecutionReportApi::class.java
                )
            )
        )
    }

    companion object {
        public val INSTANCE: app.di.ActivityRepositoryProvider = ActivityRepositoryProvider()
    }
}
