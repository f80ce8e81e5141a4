package app.di

import network.DataRepository
import app.di.TypeReference as r_2

/**
 * Same type argument as DataRepositoryTypeRef, but a separate class.
 */
internal class DataRepositoryRef : r_2<DataRepository>()
