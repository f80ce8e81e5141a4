package app.di

import app.gamification.api.ActivitiesSyncApi
import org.kodein.type.r_2

/**
 * BindDataRepositorySingleton reads this for DataRepositoryImpl's ActivitiesSyncApi argument.
 */
internal class ActivitiesSyncApiTypeRef : r_2<ActivitiesSyncApi>()
