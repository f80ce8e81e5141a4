package app.di

import com.quavelio.data.room.HealthDatabase

/**
 * Subclasses TypeReference with HealthDatabase as its only type argument.
 */
class HealthDatabaseTypeToken3 : TypeReference<HealthDatabase>()
