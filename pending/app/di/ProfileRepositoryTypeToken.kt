package app.di

import network.ProfileRepository
import org.kodein.type.TypeReference

/**
 * Subclassing keeps ProfileRepository in superType for generic container lookups.
 */
class ProfileRepositoryTypeToken : TypeReference<ProfileRepository>()
