/*
 * Builds a DataRepositoryImpl from two container lookups, made in constructor order: DataService
 * first and ActivitiesSyncApi second. Each key combines the type token from the matching TypeRef's
 * superType, DataServiceTypeRef or ActivitiesSyncApiTypeRef, with the raw class. The cast to
 * JVMTypeToken is unchecked.
 */
package app.di

import app.gamification.api.ActivitiesSyncApi
import app.gamification.api.DataService
import app.data.remote.DataRepositoryImpl
import injection.BindingScope
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object BindDataRepositorySingleton : (BindingScope) -> DataRepositoryImpl {
    override fun invoke(scope: BindingScope): DataRepositoryImpl =
        DataRepositoryImpl(
            scope.container().instance<DataService>(
                GenericJVMTypeTokenDelegate(typeToken(DataServiceTypeRef().superType) as JVMTypeToken<DataService>, DataService::class.java)
            ),
            scope.container().instance<ActivitiesSyncApi>(
                GenericJVMTypeTokenDelegate(typeToken(ActivitiesSyncApiTypeRef().superType) as JVMTypeToken<ActivitiesSyncApi>, ActivitiesSyncApi::class.java)
            )
        )
}
