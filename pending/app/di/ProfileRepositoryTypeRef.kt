package app.di

import network.ProfileRepository
import org.kodein.type.r_2

/**
 * This class declares only its type argument, ProfileRepository.
 */
internal class ProfileRepositoryTypeRef : r_2<ProfileRepository>()
