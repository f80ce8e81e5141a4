/*
 * Builds the Room HealthDatabase named healthcare-db, using a Context taken from the given
 * BindingScope. invoke keeps no state, so each call runs a fresh builder.
 */
package app.di

import android.content.Context
import androidx.room.Room
import binding.BindingScope
import com.quavelio.data.room.HealthDatabase
import functions.OneArgFunction
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

object HealthDatabaseEagerSingleton : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val contextToken = typeToken(ContextTypeToken2().superType) as JVMTypeToken<Context>
        val context = (p1 as BindingScope).directDI().instance(GenericJVMTypeTokenDelegate(contextToken, Context::class.java)) as Context
        // The application context outlives any single screen, so the database never holds a
        // shorter-lived Context.
        val builder = Room.databaseBuilder(
            context.applicationContext,
            HealthDatabase::class.java,
            "healthcare-db"
        )
        builder.addMigrations(HealthDatabase.MIGRATION_1_2)
        // When no migration path exists (MIGRATION_1_2 covers only version 1 to 2), Room drops and
        // recreates the tables, and stored data is lost.
        builder.fallbackToDestructiveMigration()
        builder.fallbackToDestructiveMigrationOnDowngrade()
        return builder.build() as HealthDatabase
    }
}
