package app.di

import com.quavelio.data.room.HealthDatabase
import org.kodein.type.TypeReference

/**
 * Captures HealthDatabase as a runtime type key for DaoProvider's lookup.
 */
class HealthDatabaseTypeToken3 : TypeReference<HealthDatabase>()
