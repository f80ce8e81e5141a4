/*
 * Supplies the DAO aliased HealthDao by fetching the bound HealthDatabase and calling rankDao on
 * it, so the DAO is tied to that database instance.
 */
package app.di

import app.data.AccountRepository as HealthDao
import com.quavelio.data.room.HealthDatabase
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal class HealthDatabaseProvider : (NoArgBindingDI<Any>) -> HealthDao {
    override fun invoke(receiver: NoArgBindingDI<Any>): HealthDao {
        // Nothing is cached here; each invoke asks the container for the database again.
        return receiver.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(HealthDatabaseTypeToken().superType) as JVMTypeToken<HealthDatabase>,
                HealthDatabase::class.java
            )
        ).rankDao()
    }

    companion object {
        public val INSTANCE: app.di.HealthDatabaseProvider = HealthDatabaseProvider()
    }
}
