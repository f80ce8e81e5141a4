package app.di

import network.DataRepository
import app.di.TypeReference as r_2

/**
 * Same type argument as DataRepositoryRef, but a separate class.
 */
internal class DataRepositoryTypeRef : r_2<DataRepository>()
