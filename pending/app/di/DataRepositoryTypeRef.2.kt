package app.di

import network.DataRepository
import org.kodein.type.TypeReference

/**
 * Subclassing keeps DataRepository readable in superType despite JVM generic erasure.
 */
class DataRepositoryTypeRef : TypeReference<DataRepository>()
