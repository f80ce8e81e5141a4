/*
 * Second token recording HealthDatabase as its generic supertype.
 */
package app.di

import com.quavelio.data.room.HealthDatabase

internal class HealthDatabaseTypeToken2 : TypeReference<HealthDatabase>() {
}
