/*
 * HealthDatabase token whose superType HealthDatabaseProvider uses to fetch the database.
 */
package app.di

import com.quavelio.data.room.HealthDatabase

internal class HealthDatabaseTypeToken : TypeReference<HealthDatabase>() {
}
