package app.di

import app.gamification.api.ActivitiesSyncApi
import app.gamification.api.DataService
import app.data.remote.DataRepositoryImpl
import injection.BindingScope
import org.kodein.type.JVMTypeToken
import org.kodein.type.d_2
import org.kodein.type.v_2

/**
 * Arguments are positional: DataService first, then ActivitiesSyncApi. Both lookups run left to
 * right on every invoke, before DataRepositoryImpl is constructed.
 */
internal object BindDataRepositorySingleton : (BindingScope) -> DataRepositoryImpl {
    override fun invoke(scope: BindingScope): DataRepositoryImpl =
        DataRepositoryImpl(
            scope.container().instance<DataService>(
                d_2(v_2.d(DataServiceTypeRef().a) as JVMTypeToken<DataService>, DataService::class.java)
            ),
            scope.container().instance<ActivitiesSyncApi>(
                d_2(v_2.d(ActivitiesSyncApiTypeRef().a) as JVMTypeToken<ActivitiesSyncApi>, ActivitiesSyncApi::class.java)
            )
        )
}
