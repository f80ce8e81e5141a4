package app.di

import network.ProfileRepository
import org.kodein.type.TypeReference

/**
 * Subclassing keeps ProfileRepository readable in superType despite JVM generic erasure.
 */
class ProfileRepositoryTypeRef : TypeReference<ProfileRepository>()
