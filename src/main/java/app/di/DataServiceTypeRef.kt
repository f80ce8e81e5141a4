/*
 * Fixes the type argument to DataService; BindDataRepositorySingleton reads its superType.
 */
package app.di

import app.gamification.api.DataService
import app.di.TypeReference

internal class DataServiceTypeRef : TypeReference<DataService>()
