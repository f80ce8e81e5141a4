package app.di

import android.content.Context
import app.database.DatabaseBuilderFactory
import binding.BindingScope
import com.quavelio.data.room.HealthDatabase
import functions.OneArgFunction
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import runtime.Lambda

object HealthDatabaseEagerSingleton : Lambda(1), OneArgFunction {
    override fun invoke(p1: Any?): Any? {
        val contextToken = typeToken(ContextTypeToken2().superType) as JVMTypeToken<Context>
        val context = (p1 as BindingScope).directDI().instance(GenericJVMTypeTokenDelegate(contextToken, Context::class.java)) as Context
        // The application context keeps the database from holding a shorter-lived context;
        // renaming the file opens different data.
        val builder = DatabaseBuilderFactory.create(
            applicationContext = context.applicationContext,
            _databaseClass = HealthDatabase::class.java,
            name = "healthcare-db"
        )
        builder.addMigrations(HealthDatabase.MIGRATION_1_2)
        // With migration not required, an upgrade without a registered path recreates the database
        // and drops data.
        builder.requireMigration = false
        // Downgrades likewise wipe and recreate rather than fail.
        builder.allowDestructiveMigrationOnDowngrade = true
        return builder.build() as HealthDatabase
    }
}
