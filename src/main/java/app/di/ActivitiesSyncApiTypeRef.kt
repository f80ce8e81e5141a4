/*
 * Fixes the type argument to ActivitiesSyncApi; BindDataRepositorySingleton reads its superType.
 */
package app.di

import app.gamification.api.ActivitiesSyncApi
import app.di.TypeReference

internal class ActivitiesSyncApiTypeRef : TypeReference<ActivitiesSyncApi>()
