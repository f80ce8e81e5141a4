package app.di

import app.gamification.api.ActivitiesSyncApi
import app.di.TypeReference as r_2

/**
 * BindDataRepositorySingleton reads this for DataRepositoryImpl's ActivitiesSyncApi argument.
 */
internal class ActivitiesSyncApiTypeRef : r_2<ActivitiesSyncApi>()
