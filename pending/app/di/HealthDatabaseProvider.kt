package app.di

import com.quavelio.data.room.HealthDao
import com.quavelio.data.room.HealthDatabase
import et.y0_2
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Exposes HealthDao rather than the database, and healthDao() is called on every invoke.
 */
internal class HealthDatabaseProvider : (y0_2<Any>) -> HealthDao {
    override fun invoke(receiver: y0_2<Any>): HealthDao {
        // The DAO comes from whichever HealthDatabase the receiver returns for this token.
        return receiver.c().b(
            GenericJVMTypeTokenDelegate(
                typeToken(HealthDatabaseTypeToken().superType) as JVMTypeToken<HealthDatabase>,
                HealthDatabase::class.java
            )
        ).healthDao()
    }

    companion object {
        public val INSTANCE: app.di.HealthDatabaseProvider = HealthDatabaseProvider()
    }
}
