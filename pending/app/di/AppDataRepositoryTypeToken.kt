package app.di

import app.data.DataRepository
import org.kodein.type.TypeReference

/**
 * Names app.data.DataRepository, a different type from network.DataRepository.
 */
class AppDataRepositoryTypeToken : TypeReference<DataRepository>()
