package app.di

import network.DataRepository
import org.kodein.type.r_2

/**
 * Same type argument as DataRepositoryRef, but a separate class.
 */
internal class DataRepositoryTypeRef : r_2<DataRepository>()
