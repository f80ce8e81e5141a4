/*
 * Resolves the HealthDatabase from the given BindingScope and returns its podcastDao, so callers
 * receive the DAO rather than the database itself.
 */
package app.di

import binding.BindingScope
import com.quavelio.data.room.HealthDatabase
import functions.OneArgFunction
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

object DaoProvider : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val healthDatabaseToken = typeToken(HealthDatabaseTypeToken3().superType) as JVMTypeToken<HealthDatabase>
        return ((p1 as BindingScope).directDI().instance(GenericJVMTypeTokenDelegate(healthDatabaseToken, HealthDatabase::class.java)) as HealthDatabase).podcastDao()
    }
}
