package app.di

import app.gamification.api.DataService
import app.di.TypeReference as r_2

/**
 * BindDataRepositorySingleton reads this for DataRepositoryImpl's DataService argument.
 */
internal class DataServiceTypeRef : r_2<DataService>()
