package app.di

import network.DataRepository
import org.kodein.type.r_2

/**
 * Same type argument as DataRepositoryTypeRef, but a separate class.
 */
internal class DataRepositoryRef : r_2<DataRepository>()
