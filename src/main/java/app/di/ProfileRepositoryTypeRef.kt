package app.di

import network.ProfileRepository
import app.di.TypeReference as r_2

/**
 * This class declares only its type argument, ProfileRepository.
 */
internal class ProfileRepositoryTypeRef : r_2<ProfileRepository>()
